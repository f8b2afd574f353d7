/*
 * Moves, draws and hit-tests one bullet on the map. fire() arms an idle bullet with a direction, a
 * start point and an attack value. After that, each paint() call does the work: it moves the
 * bullet by speed, draws its flight frame and the start flash, rebuilds its hit rectangle, and
 * tests that rectangle against sprites and nearby map tiles. Any hit switches the bullet to the
 * end animation, and the bullet goes dead when that animation finishes or when it leaves the map.
 * Images are static, so each one is loaded once and shared by every bullet that uses it.
 */
package com.bf.sprite.aggressor;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;
import com.bf.tool.BF;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One reusable bullet slot. Each instance keeps its own position, frame counters and tile scratch
 * buffer, while the artwork is shared between instances.
 */
public class BulletAgg {
	/**
	 * 文件路径
	 */
	private String path = "/pic/bullet/agg/";
	/**
	 * Set by fire(). Cleared when the bullet leaves the map bounds or when its end animation runs
	 * out. fire() only arms a bullet while this is false.
	 */
	private boolean isLive = false;// 子弹是否存在
	/**
	 * Selects the targets in collideLogic_Sprite: true hits the aggs and the non-mine tsB entries,
	 * false hits xman and the mine tsB entries.
	 */
	private boolean isMy = true;
	/**
	 * Compared with the BF.DIRECTION_* constants in actionFly to pick the movement axis and the
	 * image rotation.
	 */
	private int actDirStatus;
	private final int ACTION_FLY = 1;// 行走
	private final int ACTION_END = 2;// 2消失等
	/**
	 * Holds ACTION_FLY or ACTION_END. paint() switches on it to choose which animations to run.
	 */
	private int actStatus;

	/**
	 * b_final stays at the firing point, where the start flash is drawn. b_map is the moving
	 * position, and collisions use it.
	 */
	public int b_final_x, b_final_y;// 子弹发出位置
	public int b_map_x, b_map_y;
	public int b_scr_x, b_scr_y;
	/**
	 * Static and loaded lazily, so a bullet kind's image is read from path once and then reused by
	 * all bullets of that kind.
	 */
	private static Image imageSrc4 = null;
	private static Image imageSrc6 = null;
	private static Image imageSrc7 = null;
	private static Image imageSrc8 = null;
	private static Image imageSta1 = null;
	private static Image imageEnd1 = null;

	/**
	 * Artwork kinds for the flight, start and end stages. The constructor sets FLY to 4, 6, 7 or 8
	 * and both others to 1. A BULLET_END of 0 makes actionEnd kill the bullet at once.
	 */
	private int BULLET_FLY = 0, BULLET_STA = 0, BULLET_END = 0;
	public int attack = 0;
	public int speed = 0;
	public int cool = 0;
	/**
	 * Hit rectangle as x, y, width, height in map coordinates. actionFly rebuilds it every flight
	 * frame before any collision test reads it.
	 */
	public int[] collisionsBs = new int[4];

	/**
	 * @param BULLET_NUM
	 *            子弹编号
	 * @param isMy
	 *            是否是我的子弹
	 */
	public BulletAgg(int BULLET_NUM, boolean isMy) {
		this.isMy = isMy;
		initData();
		// BULLET_NUM only picks artwork here. A value outside 1 to 9 leaves all three kinds at 0.
		switch (BULLET_NUM) {
		case 1:
			BULLET_FLY = 4;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 2:
			BULLET_FLY = 4;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 3:
			BULLET_FLY = 6;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 4:
			BULLET_FLY = 4;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 5:
			BULLET_FLY = 6;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 6:
			BULLET_FLY = 6;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 7:
			BULLET_FLY = 7;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 8:
			BULLET_FLY = 8;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;
		case 9:
			BULLET_FLY = 8;
			BULLET_STA = 1;
			BULLET_END = 1;
			break;

		default:
			break;
		}
		// Speed and cool are looked up by xman's current tank type minus one, for monster bullets
		// as well as the player's. X_TANK must therefore be at least 1 and within the
		// BulletDataAgg arrays.
		speed = BulletDataAgg.speed[GameCanvas.xman.xs.X_TANK - 1];
		cool = BulletDataAgg.cool[GameCanvas.xman.xs.X_TANK - 1];
		// Must run after the switch, because it reads BULLET_FLY, BULLET_STA and BULLET_END to
		// decide which images to load.
		loadingImage();
	}

