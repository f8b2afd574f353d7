/*
 * Player tank sprite driven once per frame: keyAction turns keys into action flags and an
 * actionStatus, then logic checks for death and moves the map position when isAllowMove finds no
 * overlap with nearby tiles, enemies or other live objects. After moving, logic refreshes the tile
 * collision window, advances the animation state and speed ramp, and fires any delayed second
 * shot. paint draws the sprite, the reload arc, the invincibility effect and floating text, and it
 * also recomputes the invincible flag. intData must run first because it allocates the collision
 * window, bullets and effect, and setLive then starts each life.
 */
package com.bf.sprite;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.db.GameConfig;
import com.bf.effect.Invincible;
import com.bf.i.IConstance;
import com.bf.i.IDisplay;
import com.bf.midlet.TW_MIDlet;
import com.bf.tool.BF;

import javax.microedition.lcdui.Graphics;

public class Xman implements IConstance {
	/**
	 * Each action flag stays set until actionIng sees its animation on the last frame. The
	 * chcekAction4* methods use the flags as a priority: dead blocks everything, hurt blocks hurt,
	 * fire, move and wait, and fire blocks fire, move and wait.
	 */
	private boolean ISACTION_MOVE = false;
	private boolean ISACTION_FIRE = false;
	private boolean ISACTION_HURT = false;
	private boolean ISACTION_DEAD = false;
	private int actionStatus;
	/**
	 * True while a direction key is held this frame, and read by speed_AccLogic. keyAction clears
	 * it only when a key action is seen and fire is not pressed.
	 */
	private boolean ISACTION_MOVETEMP = false;
	public int actDirStatus;
	public int spx_map_x, spx_map_y;// 人物所在地图的坐标
	public int spx_scr_x, spx_scr_y;// 人物所在屏幕的坐标
	/**
	 * Top-left tile of the collision window copied in collideLogic, clamped so the window stays
	 * inside the map.
	 */
	private int i_, j_;
	/**
	 * COLLIDES_Buffer by COLLIDES_Buffer tiles around the tank; each holds a four-value rectangle
	 * and, at index 4, a live or dead marker.
	 */
	private int[][][] moveCollidesCheck;
	private int moveCollidesBuffer;
	private boolean isLive;
	public XmanSuper xs;
	public Bullet[] bs = new Bullet[5];
	Invincible ib;
	public boolean invincible;
	/**
	 * invincibleTime is when setLive last ran; invincibleLastTime is the current time sampled in
	 * paint.
	 */
	private long invincibleTime, invincibleLastTime;// 无敌时间点
	private int invincibleTimeIng = 5000;// 无敌状态时长,毫秒

	public Xman() {
		xs = new XmanSuper();
	}

	/**
	 * Resets the tank to the map origin, facing right and waiting, not yet alive. bsCoolNum ends
	 * as the cool value of the last bullet created, and paintCool uses it as the per-paint arc
	 * step.
	 */
	public void intData(int X_TANK) {
		xs.loadspxData(X_TANK);
		spx_map_x = spx_map_y = 0;
		spx_scr_x = spx_scr_y = 0;
		actDirStatus = BF.DIRECTION_R;
		actionStatus = BF.ACTION_R_WAIT;
		moveCollidesCheck = new int[GameCanvas.mc.COLLIDES_Buffer][GameCanvas.mc.COLLIDES_Buffer][5];
		isLive = false;
		for (int i = 0; i < bs.length; i++) {
			bs[i] = new Bullet(xs.bullet, true);
			bsCoolNum = bs[i].cool;
		}
		ib = new Invincible();
		aggTankOver = new int[9];
	}

	/**
	 * Order matters: locationPoint tests against the window filled by the previous collideLogic
	 * call, and death is checked before any movement.
	 */
	public void logic() {
		if (isLive) {
			checkLogic();
			locationPoint();
			collideLogic();
			actionIng();
			speed_AccLogic();
			isDoubleFire();
		} else {
			deadInitData();
		}
	}

	private void deadInitData() {

	}

	/**
	 * Death starts only at exactly zero HP, which goHurt guarantees by clamping.
	 */
	private void checkLogic() {
		if (xs.hp == 0)
			deadAction();
	}

