/*
 * Moves a boss sprite along a fixed route of map tiles, stops its steps when other characters are
 * in the way, nudges nearby enemies and draws it with a health bar. goHome picks one of three
 * routes and puts the boss on that route's first tile. After that, each paint call runs logic
 * while isRun is set: logic rebuilds the boss's boxes, takes one step toward the current segment's
 * end unless blocked, and moves on to the next segment on arrival. Other bosses, enemies and the
 * player are read through GameCanvas statics. goHurt lowers hp and plays a short hurt animation,
 * and isSuc reports that the last route point was reached.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MyBoss {
	private final int ACTION_MOVE = 0;
	private final int ACTION_HURT = 1;// 中弹行为
	private boolean isAllowMove = true;// 碰撞判断是否允许移动
	/**
	 * Walking frame indexes; paint steps actionNum only through 0..3, so the entries shown are 1,
	 * 1, 2, 2.
	 */
	private final short[] actionMove = new short[] { 1, 1, 2, 2, 1, 1, 2, 2 };// 普通帧
	/**
	 * Hurt frames; paint plays entries 0..3 (0, 1, 0, 1) once and then returns to the walking
	 * animation.
	 */
	private final short[] actionHurt = new short[] { 0, 1, 0, 1, 0, 1, 0, 1 };// 中弹帧
	/**
	 * Current index into actionMove or actionHurt; reset to 0 when a hurt starts and when it ends.
	 */
	private int actionNum;
	public int actDirStatus;// 方向
	public int actActStatus;// 动作
	/**
	 * Boss centre in map pixels; paint gets the screen position by subtracting the camera offset.
	 */
	public int spx_map_x;
	public int spx_map_y;
	public int spx_scr_x;
	public int spx_scr_y;
	/**
	 * Holds x, y, width and height of a wh-sized square centred on the boss, rebuilt by logic.
	 */
	public int[] collidesCheck = new int[4];// 碰撞检查矩形
	private boolean isLive;
	public int hp;
	/**
	 * Displayed health that eases toward hp in paintHp; it starts at 0, so the bar grows in from
	 * empty the first time it is drawn.
	 */
	private int hpTemp;
	public int hpAll = 50;
	private int speed = 1;
	/**
	 * Index of the route segment being walked: the boss moves from point pointc to point pointc +
	 * 1 of its layer.
	 */
	private int pointc = 0;
	/**
	 * Start of the current segment in map pixels, at the centre of its tile.
	 */
	private short[] pointsc = new short[2];
	/**
	 * End of the current segment in map pixels; logic clamps each step so the boss lands exactly
	 * on it.
	 */
	private short[] pointso = new short[2];
	// 图片加载部分
	private String path = "/pic/game/";
	private String imagePath = "myboss.png";
	public static Image myBoss;
	/**
	 * Size in pixels of one animation frame and of the boss's own collision square.
	 */
	private int wh = 40;
	int trans = 0;
	/**
	 * Milliseconds between reports of the boss position to the enemies while isAcFireed is set.
	 */
	private int waitDelay = 6000;
	private long waitTime;
	private long waitTimeLast;
	/**
	 * Tile size in pixels from the map controller; it is also the width of each side strip in
	 * collides.
	 */
	private int box_WH;
	/**
	 * Length of each side strip: five tiles.
	 */
	private int fireWH;
	/**
	 * Four x, y, width, height strips reaching out above, below, left and right of the boss; the
	 * row index is passed to show_bs_Back when an enemy touches that strip.
	 */
	private int[][] collides = new int[4][4];
	private boolean isSuc = false;
	/**
	 * Gates logic in paint; while false the boss is drawn but stays still.
	 */
	public boolean isRun = false;
	/**
	 * Square three times wh centred on the boss; other bosses test their next step against it,
	 * which keeps two bosses apart.
	 */
	private int[] mbombCollides = new int[4];
	/**
	 * When set, logic periodically sends every live enemy the boss's tile coordinates.
	 */
	public boolean isAcFireed = false;
	// 地图分层路线坐标
	private int layerNum;
	/**
	 * Three routes of tile coordinates, chosen by layerNum. They differ only in their first point.
	 * Each consecutive pair changes only one axis, so every segment is a straight horizontal or
	 * vertical run.
	 */
	private int[][][] layerPoints = new int[][][] {
	// 第一层
	{ { 3, 19 }, { 3, 16 }, { 22, 16 }, { 22, 10 }, { 9, 10 }, { 9, 3 }, { 22, 3 }, { 22, 0 } },
	// 第二层
	{ { 3, 21 }, { 3, 16 }, { 22, 16 }, { 22, 10 }, { 9, 10 }, { 9, 3 }, { 22, 3 }, { 22, 0 } },
	// 第三层
	{ { 3, 23 }, { 3, 16 }, { 22, 16 }, { 22, 10 }, { 9, 10 }, { 9, 3 }, { 22, 3 }, { 22, 0 } },

	};

	public MyBoss() {
		initData();
	}

	/**
	 * 初始化数据及属性
	 */
	private void initData() {
		isLive = false;
		spx_map_x = 0;
		spx_map_y = 0;
		spx_scr_x = 0;
		spx_scr_y = 0;
		// The image is kept in a static field, so each new MyBoss reloads the image shared by all
		// bosses.
		myBoss = T.TP.createImg(path, imagePath);
		box_WH = GameCanvas.mc.unit;
		fireWH = 5 * box_WH;
	}

	/**
	 * 重置数据，置入地图并制定地图层号
	 */
	public void goHome(int layerc) {
		layerNum = layerc;
		// Puts the boss on the route's first tile and faces it toward the second.
		setPointc(0);// 重置路线
		isLive = true;
		hp = hpAll;// 还原血
		isSuc = false;// 重置完成
	}

	/**
	 * 设置当前路线坐标
	 */
	private boolean setPointc(int pointc) {
		// A segment needs a following point, so an index at or past the last point is refused.
		// With eight points, indexes 0..6 are accepted and 7 returns false, which logic turns into
		// isSuc.
		if ((layerPoints[layerNum].length - 1) <= pointc) {
			pointc--;
			return false;
		}
		this.pointc = pointc;
		// Converts a tile to the pixel centre of that tile. With a 16-pixel unit, tile (3, 19)
		// gives (3*16 + 8, 19*16 + 8) = (56, 312).
		pointsc[0] = (short) (layerPoints[layerNum][pointc][0] * GameCanvas.mc.unit + (GameCanvas.mc.unit / 2));
		pointsc[1] = (short) (layerPoints[layerNum][pointc][1] * GameCanvas.mc.unit + (GameCanvas.mc.unit / 2));
		pointso[0] = (short) (layerPoints[layerNum][pointc + 1][0] * GameCanvas.mc.unit + (GameCanvas.mc.unit / 2));
		pointso[1] = (short) (layerPoints[layerNum][pointc + 1][1] * GameCanvas.mc.unit + (GameCanvas.mc.unit / 2));
		spx_map_x = pointsc[0];
		spx_map_y = pointsc[1];
		// 方向: 0上 1下 2左 3右
		if (pointsc[1] > pointso[1]) {
			actDirStatus = 0;
		}
		if (pointsc[1] < pointso[1]) {
			actDirStatus = 1;
		}
		if (pointsc[0] > pointso[0]) {
			actDirStatus = 2;
		}
		if (pointsc[0] < pointso[0]) {
			actDirStatus = 3;
		}
		return true;
	}

	/**
	 * 人机逻辑
	 */
	private void logic() {
		// While the hurt animation plays, the boss neither moves nor updates its boxes; paint
		// returns it to ACTION_MOVE after four frames.
		switch (actActStatus) {
		case ACTION_HURT:// Boss中弹动画

			break;

		default:
			// Rebuilds the boss's own box and its wider spacing box around the current centre
			// before any test below uses them.
			collidesCheck[0] = spx_map_x - (wh / 2);
			collidesCheck[1] = spx_map_y - (wh / 2);
			collidesCheck[2] = wh;
			collidesCheck[3] = wh;
			mbombCollides[0] = spx_map_x - (wh * 3 / 2);
			mbombCollides[1] = spx_map_y - (wh * 3 / 2);
			mbombCollides[2] = wh * 3;
			mbombCollides[3] = wh * 3;
			if (isAcFireed) {
				// waitTime starts at 0, so the first report goes out on the first frame with
				// isAcFireed set; each later one waits more than waitDelay.
				waitTimeLast = System.currentTimeMillis();// 当前时间
				if ((waitTimeLast - waitTime) > waitDelay) {// Boss通信时间
					waitTime = waitTimeLast;
					for (int i = 0; i < GameCanvas.aggs.length; i++) {
						if (GameCanvas.aggs[i].isLive()) {
							// Map pixels are divided by the tile unit to give tile indexes.
							GameCanvas.aggs[i].setDefendIJFOR(spx_map_x / GameCanvas.mc.unit, spx_map_y
									/ GameCanvas.mc.unit);
						}
					}
				}
			}
			// 四面八方开启
			collides[0][0] = spx_map_x - (box_WH / 2);
			// Row 0 is the strip above the boss, ending at its top edge; rows 1, 2 and 3 lie
			// below, left and right, each one tile wide and fireWH long.
			collides[0][1] = spx_map_y - (box_WH / 2) - fireWH;
			collides[0][2] = box_WH;
			collides[0][3] = fireWH;
			collides[1][0] = spx_map_x - (box_WH / 2);
			collides[1][1] = spx_map_y + (box_WH / 2);
			collides[1][2] = box_WH;
			collides[1][3] = fireWH;
			collides[2][0] = spx_map_x - (box_WH / 2) - fireWH;
			collides[2][1] = spx_map_y - (box_WH / 2);
			collides[2][2] = fireWH;
			collides[2][3] = box_WH;
			collides[3][0] = spx_map_x + (box_WH / 2);
			collides[3][1] = spx_map_y - (box_WH / 2);
			collides[3][2] = fireWH;
			collides[3][3] = box_WH;
			isAllowMove = true;// 初始化为可移动
			// Tests a copy of the boss box shifted speed + 1 pixels ahead (2 pixels at speed 1),
			// so a blocker is found before the step lands on it.
			int moveCollidesBuffer = speed + 1;
			int tempw = collidesCheck[2];
			int temph = collidesCheck[3];
			int tempx = collidesCheck[0];
			int tempy = collidesCheck[1];
			// 移动后的碰撞判断
			if (actDirStatus == 0) {
				tempy -= moveCollidesBuffer;
			}
			if (actDirStatus == 1) {
				tempy += moveCollidesBuffer;
			}
			if (actDirStatus == 2) {
				tempx -= moveCollidesBuffer;
			}
			if (actDirStatus == 3) {
				tempx += moveCollidesBuffer;
			}
			// 与其它人物判断碰撞
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if (GameCanvas.aggs[i].isLive()) {
					for (int j = 0; j < collides.length; j++) {
						if (T.TM.intersectRect(collides[j][0], collides[j][1], collides[j][2], collides[j][3],
								GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.aggs[i].as
										.getCollidesY(0)
										+ GameCanvas.mc.camera_y(), GameCanvas.aggs[i].as.getCollidesWidth(0),
								GameCanvas.aggs[i].as.getCollidesHeight(0))) {
							if (T.getRandom(5) == 0) {// 按几率触发
								// The strip index j tells show_bs_Back which side was touched: 0
								// up, 1 down, 2 left, 3 right.
								GameCanvas.aggs[i].show_bs_Back(j);
							}
						}
					}
					// Any live enemy in the path of the shifted box cancels this frame's step.
					if (T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.aggs[i].as.getCollidesX(0)
							+ GameCanvas.mc.camera_x(), GameCanvas.aggs[i].as.getCollidesY(0)
							+ GameCanvas.mc.camera_y(), GameCanvas.aggs[i].as.getCollidesWidth(0),
							GameCanvas.aggs[i].as.getCollidesHeight(0))) {
						isAllowMove = false;
					}
				}
			}
			if (GameCanvas.xman.isLive()) {
				// 与玩家判断碰撞
				if (T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.xman.xs.getCollidesX(0)
						+ GameCanvas.mc.camera_x(), GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(),
						GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
					isAllowMove = false;
				}
			}
			for (int i = 0; i < GameCanvas.mbs.length; i++) {
				// Skips itself and dead bosses, so only another living boss's spacing box can
				// block the step.
				if (GameCanvas.mbs[i] != this && GameCanvas.mbs[i].isLive) {
					// 与Boss判断矩形扩大碰撞 ,boss不允许离得太近
					if (T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.mbs[i].mbombCollides[0],
							GameCanvas.mbs[i].mbombCollides[1], GameCanvas.mbs[i].mbombCollides[2],
							GameCanvas.mbs[i].mbombCollides[3])) {
						isAllowMove = false;
					}
				}
			}
			// A blocked boss keeps its position and facing and tries again on the next frame.
			if (isAllowMove) {
				// Each case moves speed pixels and clamps at the segment end so it never
				// overshoots. For example, moving up from y 20 toward 19 at speed 2 stops at 19.
				switch (actDirStatus) {
				case 0:
					spx_map_y -= speed;
					if (spx_map_y < pointso[1]) {// 由大变小判断大于小者
						spx_map_y = pointso[1];
					}
					trans = Sprite.TRANS_ROT180;
					break;
				case 1:
					spx_map_y += speed;
					if (spx_map_y > pointso[1]) {
						spx_map_y = pointso[1];
					}
					trans = Sprite.TRANS_NONE;
					break;
				case 2:
					spx_map_x -= speed;
					if (spx_map_x < pointso[0]) {// 由大变小判断大于小者
						spx_map_x = pointso[0];
					}
					trans = Sprite.TRANS_ROT90;
					break;
				case 3:
					spx_map_x += speed;
					if (spx_map_x > pointso[0]) {
						spx_map_x = pointso[0];
					}
					trans = Sprite.TRANS_ROT270;
					break;
				}
			}
			// Exact equality works because of the clamping above. On arrival the next segment
			// starts, or isSuc is set when no segment follows, and the boss then stays on the last
			// point.
			if (spx_map_x == pointso[0] && spx_map_y == pointso[1]) {// 点到
				if (!setPointc(++pointc)) {
					isSuc = true;
				}
			}
			break;
		}
	}

	/**
	 * 跟随地图绘制
	 */
	public void paint(Graphics g) {
		// Both logic and drawing stop while the boss or the player is dead.
		if (isLive && GameCanvas.xman.isLive()) {
			if (isRun) {
				logic();
			}
			switch (actActStatus) {
			case ACTION_HURT:
				MapCtrl.paintImageX(g, myBoss, spx_map_x - GameCanvas.mc.camera_x(), spx_map_y
						- GameCanvas.mc.camera_y(), actionHurt[actionNum], wh, wh, trans);
				// actionNum runs 0..3; this branch ends the hurt state after frame 3, while the
				// move branch below loops.
				actionNum++;
				if (actionNum >= 4) {
					actActStatus = ACTION_MOVE;
					actionNum = 0;
				}
				break;

			default:
				MapCtrl.paintImageX(g, myBoss, spx_map_x - GameCanvas.mc.camera_x(), spx_map_y
						- GameCanvas.mc.camera_y(), actionMove[actionNum], wh, wh, trans);
				actionNum++;
				if (actionNum >= 4) {
					actionNum = 0;
				}
				break;
			}
			paintHp(g);
			paintDebug(g);
		}
	}

	/**
	 * 血条显示
	 */
	private void paintHp(Graphics g) {
		// hpTemp rises by 10 or falls by 5 per frame toward hp without passing it, so damage
		// drains the bar gradually.
		if (hpTemp < hp) {
			hpTemp = Math.min(hpTemp + 10, hp);
		}
		if (hpTemp > hp) {
			hpTemp = Math.max(hpTemp - 5, hp);
		}
		g.setColor(100, 250, 100);
		// Bar width scales hpTemp to 40 pixels: at 25 of 50 hit points it is 25*40/50 = 20 pixels,
		// drawn above the boss centre.
		g.fillRect(spx_map_x - 20 - GameCanvas.mc.camera_x(), spx_map_y - 30 - GameCanvas.mc.camera_y(), hpTemp * 40
				/ hpAll, 10);
		g.setColor(0, 0, 0);
		g.drawRect(spx_map_x - 19 - GameCanvas.mc.camera_x(), spx_map_y - 29 - GameCanvas.mc.camera_y(), 38, 8);
		g.setColor(255, 255, 255);
		g.drawRect(spx_map_x - 20 - GameCanvas.mc.camera_x(), spx_map_y - 30 - GameCanvas.mc.camera_y(), 40, 10);

	}

	/**
	 * Boss中弹触发
	 * 
	 * @param hp
	 */
	public void goHurt(int hp) {
		// hp is not clamped and can go below zero; every call restarts the hurt animation from
		// frame 0.
		this.hp -= hp;
		actActStatus = ACTION_HURT;
		actionNum = 0;
		if (this.hp <= 0) {// Boss死亡
			isLive = false;
		}
	}

	/**
	 * 是否存活
	 * 
	 * @return
	 */
	public boolean isLive() {
		return isLive;
	}

	/**
	 * 是否移动到终点
	 * 
	 * @return
	 */
	public boolean isSuc() {
		return isSuc;
	}

	/**
	 * 绘制碰撞框
	 * 
	 * @param g
	 */
	private void paintDebug(Graphics g) {
	}

}