	/**
	 * 
	 * @function 描述：初始化数据
	 * 
	 */
	private void initData() {
		// Per-bullet scratch copy of the map tiles around the bullet, COLLIDES_Buffer by
		// COLLIDES_Buffer with 8 values each. It must exist before the first collideLogic_Map
		// call.
		fireCollidesCheck = new short[GameCanvas.mc.COLLIDES_Buffer][GameCanvas.mc.COLLIDES_Buffer][8];
	}

	/**
	 * @function 描述：加载图片
	 * 
	 */
	private void loadingImage() {
		// The null checks mean that only the first bullet of each kind pays for the image load.
		switch (BULLET_FLY) {
		case 1:
			if (imageSrc4 == null) {
				imageSrc4 = T.TP.createImg(path, BulletDataAgg.imgPath4);
			}
			break;
		case 2:
			if (imageSrc4 == null) {
				imageSrc4 = T.TP.createImg(path, BulletDataAgg.imgPath4);
			}
			break;
		case 3:
			if (imageSrc6 == null) {
				imageSrc6 = T.TP.createImg(path, BulletDataAgg.imgPath6);
			}
			break;
		case 4:
			if (imageSrc4 == null) {
				imageSrc4 = T.TP.createImg(path, BulletDataAgg.imgPath4);
			}
			break;
		case 5:
			if (imageSrc6 == null) {
				imageSrc6 = T.TP.createImg(path, BulletDataAgg.imgPath6);
			}
			break;
		case 6:
			if (imageSrc6 == null) {
				imageSrc6 = T.TP.createImg(path, BulletDataAgg.imgPath6);
			}
			break;
		case 7:
			if (imageSrc7 == null) {
				imageSrc7 = T.TP.createImg(path, BulletDataAgg.imgPath7);
			}
			break;
		case 8:
			if (imageSrc8 == null) {
				imageSrc8 = T.TP.createImg(path, BulletDataAgg.imgPath8);
			}
			break;
		case 9:
			if (imageSrc8 == null) {
				imageSrc8 = T.TP.createImg(path, BulletDataAgg.imgPath8);
			}
			break;
		default:
			break;
		}
		switch (BULLET_STA) {
		case 1:
			if (imageSta1 == null) {
				imageSta1 = T.TP.createImg(path, BulletDataAgg.imgPathSta1);
			}
			break;
		}
		switch (BULLET_END) {
		case 1:
			if (imageEnd1 == null) {
				imageEnd1 = T.TP.createImg(path, BulletDataAgg.imgPathEnd1);
			}
			break;
		}
	}

	/**
	 * @function 描述：开火
	 * 
	 * @param actDirStatus
	 *            方向（0上，1下，2左，3右）
	 * @param x
	 *            子弹发出位置x
	 * @param y
	 *            子弹发出位置y
	 * @param attack
	 *            子弹攻击力
	 */
	public void fire(int actDirStatus, int x, int y, int attack) {
		// A call on a live bullet is ignored, so the caller must wait for isLive() to return false
		// before reusing this slot.
		if (!isLive) {
			isLive = true;
			this.actDirStatus = actDirStatus;
			this.actStatus = ACTION_FLY;
			// Both the flash position and the moving position start at the firing point.
			b_map_x = b_final_x = x;
			b_map_y = b_final_y = y;
			this.attack = attack;
			// Clears the previous shot's hit rectangle.
			collisionsBs[0] = 0;
			collisionsBs[1] = 0;
			collisionsBs[2] = 0;
			collisionsBs[3] = 0;
			// Restarting all three counters replays the start flash, flight loop and end animation
			// from their first frames.
			frameStaCnum = 0;
			frameFlyCnum = 0;
			frameEndCnum = 0;
		}
	}

