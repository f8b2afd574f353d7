/*
 * A pushable box on the map. Each paint call first runs the push logic and then draws the box.
 * When the live player faces the box and presses into it, the box moves one map unit that way, but
 * only if the new spot is clear of map blockers, the map edge and other live objects. The logical
 * position jumps at once; the drawn position follows it at speed pixels per frame. Hits counted by
 * goHurt pick a damage frame, and from ten hits on an explosion plays, after which the box goes
 * dead and impl can place it again. Until the first push attempt, four bobbing arrows are drawn
 * around it.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AMoveBox {
    private String path1 = "/pic/spx/other/";
    private String path2 = "/pic/other/";

    private boolean isLive = false;
    /**
     * b_map_x, b_map_y is the logical centre in map pixels, used for collision. The _temp pair is
     * the drawn centre, which trails behind after a push.
     */
    public int b_map_x,b_map_y,b_map_x_temp,b_map_y_temp,b_scr_x,b_scr_y;

    /**
     * Static, so every box shares one copy of each sheet, and the images load only on the first
     * construction.
     */
    private static Image imageSrc1;
    public static final String imgPath1 = "amovebox.png";
    public static final int imgPath1_Frame = 8;
    public static final int imgPath1_FrameW = 73,imgPath1_FrameH = 73;
    /**
     * Each explosion frame is listed twice, so it stays on screen for two paint calls; boomFramec
     * indexes this list.
     */
    public short [] boomFrames = {4,4,5,5,6,6,7,7};private int boomFramec;

    private static Image imageSrc2;
    public static final String imgPath2 = "apublic.png";
    /**
     * Bob offsets for the arrows in pixels, from -2 to 2, one entry per paint call; the cycle
     * lasts 18 calls.
     */
    private short[] imgSrc2Frames = {
            0,0,1,1,2,2,1,1,
            0,0,-1,-1,-2,-2,-1,-1,
            0,0};
    private int imgSrc2Framec;

    /**
     * Collision box size, centred on the logical position.
     */
    private static final int collidew = 38,collideh = 38;
    public short[] collides = new short[4];
    /**
     * Distance the player's box is shifted toward its facing when checking contact, so a player
     * standing against the box counts as pushing it.
     */
    public int collidesBuffer = 5;
    /**
     * Hit counter. 0 shows frame 0, 1 to 3 frame 1, 4 to 6 frame 2, 7 to 9 frame 3, and 10 or more
     * runs the explosion.
     */
    private int hpcNum = 0;


    private int startX,startY;
    private int[][][] moveCollidesCheck;
    /**
     * Push distance: one map unit, set in initData.
     */
    private int moveCollidesBuffer;
    /**
     * Drawing speed in pixels per frame. Example: with unit 48 this is 8, so a push takes 6 frames
     * to draw.
     */
    private int speed;
    /**
     * Set on the first push attempt, even one that is refused; from then on the arrows are hidden.
     */
    private boolean isMoveEd = false;

    public AMoveBox() {
        initData();
        loadingImage();
    }

    private void initData() {
        moveCollidesBuffer = GameCanvas.mc.unit;
        moveCollidesCheck = new int[GameCanvas.mc.COLLIDES_Buffer][GameCanvas.mc.COLLIDES_Buffer][5];
        speed = GameCanvas.mc.unit/6;
    }

    private void loadingImage() {
        if (imageSrc1 == null) {
            imageSrc1 = T.TP.createImg(path1, imgPath1);
        }
        if (imageSrc2 == null) {
            imageSrc2 = T.TP.createImg(path2, imgPath2);
        }
    }

    /**
     * Has no effect while the box is live. Both positions are set so the new box does not slide in
     * from its old spot, and the hit count and arrow hint are reset.
     */
    public void impl(int x,int y) {
        if (!isLive) {
            isLive = true;
            b_map_x = x; b_map_y = y;
            b_map_x_temp = x; b_map_y_temp = y;
            hpcNum = 0;
            isMoveEd = false;
        }
    }

    public void paint(Graphics g) {
        if (isLive) {
            // Push logic runs before the easing step, so a push made this frame starts showing at
            // once.
            logicMove();
            // Each axis moves the drawn position one speed step toward the logical one per frame.
            if (b_map_x > b_map_x_temp) b_map_x_temp += speed;
            if (b_map_x < b_map_x_temp) b_map_x_temp -= speed;
            if (b_map_y > b_map_y_temp) b_map_y_temp += speed;
            if (b_map_y < b_map_y_temp) b_map_y_temp -= speed;
            switch (hpcNum) {
                case 0:
                    MapCtrl.paintImageX(g, imageSrc1, b_map_x_temp - GameCanvas.mc.camera_x()
                            , b_map_y_temp - GameCanvas.mc.camera_y(), 0, imgPath1_FrameW, imgPath1_FrameH);
                    break;
                case 1:
                case 2:
                case 3:
                    MapCtrl.paintImageX(g, imageSrc1, b_map_x_temp - GameCanvas.mc.camera_x()
                            , b_map_y_temp - GameCanvas.mc.camera_y(), 1, imgPath1_FrameW, imgPath1_FrameH);
                    break;
                case 4:
                case 5:
                case 6:
                    MapCtrl.paintImageX(g, imageSrc1, b_map_x_temp - GameCanvas.mc.camera_x()
                            , b_map_y_temp - GameCanvas.mc.camera_y(), 2, imgPath1_FrameW, imgPath1_FrameH);
                    break;
                case 7:
                case 8:
                case 9:
                    MapCtrl.paintImageX(g, imageSrc1, b_map_x_temp - GameCanvas.mc.camera_x()
                            , b_map_y_temp - GameCanvas.mc.camera_y(), 3, imgPath1_FrameW, imgPath1_FrameH);
                    break;
                default:
                    MapCtrl.paintImageX(g, imageSrc1, b_map_x_temp - GameCanvas.mc.camera_x()
                            , b_map_y_temp - GameCanvas.mc.camera_y(), boomFrames[boomFramec], imgPath1_FrameW, imgPath1_FrameH);
                    // After the eighth explosion frame the box resets its counters and goes dead,
                    // which lets impl place it again.
                    boomFramec++;if (boomFramec >= boomFrames.length) {boomFramec=0;hpcNum=0;isLive=false;}
                    break;
            }

            // The clip is reset to the full screen before the arrows are drawn, so they are not
            // cut off by a clip left from earlier drawing.
            g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
            paintArrow(g);
            paintDebug(g);
        }
    }

    private void paintArrow(Graphics g) {
        if (isMoveEd == false) {
            // The arrows sit 21 pixels out on each side, turned to face each side. A positive bob
            // value moves all four toward the centre together, so they pulse in and out.
            MapCtrl.paintImageX(g, imageSrc2, b_map_x_temp - GameCanvas.mc.camera_x()
                    , b_map_y_temp - GameCanvas.mc.camera_y() - 21 + imgSrc2Frames[imgSrc2Framec], 3, Sprite.TRANS_ROT180);
            MapCtrl.paintImageX(g, imageSrc2, b_map_x_temp - GameCanvas.mc.camera_x() + 21 - imgSrc2Frames[imgSrc2Framec]
                    , b_map_y_temp - GameCanvas.mc.camera_y(), 3, Sprite.TRANS_ROT270);
            MapCtrl.paintImageX(g, imageSrc2, b_map_x_temp - GameCanvas.mc.camera_x() - 21 + imgSrc2Frames[imgSrc2Framec]
                    , b_map_y_temp - GameCanvas.mc.camera_y(), 3, Sprite.TRANS_ROT90);
            MapCtrl.paintImageX(g, imageSrc2, b_map_x_temp - GameCanvas.mc.camera_x()
                    , b_map_y_temp - GameCanvas.mc.camera_y() + 21 - imgSrc2Frames[imgSrc2Framec], 3, Sprite.TRANS_NONE);
            imgSrc2Framec++;if (imgSrc2Framec >= imgSrc2Frames.length) imgSrc2Framec = 0;
        }
    }

    private void logicMove() {
        // The box is rebuilt from the logical position on every call, so after a push the
        // collision box is already a full unit ahead of what is drawn. The casts assume map
        // coordinates fit in a short.
        collides[0] = (short) (b_map_x - collidew / 2);
        collides[1] = (short) (b_map_y - collideh / 2);
        collides[2] = collidew;collides[3] = collideh;
        // Facing values 0 to 3 are up, down, left and right. These match the shifts used in
        // isAllowMove.
        if (GameCanvas.xman.isLive()) {
            switch (GameCanvas.xman.actDirStatus){
                case 0:
                    // The player's box is put into map coordinates by adding the camera offset,
                    // then shifted collidesBuffer toward its facing. An overlap means the player
                    // is pressing into the box from the opposite side.
                    if (T.TM.intersectRect(collides[0], collides[1], collides[2], collides[3]
                            , GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y() - collidesBuffer
                            , GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
                        // The move is only applied if checkMoveBox allows it; if it is refused,
                        // nothing changes except that the arrows are hidden.
                        if (checkMoveBox(0)) {
                            b_map_y -= GameCanvas.mc.unit;
                        }
                    }
                    break;
                case 1:
                    if (T.TM.intersectRect(collides[0], collides[1], collides[2], collides[3]
                            , GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y() + collidesBuffer
                            , GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
                        if (checkMoveBox(1)) {
                            b_map_y += GameCanvas.mc.unit;
                        }
                    }
                    break;
                case 2:
                    if (T.TM.intersectRect(collides[0], collides[1], collides[2], collides[3]
                            , GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x() - collidesBuffer, GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y()
                            , GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
                       if (checkMoveBox(2)) {
                            b_map_x -= GameCanvas.mc.unit;
                       }
                    }
                    break;
                case 3:
                    if (T.TM.intersectRect(collides[0], collides[1], collides[2], collides[3]
                            , GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x() + collidesBuffer, GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y()
                            , GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
                        if (checkMoveBox(3)) {
                            b_map_x += GameCanvas.mc.unit;
                        }
                    }
                    break;
            }
        }
    }

    private void paintDebug(Graphics g) {
    }

    private boolean checkMoveBox(int actDirStatus) {
        // Set before the check, so a push that fails still counts as an attempt.
        isMoveEd = true;
        // The blocker snapshot must be refreshed around the current position before isAllowMove
        // reads it.
        collideLogic();
        return isAllowMove(actDirStatus);
    }

    private void collideLogic() {
        int ii,jj,xx,yy;
        ii = b_map_x/GameCanvas.mc.unit;
        jj = b_map_y/GameCanvas.mc.unit;
        // The window is COLLIDES_Buffer cells square, centred on the box's cell and clamped inside
        // the grid. Example: with COLLIDES_Buffer 5 and cell 3, it covers cells 1 to 5.
        xx = ii - (GameCanvas.mc.COLLIDES_Buffer-1)/2;
        yy = jj - (GameCanvas.mc.COLLIDES_Buffer-1)/2;
        if (xx<0) xx = 0;
        else if(xx>GameCanvas.mc.mapWNum-GameCanvas.mc.COLLIDES_Buffer) xx = GameCanvas.mc.mapWNum- GameCanvas.mc.COLLIDES_Buffer;
        if (yy<0) yy = 0;
        else if (yy>GameCanvas.mc.mapHNum-GameCanvas.mc.COLLIDES_Buffer) yy = GameCanvas.mc.mapHNum-GameCanvas.mc.COLLIDES_Buffer;
        startX = xx;
        startY = yy;
        for (int i = 0; i<GameCanvas.mc.COLLIDES_Buffer; i++ ) {
            for (int j = 0; j<GameCanvas.mc.COLLIDES_Buffer; j++) {
                if (GameCanvas.mc.moveCollides[startX+i][startY+j][4]==GameCanvas.mc.COLLIDES_LIVE) {
                    moveCollidesCheck[i][j][0] = GameCanvas.mc.moveCollides[startX+i][startY+j][0];
                    moveCollidesCheck[i][j][1] = GameCanvas.mc.moveCollides[startX+i][startY+j][1];
                    moveCollidesCheck[i][j][2] = GameCanvas.mc.moveCollides[startX+i][startY+j][2];
                    moveCollidesCheck[i][j][3] = GameCanvas.mc.moveCollides[startX+i][startY+j][3];
                    moveCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_LIVE;
                } else {
                    // Cells that are not live are flagged dead so stale values from an earlier
                    // window are ignored.
                    moveCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_DEAD;
                }
            }
        }
    }

    /**
     * Tests the box moved one unit in the given direction. Every check runs even after one fails,
     * and any single overlap or out-of-map result makes the answer false.
     */
    private boolean isAllowMove(int actDirStatus) {
        boolean allow = true;
        // The candidate box starts as the current collision box and is shifted below by the push
        // distance.
        int tempw = collides[2],temph = collides[3],tempx = collides[0],tempy = collides[1];
        if (actDirStatus == 0) tempy -= moveCollidesBuffer;
        if (actDirStatus == 1) tempy += moveCollidesBuffer;
        if (actDirStatus == 2) tempx -= moveCollidesBuffer;
        if (actDirStatus == 3) tempx += moveCollidesBuffer;
        for (int i = 0; i<GameCanvas.mc.COLLIDES_Buffer; i++ ) {
            for (int j = 0; j<GameCanvas.mc.COLLIDES_Buffer; j++) {
                if (moveCollidesCheck[i][j][4]==GameCanvas.mc.COLLIDES_LIVE) {
                    if (T.TM.intersectRect(tempx,tempy,tempw,temph,moveCollidesCheck[i][j][0],moveCollidesCheck[i][j][1],moveCollidesCheck[i][j][2],moveCollidesCheck[i][j][3])) {
                        allow = false;
                    }
                }
            }
        }
        // The candidate must lie fully inside the map with a 1 pixel margin on every side.
        if (!T.TM.inclusionRect(1, 1, GameCanvas.mc.mapW-2, GameCanvas.mc.mapH-2, tempx, tempy, tempw, temph)) {
            allow = false;
        }
        for (int i = 0; i < GameCanvas.aggs.length; i++) {
            // These sprites' boxes are in screen terms, so the camera offset is added. The bs, tsB
            // and ambs boxes below are compared as stored.
            if (GameCanvas.aggs[i].isLive() && T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.aggs[i].as.getCollidesY(0) + GameCanvas.mc.camera_y(), GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))) {
                allow = false;
            }
        }
        for (int i = 0; i < GameCanvas.bs.length; i++) {
            if (GameCanvas.bs[i].isLive() && T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.bs[i].collides[0], GameCanvas.bs[i].collides[1], GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])) {
                allow = false;
            }
        }
        for (int i = 0; i < GameCanvas.tsB.length; i++) {
            if (GameCanvas.tsB[i].isLive() && T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.tsB[i].collides[0], GameCanvas.tsB[i].collides[1], GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])) {
                allow = false;
            }
        }
        for (int i = 0; i < GameCanvas.ambs.length; i++) {
            if (GameCanvas.ambs[i].isLive() && T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.ambs[i].collides[0], GameCanvas.ambs[i].collides[1], GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])) {
                allow = false;
            }
        }
        return allow;
    }

    public boolean isLive() {
        return isLive;
    }

    public void goHurt() {
        // There is no upper bound. Any count from 10 on stays in the explosion branch, so more
        // hits during the explosion do not restart it.
        hpcNum ++;
    }
}
