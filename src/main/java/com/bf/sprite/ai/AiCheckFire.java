/*
 * Decides whether a straight shot from a map point, in one of four directions, would reach the
 * live player before a map blocker. checkfire moves a square probe forward one step at a time. At
 * each step collideLogic_Map tests the probe against blockers in a cell window around it, and only
 * then does collideLogic_Sprite test it against the player, so a wall in the way wins over a hit
 * further on. The probe's position and box stay in public fields, holding the last step tested.
 */
package com.bf.sprite.ai;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.tool.BF;

public class AiCheckFire {
    public int b_map_x, b_map_y, b_scr_x, b_scr_y;
    /**
     * Probe square as x, y, width, height in map coordinates, centred on b_map_x, b_map_y.
     */
    public int[] collisionsBs = new int[4];
    private int startX, startY;
    private short[][][] fireCollidesCheck;

    /**
     * Step length and probe size in map pixels: with 20, each step moves the probe 20 and tests a
     * 20 by 20 square, so consecutive probes touch with no gap between them.
     */
    public int buffer = 20;

    public AiCheckFire() {
        initData();
    }

    private void initData() {
        fireCollidesCheck = new short[GameCanvas.mc.COLLIDES_Buffer][GameCanvas.mc.COLLIDES_Buffer][6];
    }

    /**
     * Returns false as soon as a blocker is hit or the probe centre leaves the map, and true on
     * the first step that touches the player. Example: starting at (100, 100) going right, the
     * first probe centre is (120, 100) with box (110, 90, 20, 20). The start point itself is never
     * tested.
     */
    public boolean checkfire(int actDirStatus, int x, int y) {
        b_map_x = x;
        b_map_y = y;
        while (b_map_x <= GameCanvas.mc.mapW && b_map_x >= 0 && b_map_y <= GameCanvas.mc.mapH && b_map_y >= 0) {
            switch (actDirStatus) {
                case BF.DIRECTION_U:
                    b_map_y -= buffer;
                    break;
                case BF.DIRECTION_D:
                    b_map_y += buffer;
                    break;
                case BF.DIRECTION_L:
                    b_map_x -= buffer;
                    break;
                case BF.DIRECTION_R:
                    b_map_x += buffer;
                    break;
            }
            collisionsBs[0] = (b_map_x) - buffer / 2;
            collisionsBs[1] = (b_map_y) - buffer / 2;
            collisionsBs[2] = buffer;
            collisionsBs[3] = buffer;
            if (collideLogic_Map()) {
                return false;
            }
            if (collideLogic_Sprite()) {
                return true;
            }
        }
        return false;
    }

    private boolean collideLogic_Sprite() {
        // The player's collision box is held in screen terms, so adding the camera offset brings
        // it into the same map coordinates as the probe.
        if (GameCanvas.xman.isLive() && T.TM.intersectRect(collisionsBs[0], collisionsBs[1], collisionsBs[2], collisionsBs[3], GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(), GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
            return true;
        }
        return false;
    }

    private boolean collideLogic_Map() {
        int ii, jj, xx, yy;
        // The window is COLLIDES_Buffer cells square, centred on the probe's cell. Example: with
        // COLLIDES_Buffer 5 and probe cell 3 the window starts at cell 1; near the edges, clamping
        // shifts the window so every index stays inside the grid.
        ii = b_map_x / GameCanvas.mc.unit;
        jj = b_map_y / GameCanvas.mc.unit;
        xx = ii - (GameCanvas.mc.COLLIDES_Buffer - 1) / 2;
        yy = jj - (GameCanvas.mc.COLLIDES_Buffer - 1) / 2;
        if (xx < 0) xx = 0;
        else if (xx > GameCanvas.mc.mapWNum - GameCanvas.mc.COLLIDES_Buffer) xx = GameCanvas.mc.mapWNum - GameCanvas.mc.COLLIDES_Buffer;
        if (yy < 0) yy = 0;
        else if (yy > GameCanvas.mc.mapHNum - GameCanvas.mc.COLLIDES_Buffer) yy = GameCanvas.mc.mapHNum - GameCanvas.mc.COLLIDES_Buffer;
        startX = xx;
        startY = yy;
        for (int i = 0; i < GameCanvas.mc.COLLIDES_Buffer; i++) {
            for (int j = 0; j < GameCanvas.mc.COLLIDES_Buffer; j++) {
                if (GameCanvas.mc.moveCollides[startX + i][startY + j][4] == GameCanvas.mc.COLLIDES_LIVE) {
                    fireCollidesCheck[i][j][0] = GameCanvas.mc.moveCollides[startX + i][startY + j][0];
                    fireCollidesCheck[i][j][1] = GameCanvas.mc.moveCollides[startX + i][startY + j][1];
                    fireCollidesCheck[i][j][2] = GameCanvas.mc.moveCollides[startX + i][startY + j][2];
                    fireCollidesCheck[i][j][3] = GameCanvas.mc.moveCollides[startX + i][startY + j][3];
                    fireCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_LIVE;
                    fireCollidesCheck[i][j][5] = GameCanvas.mc.moveCollides[startX + i][startY + j][5];
                    // Cells whose sixth value is -1 are still copied, but they never stop the
                    // shot.
                    if (fireCollidesCheck[i][j][5] != -1) {
                        if (T.TM.intersectRect(collisionsBs[0], collisionsBs[1], collisionsBs[2], collisionsBs[3], fireCollidesCheck[i][j][0], fireCollidesCheck[i][j][1], fireCollidesCheck[i][j][2], fireCollidesCheck[i][j][3])) {
                            return true;
                        }
                    }
                } else {
                    // Marking the cell dead keeps values copied on an earlier call from being read
                    // as live.
                    fireCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_DEAD;
                }
            }
        }
        return false;
    }


}