	/**
	 * @function 描述： 画子弹
	 * 
	 * @param g
	 */
	public void paint(Graphics g) {
		try {
			if (isLive) {
				// Bounds are in map pixels. A bullet outside them dies at once, with no end
				// animation and no further collision tests.
				if(b_map_x <= GameCanvas.mc.mapW && b_map_x >= 0 && b_map_y <= GameCanvas.mc.mapH && b_map_y >= 0){
					switch (actStatus) {
					case ACTION_FLY:
						// actionFly runs first because it moves the bullet and may switch it to
						// ACTION_END. The start flash is then drawn over it at the fixed firing
						// point.
						actionFly(g);
						actionSta(g);
						break;
					case ACTION_END:
						// During the explosion, the start flash keeps playing if it has not
						// finished yet.
						actionSta(g);
						actionEnd(g);
						break;
					default:
						break;
					}
				}else{
					isLive = false;
				}
				paintDebug(g);
			}
		} catch (Exception e) {
			// Any exception from drawing or collision is logged and swallowed, so it does not
			// propagate out of paint().
			T.log("Bullet.java paint() : "+e.getMessage());
		}
	}

	/**
	 * Index into the start-flash frames. It becomes -1 once all frames have played, so the flash
	 * shows only once per shot.
	 */
	private int frameStaCnum = 0;

	/**
	 * @function 描述：开火起始状态的封包
	 * 
	 * @param g
	 */
	private void actionSta(Graphics g) {
		if (BULLET_STA == 0) {
			actStatus = ACTION_FLY;
			return;
		}
		switch (BULLET_STA) {
		case 1:
			// When the index is -1 the flash is skipped while the bullet keeps flying or
			// exploding.
			if (frameStaCnum != -1) {
				MapCtrl.paintImageX(
						g,
						imageSta1,
						b_final_x - GameCanvas.mc.camera_x(),
						b_final_y - GameCanvas.mc.camera_y(),
						BulletDataAgg.imgPathSta1_Frames[frameStaCnum], BulletDataAgg.imgPathSta1_FrameW, BulletDataAgg.imgPathSta1_FrameH);
				// Resets the clip to the whole screen before anything else is drawn.
				g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
				frameStaCnum++;
				if (frameStaCnum >= BulletDataAgg.imgPathSta1_Frames.length) {
					frameStaCnum = -1;
				}
			}
			break;
		}
	}

	private int frameFlyCnum = 0;