	private void collideLogic() {
		int ii = spx_map_x / GameCanvas.mc.unit;
		int jj = spx_map_y / GameCanvas.mc.unit;
		// Centres the window on the tank's tile. Example: COLLIDES_Buffer 5 and tank on tile (1,
		// 9) gives xx = -1, clamped to 0, and yy = 7.
		int xx = ii - (GameCanvas.mc.COLLIDES_Buffer - 1) / 2;
		int yy = jj - (GameCanvas.mc.COLLIDES_Buffer - 1) / 2;
		if (xx < 0) {
			xx = 0;
		} else if (xx > GameCanvas.mc.mapWNum - GameCanvas.mc.COLLIDES_Buffer) {
			xx = GameCanvas.mc.mapWNum - GameCanvas.mc.COLLIDES_Buffer;
		}
		if (yy < 0) {
			yy = 0;
		} else if (yy > GameCanvas.mc.mapHNum - GameCanvas.mc.COLLIDES_Buffer) {
			yy = GameCanvas.mc.mapHNum - GameCanvas.mc.COLLIDES_Buffer;
		}
		i_ = xx;
		j_ = yy;
		for (int i = 0; i < GameCanvas.mc.COLLIDES_Buffer; i++) {
			for (int j = 0; j < GameCanvas.mc.COLLIDES_Buffer; j++) {
				// Dead tiles keep stale rectangle values, but isAllowMove skips them through the
				// marker at index 4.
				if (GameCanvas.mc.moveCollides[i_ + i][j_ + j][4] == GameCanvas.mc.COLLIDES_LIVE) {
					moveCollidesCheck[i][j][0] = GameCanvas.mc.moveCollides[i_ + i][j_ + j][0];
					moveCollidesCheck[i][j][1] = GameCanvas.mc.moveCollides[i_ + i][j_ + j][1];
					moveCollidesCheck[i][j][2] = GameCanvas.mc.moveCollides[i_ + i][j_ + j][2];
					moveCollidesCheck[i][j][3] = GameCanvas.mc.moveCollides[i_ + i][j_ + j][3];
					moveCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_LIVE;
				} else {
					moveCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_DEAD;
				}
			}
		}
	}