	/**
	 * @function 描述：飞状态的封包
	 * 
	 * @param g
	 */
	private void actionFly(Graphics g) {
		if (BULLET_FLY == 0) {
			actStatus = ACTION_END;
			return;
		}
		// The unrotated frame is used for downward flight. Up rotates it 180 degrees, and left and
		// right rotate it 90 and 270 degrees. Position changes before drawing, so with speed 8, a
		// bullet fired up from y 200 is first drawn at y 192.
		int trans = 0;
		switch (actDirStatus) {
		case BF.DIRECTION_U:// 上
			trans = Sprite.TRANS_ROT180;
			b_map_y -= speed;
			break;
		case BF.DIRECTION_D:// 下
			trans = Sprite.TRANS_NONE;
			b_map_y += speed;
			break;
		case BF.DIRECTION_L:// 左
			trans = Sprite.TRANS_ROT90;
			b_map_x -= speed;
			break;
		case BF.DIRECTION_R:// 右
			trans = Sprite.TRANS_ROT270;
			b_map_x += speed;
			break;
		}

		switch (BULLET_FLY) {
		case 1:
			MapCtrl.paintImageX(g, imageSrc4, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath1_Frames[frameFlyCnum], 16, 30, trans);
			// Vertical flight keeps the collide width and height as given. Horizontal flight swaps
			// them, and it swaps the x and y offsets too.
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 4;
				collisionsBs[1] = b_map_y - 7;
				collisionsBs[2] = BulletDataAgg.imgPath1_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath1_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 7;
				collisionsBs[1] = b_map_y - 4;
				collisionsBs[2] = BulletDataAgg.imgPath1_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath1_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath1_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 2:
			MapCtrl.paintImageX(g, imageSrc4, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath2_Frames[frameFlyCnum], 16, 45, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 4;
				collisionsBs[1] = b_map_y - 10;
				collisionsBs[2] = BulletDataAgg.imgPath2_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath2_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 10;
				collisionsBs[1] = b_map_y - 4;
				collisionsBs[2] = BulletDataAgg.imgPath2_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath2_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath2_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 3:
			MapCtrl.paintImageX(g, imageSrc6, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath3_Frames[frameFlyCnum], 15, 32, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 4;
				collisionsBs[1] = b_map_y - 8;
				collisionsBs[2] = BulletDataAgg.imgPath3_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath3_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 8;
				collisionsBs[1] = b_map_y - 4;
				collisionsBs[2] = BulletDataAgg.imgPath3_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath3_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath3_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 4:
			MapCtrl.paintImageX(g, imageSrc4, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath4_Frames[frameFlyCnum], BulletDataAgg.imgPath4_FrameW, BulletDataAgg.imgPath4_FrameH, trans);
			// Example: a kind 4 bullet at map (100, 200) flying up has a rectangle starting at
			// (95, 190), sized imgPath4_CollideW by imgPath4_CollideH. Flying left, it starts at
			// (90, 195) with the sizes swapped.
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 5;
				collisionsBs[1] = b_map_y - 10;
				collisionsBs[2] = BulletDataAgg.imgPath4_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath4_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 10;
				collisionsBs[1] = b_map_y - 5;
				collisionsBs[2] = BulletDataAgg.imgPath4_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath4_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			// Flight frames loop: the counter wraps to 0 after the last frame for as long as the
			// bullet flies.
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath4_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 5:
			MapCtrl.paintImageX(g, imageSrc6, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath5_Frames[frameFlyCnum], 15, 34, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 4;
				collisionsBs[1] = b_map_y - 8;
				collisionsBs[2] = BulletDataAgg.imgPath5_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath5_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 8;
				collisionsBs[1] = b_map_y - 4;
				collisionsBs[2] = BulletDataAgg.imgPath5_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath5_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath5_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 6:
			MapCtrl.paintImageX(g, imageSrc6, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath6_Frames[frameFlyCnum], BulletDataAgg.imgPath6_FrameW, BulletDataAgg.imgPath6_FrameH, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 4;
				collisionsBs[1] = b_map_y - 9;
				collisionsBs[2] = BulletDataAgg.imgPath6_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath6_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 9;
				collisionsBs[1] = b_map_y - 4;
				collisionsBs[2] = BulletDataAgg.imgPath6_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath6_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath6_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 7:
			MapCtrl.paintImageX(g, imageSrc7, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath7_Frames[frameFlyCnum], BulletDataAgg.imgPath7_FrameW, BulletDataAgg.imgPath7_FrameH, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 7;
				collisionsBs[1] = b_map_y - 10;
				collisionsBs[2] = BulletDataAgg.imgPath7_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath7_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 10;
				collisionsBs[1] = b_map_y - 7;
				collisionsBs[2] = BulletDataAgg.imgPath7_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath7_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath7_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 8:
			MapCtrl.paintImageX(g, imageSrc8, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath8_Frames[frameFlyCnum], BulletDataAgg.imgPath8_FrameW, BulletDataAgg.imgPath8_FrameH, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 3;
				collisionsBs[1] = b_map_y - 10;
				collisionsBs[2] = BulletDataAgg.imgPath8_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath8_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 10;
				collisionsBs[1] = b_map_y - 3;
				collisionsBs[2] = BulletDataAgg.imgPath8_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath8_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath8_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		case 9:
			MapCtrl.paintImageX(g, imageSrc8, b_map_x
					- GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPath9_Frames[frameFlyCnum], 11, 167, trans);
			if (trans == Sprite.TRANS_ROT180
					|| trans == Sprite.TRANS_NONE) {
				collisionsBs[0] = b_map_x - 3;
				collisionsBs[1] = b_map_y - 10;
				collisionsBs[2] = BulletDataAgg.imgPath9_CollideW;
				collisionsBs[3] = BulletDataAgg.imgPath9_CollideH;
			} else if (trans == Sprite.TRANS_ROT90
					|| trans == Sprite.TRANS_ROT270) {
				collisionsBs[0] = b_map_x - 10;
				collisionsBs[1] = b_map_y - 3;
				collisionsBs[2] = BulletDataAgg.imgPath9_CollideH;
				collisionsBs[3] = BulletDataAgg.imgPath9_CollideW;
			}
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameFlyCnum++;
			if (frameFlyCnum >= BulletDataAgg.imgPath9_Frames.length) {
				frameFlyCnum = 0;
			}
			break;
		default:
			break;
		}
		// Collisions are tested after the move, against the rectangle just built. Sprites are
		// checked before map tiles, and both run in the same frame.
		collideLogic_Sprite();
		collideLogic_Map();
	}

	/**
	 * Every overlapping target takes damage, because the loops never break. Once actStatus is
	 * ACTION_END, actionFly no longer runs, so a bullet deals damage during one frame only.
	 */
	private void collideLogic_Sprite() {
		if (isMy) {// 我的子弹
			// 我的子弹碰撞检测敌人和非我方的小怪兽，不碰撞主角
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				// The camera offset is added to the sprite's collide rectangle, bringing it into
				// the same map coordinates as collisionsBs.
				if (GameCanvas.aggs[i].isLive() && T.TM.intersectRect(
						collisionsBs[0], collisionsBs[1], collisionsBs[2],
						collisionsBs[3],
						GameCanvas.aggs[i].as.getCollidesX(0)
								+ GameCanvas.mc.camera_x(),
						GameCanvas.aggs[i].as.getCollidesY(0)
								+ GameCanvas.mc.camera_y(),
						GameCanvas.aggs[i].as.getCollidesWidth(0),
						GameCanvas.aggs[i].as.getCollidesHeight(0))) {
					actStatus = ACTION_END;
					GameCanvas.aggs[i].goHurt(attack);
				}
			}
			for (int i = 0; i < GameCanvas.tsB.length; i++) {
				// Only enemy tsB entries that are live and not dead can be hit by the player's
				// bullets.
				if (!GameCanvas.tsB[i].isMy && GameCanvas.tsB[i].isLive()
						&& !GameCanvas.tsB[i].isDead()
						&& T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
								collisionsBs[2], collisionsBs[3],
								GameCanvas.tsB[i].collides[0],
								GameCanvas.tsB[i].collides[1],
								GameCanvas.tsB[i].collides[2],
								GameCanvas.tsB[i].collides[3])) {
					actStatus = ACTION_END;
					GameCanvas.tsB[i].goHurt(attack);
				}
			}
		} else {// 怪兽的子弹
			// 怪兽的子弹碰撞检测我或者我放的小怪兽
			if (GameCanvas.xman.isLive() && !GameCanvas.xman.invincible
					&& T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
							collisionsBs[2], collisionsBs[3],
							GameCanvas.xman.xs.getCollidesX(0)
									+ GameCanvas.mc.camera_x(),
							GameCanvas.xman.xs.getCollidesY(0)
									+ GameCanvas.mc.camera_y(),
							GameCanvas.xman.xs.getCollidesWidth(0),
							GameCanvas.xman.xs.getCollidesHeight(0))) {
				actStatus = ACTION_END;
				GameCanvas.xman.goHurt(attack);
			}
			for (int i = 0; i < GameCanvas.tsB.length; i++) {
				if (GameCanvas.tsB[i].isMy && GameCanvas.tsB[i].isLive()
						&& !GameCanvas.tsB[i].isDead()
						&& T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
								collisionsBs[2], collisionsBs[3],
								GameCanvas.tsB[i].collides[0],
								GameCanvas.tsB[i].collides[1],
								GameCanvas.tsB[i].collides[2],
								GameCanvas.tsB[i].collides[3])) {
					actStatus = ACTION_END;
					GameCanvas.tsB[i].goHurt(attack);
				}
			}
		}
		// 炸弹
		for (int i = 0; i < GameCanvas.ambs.length; i++) {
			if (GameCanvas.ambs[i].isLive()
					&& T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
							collisionsBs[2], collisionsBs[3],
							GameCanvas.ambs[i].collides[0],
							GameCanvas.ambs[i].collides[1],
							GameCanvas.ambs[i].collides[2],
							GameCanvas.ambs[i].collides[3])) {
				actStatus = ACTION_END;
				GameCanvas.ambs[i].goHurt();
			}
		}
		// 地雷
		for (int i = 0; i < GameCanvas.mbs.length; i++) {
			if (GameCanvas.mbs[i].isLive()
					&& T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
							collisionsBs[2], collisionsBs[3],
							GameCanvas.mbs[i].collidesCheck[0],
							GameCanvas.mbs[i].collidesCheck[1],
							GameCanvas.mbs[i].collidesCheck[2],
							GameCanvas.mbs[i].collidesCheck[3])) {
				actStatus = ACTION_END;
				GameCanvas.mbs[i].goHurt(attack);
			}
		}
		// 怪兽血球
		if (GameCanvas.mh.isLive()
				&& T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
						collisionsBs[2], collisionsBs[3],
						GameCanvas.mh.collidesCheck[0],
						GameCanvas.mh.collidesCheck[1],
						GameCanvas.mh.collidesCheck[2],
						GameCanvas.mh.collidesCheck[3])) {
			actStatus = ACTION_END;
			GameCanvas.mh.goHurt(attack);
		}
	}

	private int startI;
	private int startJ;
	private short[][][] fireCollidesCheck;

	/**
	 * Checks only a COLLIDES_Buffer-square window of tiles around the bullet, not the whole map.
	 */
	private void collideLogic_Map() {
		// Tile indices of the bullet. Example with unit 20 and COLLIDES_Buffer 5: x 45 gives
		// column 2, so the window starts at column 0. At x 5 the start would be -2, and it is
		// clamped to 0.
		int ii = b_map_x / GameCanvas.mc.unit;
		int jj = b_map_y / GameCanvas.mc.unit;
		int xx = (ii - (GameCanvas.mc.COLLIDES_Buffer - 1) / 2);
		int yy = (jj - (GameCanvas.mc.COLLIDES_Buffer - 1) / 2);

		// Clamping keeps startI + i and startJ + j inside moveCollides, which assumes the map is
		// at least COLLIDES_Buffer tiles wide and high.
		if (xx < 0) {
			xx = 0;
		} else if (xx > (GameCanvas.mc.mapWNum - GameCanvas.mc.COLLIDES_Buffer)) {
			xx = (GameCanvas.mc.mapWNum - GameCanvas.mc.COLLIDES_Buffer);
		}
		if (yy < 0) {
			yy = 0;
		} else if (yy > (GameCanvas.mc.mapHNum - GameCanvas.mc.COLLIDES_Buffer)) {
			yy = (GameCanvas.mc.mapHNum - GameCanvas.mc.COLLIDES_Buffer);
		}

		startI = xx;
		startJ = yy;

		for (int i = 0; i < GameCanvas.mc.COLLIDES_Buffer; i++) {
			for (int j = 0; j < GameCanvas.mc.COLLIDES_Buffer; j++) {
				// Slot 4 of moveCollides is the tile's live flag. Only live tiles are copied and
				// tested.
				if (GameCanvas.mc.moveCollides[startI + i][startJ + j][4] == GameCanvas.mc.COLLIDES_LIVE) {
					fireCollidesCheck[i][j][0] = GameCanvas.mc.moveCollides[startI
							+ i][startJ + j][0];
					fireCollidesCheck[i][j][1] = GameCanvas.mc.moveCollides[startI
							+ i][startJ + j][1];
					fireCollidesCheck[i][j][2] = GameCanvas.mc.moveCollides[startI
							+ i][startJ + j][2];
					fireCollidesCheck[i][j][3] = GameCanvas.mc.moveCollides[startI
							+ i][startJ + j][3];
					// Slots 4 and 5 keep the tile's absolute column and row, so mc.goHurt can find
					// the tile that was hit.
					fireCollidesCheck[i][j][4] = (short) (startI + i);
					fireCollidesCheck[i][j][5] = (short) (startJ + j);
					fireCollidesCheck[i][j][6] = GameCanvas.mc.COLLIDES_LIVE;// 状态
					fireCollidesCheck[i][j][7] = GameCanvas.mc.moveCollides[startI
							+ i][startJ + j][5];

					// A slot 7 value of -1, copied from moveCollides slot 5, makes the tile
					// ignored by bullets even though it is live.
					if (fireCollidesCheck[i][j][7] != -1 && 
							T.TM.intersectRect(collisionsBs[0], collisionsBs[1],
									collisionsBs[2], collisionsBs[3],
									fireCollidesCheck[i][j][0],
									fireCollidesCheck[i][j][1],
									fireCollidesCheck[i][j][2],
									fireCollidesCheck[i][j][3])) {
						actStatus = ACTION_END;
						GameCanvas.mc.goHurt(attack, fireCollidesCheck[i][j][4],
								fireCollidesCheck[i][j][5]);
					}
				} else {
					// For a dead tile only the state slot is updated, and its other slots keep
					// values from an earlier call.
					fireCollidesCheck[i][j][6] = GameCanvas.mc.COLLIDES_DEAD;
				}
			}
		}
	}

	private int frameEndCnum = 0;

	/**
	 * 
	 * @function 描述： 子弹爆炸结束
	 * 
	 * @param g
	 */
	private void actionEnd(Graphics g) {
		// With no end animation the bullet dies as soon as it hits.
		if (BULLET_END == 0) {
			isLive = false;
			return;
		}

		switch (BULLET_END) {
		case 1:
			MapCtrl.paintImageX(
					g,
					imageEnd1,
					b_map_x - GameCanvas.mc.camera_x(),
					b_map_y - GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPathEnd1_Frames[frameEndCnum], BulletDataAgg.imgPathEnd1_FrameW, BulletDataAgg.imgPathEnd1_FrameH);
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			frameEndCnum++;
			// After the last explosion frame the bullet goes dead and its counter is reset, ready
			// for the next fire().
			if (frameEndCnum >= BulletDataAgg.imgPathEnd1_Frames.length) {
				isLive = false;
				frameEndCnum = 0;
			}
			break;
		}
	}

	private void paintDebug(Graphics g) {
	}

	/**
	 * 描述： 返回子弹是否存在
	 * 
	 * @return
	 */
	public boolean isLive() {
		return isLive;
	}

	/**
	 * Lets callers tell which side fired this bullet.
	 */
	public boolean isMy() {
		return isMy;
	}
}