	/**
	 * Shifts the tank's first collision box one step ahead in the move direction and tests it. It
	 * fails on overlap with any live window tile, live enemy or live object in the GameCanvas
	 * pools, or if the box leaves the map inset by one pixel. Non-move states leave the box
	 * unshifted, and a sprite with no collision box may always move.
	 */
	private boolean isAllowMove() {
		boolean allow = true;
		if (xs.getCollidesCount() > 0) {// 有碰撞块
			// One pixel beyond the current speed; for example, speed_spx 3 tests 4 pixels ahead.
			moveCollidesBuffer = xs.speed_spx + 1;
			int tempw = xs.getCollidesWidth(0);
			int temph = xs.getCollidesHeight(0);
			// The sprite box is in screen space, so the camera offset converts it to map
			// coordinates.
			int tempx = xs.getCollidesX(0) + GameCanvas.mc.camera_x();
			int tempy = xs.getCollidesY(0) + GameCanvas.mc.camera_y();
			if (actionStatus == BF.ACTION_U_MOVE) { // 上
				tempy = tempy - moveCollidesBuffer;
			}
			if (actionStatus == BF.ACTION_D_MOVE) { // 下
				tempy = tempy + moveCollidesBuffer;
			}
			if (actionStatus == BF.ACTION_L_MOVE) { // 左
				tempx = tempx - moveCollidesBuffer;
			}
			if (actionStatus == BF.ACTION_R_MOVE) { // 右
				tempx = tempx + moveCollidesBuffer;
			}
			for (int i = 0; i < GameCanvas.mc.COLLIDES_Buffer; i++) {
				for (int j = 0; j < GameCanvas.mc.COLLIDES_Buffer; j++) {
					if (moveCollidesCheck[i][j][4] == GameCanvas.mc.COLLIDES_LIVE) {
						if (T.TM.intersectRect(tempx, tempy, tempw, temph,
								moveCollidesCheck[i][j][0],
								moveCollidesCheck[i][j][1],
								moveCollidesCheck[i][j][2],
								moveCollidesCheck[i][j][3])) {
							allow = false;
						}
					}
				}
			}
			if (!T.TM.inclusionRect(1, 1, GameCanvas.mc.mapW - 2, GameCanvas.mc.mapH - 2, tempx,
					tempy, tempw, temph)) {
				allow = false;
			}
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if (GameCanvas.aggs[i].isLive()) {
					// Enemy boxes also come from sprites, so they get the same camera offset. The
					// pools below are compared as stored.
					if (T.TM.intersectRect(tempx, tempy, tempw, temph,
							GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(),
							GameCanvas.aggs[i].as.getCollidesY(0) + GameCanvas.mc.camera_y(),
							GameCanvas.aggs[i].as.getCollidesWidth(0),
							GameCanvas.aggs[i].as.getCollidesHeight(0))) {
						allow = false;
					}
				}
			}
			for (int i = 0; i < GameCanvas.bs.length; i++) {
				if (GameCanvas.bs[i].isLive()) {
					if (T.TM.intersectRect(tempx, tempy, tempw, temph,
							GameCanvas.bs[i].collides[0], GameCanvas.bs[i].collides[1],
							GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])) {
						allow = false;
					}
				}
			}
			for (int i = 0; i < GameCanvas.tsB.length; i++) {
				if (GameCanvas.tsB[i].isLive()) {
					if (T.TM.intersectRect(tempx, tempy, tempw, temph,
							GameCanvas.tsB[i].collides[0], GameCanvas.tsB[i].collides[1],
							GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])) {
						allow = false;
					}
				}
			}
			for (int i = 0; i < GameCanvas.ambs.length; i++) {
				if (GameCanvas.ambs[i].isLive()) {
					if (T.TM.intersectRect(tempx, tempy, tempw, temph,
							GameCanvas.ambs[i].collides[0], GameCanvas.ambs[i].collides[1],
							GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])) {
						allow = false;
					}
				}
			}
			for (int i = 0; i < GameCanvas.mbs.length; i++) {
				if (GameCanvas.mbs[i].isLive()) {
					if (T.TM.intersectRect(tempx, tempy, tempw, temph,
							GameCanvas.mbs[i].collidesCheck[0], GameCanvas.mbs[i].collidesCheck[1],
							GameCanvas.mbs[i].collidesCheck[2], GameCanvas.mbs[i].collidesCheck[3])) {
						allow = false;
					}
				}
			}
			if (GameCanvas.ab1.isLive()) {
				if (T.TM.intersectRect(tempx, tempy, tempw, temph,
						GameCanvas.ab1.collidesCheck[0], GameCanvas.ab1.collidesCheck[1],
						GameCanvas.ab1.collidesCheck[2], GameCanvas.ab1.collidesCheck[3])) {
					allow = false;
				}

			}
			if (GameCanvas.ab2.isLive()) {
				if (T.TM.intersectRect(tempx, tempy, tempw, temph,
						GameCanvas.ab2.collidesCheck[0], GameCanvas.ab2.collidesCheck[1],
						GameCanvas.ab2.collidesCheck[2], GameCanvas.ab2.collidesCheck[3])) {
					allow = false;
				}

			}
			if (GameCanvas.mh.isLive()) {
				if (T.TM.intersectRect(tempx, tempy, tempw, temph,
						GameCanvas.mh.collidesCheck[0], GameCanvas.mh.collidesCheck[1],
						GameCanvas.mh.collidesCheck[2], GameCanvas.mh.collidesCheck[3])) {
					allow = false;
				}
			}
		
		}
		return allow;
	}

	/**
	 * Only the axis of the current move action changes. The step is speed_spx, or speed_spx + 2
	 * while any live prop has isPROPS_1 set, and only when isAllowMove passes.
	 */
	private void locationPoint() {
		boolean isAllow = false;
		for (int i = 0; i < GameCanvas.pts.length; i++) {
			if (GameCanvas.pts[i].isLive()) {
				if (GameCanvas.pts[i].isPROPS_1) {
					isAllow = true;
				}
			}
		}
		if (actionStatus == BF.ACTION_U_MOVE) {// 上
			if (isAllowMove()) {
				if (isAllow)
					spx_map_y = spx_map_y - (xs.speed_spx + 2);
				else
					spx_map_y = spx_map_y - xs.speed_spx;
			}
		}
		if (actionStatus == BF.ACTION_D_MOVE) {// 下
			if (isAllowMove()) {
				if (isAllow)
					spx_map_y = spx_map_y + (xs.speed_spx + 2);
				else
					spx_map_y = spx_map_y + xs.speed_spx;
			}
		}
		if (actionStatus == BF.ACTION_L_MOVE) {// 左
			if (isAllowMove()) {
				if (isAllow)
					spx_map_x = spx_map_x - (xs.speed_spx + 2);
				else
					spx_map_x = spx_map_x - xs.speed_spx;
			}
		}
		if (actionStatus == BF.ACTION_R_MOVE) { // 右
			if (isAllowMove()) {
				if (isAllow)
					spx_map_x = spx_map_x + (xs.speed_spx + 2);
				else
					spx_map_x = spx_map_x + xs.speed_spx;
			}
		}
	}

	/**
	 * Screen position is the map position minus the camera offset; paintCool centres its arc on
	 * these values.
	 */
	public void refPosition() {
		spx_scr_x = spx_map_x - GameCanvas.mc.camera_x();
		spx_scr_y = spx_map_y - GameCanvas.mc.camera_y();
		xs.setPosition(spx_scr_x, spx_scr_y);
	}

	/**
	 * Fire wins and ends key handling for the frame, so a direction held at the same time is
	 * ignored. Directions are tried up, down, left, right, and only the first held one counts.
	 * With no key action or no direction, waitAciton tries to switch to the wait pose.
	 */
	public void keyAction() {
		if (isLive) {
			if (IDisplay.isKeyAction()) {
				if (IDisplay.isKeyPressed(KEY_SELECT) || IDisplay.isKeyPressed(KEY_NUM5)) {
					fireAction();
					return;
				}
				ISACTION_MOVETEMP = false;
				if (IDisplay.isKeyHeld(KEY_UP) || IDisplay.isKeyHeld(KEY_NUM2)) {
					moveUpAction();
					return;
				}
				if (IDisplay.isKeyHeld(KEY_DOWN) || IDisplay.isKeyHeld(KEY_NUM8)) {
					moveDownAction();
					return;
				}
				if (IDisplay.isKeyHeld(KEY_LEFT) || IDisplay.isKeyHeld(KEY_NUM4)) {
					moveLeftAction();
					return;
				}
				if (IDisplay.isKeyHeld(KEY_RIGHT) || IDisplay.isKeyHeld(KEY_NUM6)) {
					moveRightAction();
					return;
				}
			}
			waitAciton();
		}
	}

	/**
	 * The ramp grows by speed_Acc per frame up to speed_Maxspx, and the pixel step is the ramp
	 * divided by speed_MaxspxRatio. Example: Acc 2, Max 12 and Ratio 4 give steps 0,1,1,2,2,3.
	 * show_tsA fires when the ramp equals speed_Acc, which after a reset is the second moving
	 * frame.
	 */
	private void speed_AccLogic() {
		if (ISACTION_MOVETEMP) {
			if (xs.speed_spxTemp == xs.speed_Acc) {
				GameCanvas.show_tsA(actDirStatus, spx_map_x, spx_map_y);
			}
			xs.speed_spxTemp = xs.speed_spxTemp + xs.speed_Acc;
			if (xs.speed_spxTemp > xs.speed_Maxspx) { // 设置最大速度
				xs.speed_spxTemp = xs.speed_Maxspx;
			}
		} else {
			xs.speed_spxTemp = 0;
			ISACTION_MOVE = false;
		}
		xs.speed_spx = xs.speed_spxTemp / xs.speed_MaxspxRatio;
	}

	/**
	 * Sends actionStatus to the sprite each frame, then clears any flag whose sequence reached its
	 * last frame. When the death animation finishes, deadAfter runs.
	 */
	private void actionIng() {
		xs.setAction(actionStatus);
		if (ISACTION_DEAD && xs.getFrame() + 1 == xs.getSequenceLength()) {
			deadAfter();
			ISACTION_DEAD = false;
		}
		if (ISACTION_HURT && xs.getFrame() + 1 == xs.getSequenceLength()) {
			ISACTION_HURT = false;
		}
		if (ISACTION_FIRE && xs.getFrame() + 1 == xs.getSequenceLength()) {
			ISACTION_FIRE = false;
		}
		if (ISACTION_MOVE && xs.getFrame() + 1 == xs.getSequenceLength()) {
			ISACTION_MOVE = false;
		}
	}

	private boolean chcekAction4Wait() {
		if (!ISACTION_FIRE && !ISACTION_MOVE && !ISACTION_HURT && !ISACTION_DEAD)
			return true;
		return false;
	}

	private boolean chcekAction4Move() {
		if (!ISACTION_FIRE && !ISACTION_HURT && !ISACTION_DEAD)
			return true;
		return false;
	}

	/**
	 * Firing also needs the reload arc to be complete.
	 */
	private boolean chcekAction4Fire() {
		if (!ISACTION_FIRE && !ISACTION_HURT && !ISACTION_DEAD && bsCool)
			return true;
		return false;
	}

	private boolean chcekAction4hurt() {
		if (!ISACTION_HURT && !ISACTION_DEAD)
			return true;
		return false;
	}

	private boolean chcekAction4dead() {
		if (!ISACTION_DEAD)
			return true;
		return false;
	}

	private void moveLeftAction() {
		if (chcekAction4Move()) {
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_L_MOVE;
			actDirStatus = BF.DIRECTION_L;
		}
	}

	private void moveRightAction() {
		if (chcekAction4Move()) {
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_R_MOVE;
			actDirStatus = BF.DIRECTION_R;
		}
	}

	private void moveUpAction() {
		if (chcekAction4Move()) {
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_U_MOVE;
			actDirStatus = BF.DIRECTION_U;
		}
	}

	private void moveDownAction() {
		if (chcekAction4Move()) {
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_D_MOVE;
			actDirStatus = BF.DIRECTION_D;
		}
	}

	/**
	 * Clearing bsCool starts the reload arc in paintCool; the bullet leaves at once through
	 * fire().
	 */
	private void fireAction() {
		if (chcekAction4Fire()) {
			bsCool = false;
			ISACTION_FIRE = true;
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				actionStatus = BF.ACTION_U_FIRE;
				break;
			case BF.DIRECTION_D:
				actionStatus = BF.ACTION_D_FIRE;
				break;
			case BF.DIRECTION_L:
				actionStatus = BF.ACTION_L_FIRE;
				break;
			case BF.DIRECTION_R:
				actionStatus = BF.ACTION_R_FIRE;
				break;
			}
			fire();
		}
	}

	private int doubFireOffset = 5;

	/**
	 * Bullets spawn 15 pixels ahead of the tank along its facing. For X_TANK_5 and X_TANK_6 the
	 * first shot is shifted doubFireOffset to one side, and isDoublef asks isDoubleFire for a
	 * mirrored second shot. Example: facing up at (100, 200), the shots go to (95, 185) and then
	 * (105, 185).
	 */
	private void fire() {
		switch (xs.X_TANK) {
		case XmanData.X_TANK_5:
		case XmanData.X_TANK_6:
			isDoublef = true;
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				show_bs(actDirStatus, spx_map_x - doubFireOffset, spx_map_y - 15);
				break;
			case BF.DIRECTION_D:
				show_bs(actDirStatus, spx_map_x - doubFireOffset, spx_map_y + 15);
				break;
			case BF.DIRECTION_L:
				show_bs(actDirStatus, spx_map_x - 15, spx_map_y - doubFireOffset);
				break;
			case BF.DIRECTION_R:
				show_bs(actDirStatus, spx_map_x + 15, spx_map_y - doubFireOffset);
				break;
			}
			break;
		default:
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				show_bs(actDirStatus, spx_map_x, spx_map_y - 15);
				break;
			case BF.DIRECTION_D:
				show_bs(actDirStatus, spx_map_x, spx_map_y + 15);
				break;
			case BF.DIRECTION_L:
				show_bs(actDirStatus, spx_map_x - 15, spx_map_y);
				break;
			case BF.DIRECTION_R:
				show_bs(actDirStatus, spx_map_x + 15, spx_map_y);
				break;
			}
			break;
		}
	}

	boolean isDoublef = false;
	boolean isAllowDoublef = false;

	/**
	 * Two-stage handoff: the logic call that sees isDoublef only arms isAllowDoublef, and the next
	 * logic call fires the mirrored shot. That shot uses the position and facing current at that
	 * later frame.
	 */
	private void isDoubleFire() {
		if (isAllowDoublef) {
			isAllowDoublef = false;
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				show_bs(actDirStatus, spx_map_x + doubFireOffset, spx_map_y - 15);
				break;
			case BF.DIRECTION_D:
				show_bs(actDirStatus, spx_map_x + doubFireOffset, spx_map_y + 15);
				break;
			case BF.DIRECTION_L:
				show_bs(actDirStatus, spx_map_x - 15, spx_map_y + doubFireOffset);
				break;
			case BF.DIRECTION_R:
				show_bs(actDirStatus, spx_map_x + 15, spx_map_y + doubFireOffset);
				break;
			}
		}
		if (isDoublef) {
			isDoublef = false;
			isAllowDoublef = true;
		}
	}

	/**
	 * Takes the first idle bullet of the pool. When all are live the shot is dropped. The
	 * parameter shadows the field of the same name.
	 */
	public void show_bs(int actDirStatus, int x, int y) {
		for (int i = 0; i < bs.length; i++) {
			if (!bs[i].isLive()) {
				bs[i].fire(actDirStatus, x, y, attack);
				break;
			}
		}
	}

	/**
	 * Switches to the wait pose only when no flagged action is still playing.
	 */
	private void waitAciton() {
		if (chcekAction4Wait()) {
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				actionStatus = BF.ACTION_U_WAIT;
				break;
			case BF.DIRECTION_D:
				actionStatus = BF.ACTION_D_WAIT;
				break;
			case BF.DIRECTION_L:
				actionStatus = BF.ACTION_L_WAIT;
				break;
			case BF.DIRECTION_R:
				actionStatus = BF.ACTION_R_WAIT;
				break;
			}
		}
	}

	private void hurtAciton() {
		if (chcekAction4hurt()) {
			ISACTION_HURT = true;
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				actionStatus = BF.ACTION_U_HURT;
				break;
			case BF.DIRECTION_D:
				actionStatus = BF.ACTION_D_HURT;
				break;
			case BF.DIRECTION_L:
				actionStatus = BF.ACTION_L_HURT;
				break;
			case BF.DIRECTION_R:
				actionStatus = BF.ACTION_R_HURT;
				break;
			}
		}
	}

	private void deadAction() {
		if (chcekAction4dead()) {
			ISACTION_DEAD = true;
			switch (actDirStatus) {
			case BF.DIRECTION_U:
				actionStatus = BF.ACTION_U_DEAD;
				break;
			case BF.DIRECTION_D:
				actionStatus = BF.ACTION_D_DEAD;
				break;
			case BF.DIRECTION_L:
				actionStatus = BF.ACTION_L_DEAD;
				break;
			case BF.DIRECTION_R:
				actionStatus = BF.ACTION_R_DEAD;
				break;
			}
		}
	}

	/**
	 * Starts the hurt pose unless hurt or dead is already playing, then subtracts damage clamped
	 * at zero. The invincible flag is not consulted here.
	 */
	public void goHurt(int hp) {
		hurtAciton();
		if (xs.hp >= hp) {
			xs.hp = xs.hp - hp;
		} else {
			xs.hp = 0;
		}
	}

	/**
	 * The first finished death animation in a life opens the SMS canvas and leaves the tank alive.
	 * If setLive has not reset HP and isTipReLive by the next frame, HP is still zero, so the
	 * death plays again. That second call ends the life, calls the GameCanvas show helpers and
	 * setRockScreen at the death point, and parks the tank one tile before the map origin.
	 */
	private void deadAfter() {
		if (!isTipReLive) {
			isTipReLive = true;
			TW_MIDlet.showSMSCanvas();
			TW_MIDlet.midlet.gameSMScanvas.implSMS(4);
		} else {
			isLive = false;
			GameCanvas.show_bts(spx_map_x, spx_map_y);
			GameCanvas.show_sts(spx_map_x, spx_map_y);
			GameCanvas.show_ss(spx_map_x, spx_map_y);
			GameCanvas.setRockScreen(2);
			setSpx_map_xy(-GameCanvas.mc.unit, -GameCanvas.mc.unit);
		}
	}

	/**
	 * invincible is recomputed on every paint. It is true for invincibleTimeIng milliseconds after
	 * setLive, or while any live prop has isPROPS_0 set; when both hold, the effect is painted
	 * twice.
	 */
	public void paint(Graphics g) {
		if (isLive) {
			xs.update();
			xs.paint(g);
			paintCool(g);
			boolean isAllow = false;
			invincibleLastTime = System.currentTimeMillis();
			if (invincibleLastTime - invincibleTime < invincibleTimeIng) {
				ib.paint(g, spx_map_x, spx_map_y, actDirStatus);
				invincible = true;
			} else {
				invincible = false;
			}
			for (int i = 0; i < GameCanvas.pts.length; i++) {
				if (GameCanvas.pts[i].isLive()) {
					if (GameCanvas.pts[i].isPROPS_0) {
						isAllow = true;
					}
				}
			}
			if (isAllow) {
				ib.paint(g, spx_map_x, spx_map_y, actDirStatus);
				invincible = true;
			}
			paintWord(g);
			paintDebug(g);
		}
	}

	private boolean isShowWord = false;
	private String showWord = "";
	private int wordOffsetc = 0;
	private int wordOffsets = 30;

	/**
	 * Draws the text centred on the tank, rising one pixel per paint for wordOffsets paints, then
	 * hides it.
	 */
	private void paintWord(Graphics g) {
		if (isShowWord) {
			T.TS.paintStringX(g, showWord, spx_map_x-g.getFont().stringWidth(showWord)/2
					- GameCanvas.mc.camera_x(), spx_map_y - wordOffsetc
							- GameCanvas.mc.camera_y(), 255, 180, 0,
					116, 50, 7, 0);
			wordOffsetc++;
			if (wordOffsetc >= wordOffsets) {
				wordOffsetc = 0;
				isShowWord = false;
			}
		}
	}

	/**
	 * Does not reset wordOffsetc, so a word given during a running rise shows only for the frames
	 * that remain.
	 */
	public void showWord(String showWord) {
		isShowWord = true;
		this.showWord = showWord;
	}

	/**
	 * The arc grows by bsCoolNum degrees per paint up to 360, then bsCool allows firing again.
	 * Example: a step of 24 takes 15 paints. Reload speed is therefore tied to the paint rate.
	 */
	private void paintCool(Graphics g) {
		if (bsCool) {
			bsCoolcNum = 0;
		} else {
			bsCoolcNum = bsCoolcNum + bsCoolNum;
			if (bsCoolcNum >= 360) {
				bsCoolcNum = 360;
				bsCool = true;
			}
			g.setColor(255, 242, 64);
			g.fillArc(spx_scr_x - arcW / 2, spx_scr_y - arcH / 2, arcW, arcH, 0,
					bsCoolcNum);
		}
	}

	public void setSpx_map_xy(int spx_map_x, int spx_map_y) {
		this.spx_map_x = spx_map_x;
		this.spx_map_y = spx_map_y;
	}

	private void paintDebug(Graphics g) {
	}

	public boolean isLive() {
		return isLive;
	}

	/**
	 * Starts a life: restarts the invincibility window, rearms the SMS prompt and resets HP.
	 * Attack is the base attack, plus props[..][0] times the tank config value, plus a shop config
	 * value, with X_TANK counted from 1. Example: X_TANK 2 reads attack[1], props[1][0], tank
	 * config index 4 and shop config index 8.
	 */
	public void setLive(boolean visible) {
		this.isLive = visible;
		invincibleTime = System.currentTimeMillis();
		isTipReLive = false;
		xs.setHp();
		 attack = XmanData.attack[xs.X_TANK-1]
				+ XmanData.props[xs.X_TANK-1][0]*GameConfig.getInstance().getGame_tankConfig()[4*(xs.X_TANK-1)]
				+ GameConfig.getInstance().getGame_shopTankConfig()[5*(xs.X_TANK-1)+3];
	}

	public int[] aggTankOver;
	/**
	 * bsCool true means ready to fire; bsCoolcNum is the arc progress in degrees.
	 */
	public boolean bsCool = true;
	public int bsCoolcNum = 0, bsCoolNum = 0;
	public int arcW = 16, arcH = 16;// 冷却弧的框
	private int attack = 0;
	private boolean isTipReLive;

}
