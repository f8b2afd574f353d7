/*
 * A fixed map turret, placed once by impl and then run each frame from paint. paint first runs the
 * firing AI and the repair check, then draws the body by facing and state, the damage overlay and
 * the repair indicator. The firing AI builds a 20-pixel strip from the turret along its facing,
 * and when a target overlaps it, may fire from a one-slot bullet pool for its side. hpc reaches 0
 * only through goHurt. A dead own-side turret is restored to full hp by 120 repair calls made
 * while the player overlaps it.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;
import com.bf.sprite.aggressor.BulletAgg;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Turret {
	public boolean isMy = false;// true 我方炮台,false 敌方炮台
	/**
	 * Facing from 0 to 3: 0 fires toward smaller y, 1 toward larger y, 2 toward smaller x, 3
	 * toward larger x. Any other value sets no fire strip and fires nothing, and trans stays 0.
	 */
	private int actDirStatus;
	// ////////////////////////
	// 基础对象
	private String path = "/pic/spx/other/";
	/**
	 * Nothing in this class clears this flag, so impl takes effect only on its first call.
	 */
	private boolean isLive = false;
	/**
	 * Recomputed on each paint by waitIngLogic; it gates repair, repair_ and the wrench drawing.
	 */
	private boolean isAllowR = false;
	/**
	 * Centre point of the turret in map coordinates; drawing subtracts the camera offset.
	 */
	public int b_map_x;
	public int b_map_y;
	public int b_scr_x;
	public int b_scr_y;
	// ////////////////////////
	// 炮塔图片
	private static Image imageSrc1;
	/**
	 * The turret image is a strip of 7 frames of 42x43: frame 0 is idle, frames 1 and 2 are
	 * firing, and frames 3 to 6 are overlays.
	 */
	public static final int imgPath1_Frame = 7;
	public static final int imgPath1_FrameW = 42;
	public static final int imgPath1_FrameH = 43;
	public short[] fireFrames = { 1, 2 };
	private int fireFramec;
	// ///////////////////////
	// 维修图片
	private static Image imageSrc2;
	/**
	 * Vertical bob offsets for the wrench and its label, one step per painted frame.
	 */
	private short[] frames = { 0, 1, 2, 1, 0, -1, -2, -1, };
	private int framec;
	// ///////////////////////
	// 图片路径
	public static final String imgPath1 = "turret.png";
	public static final String imgPath2 = "wrench.png";
	// /////////////////////////////
	// 边框
	private static final int collidew = 62;
	private static final int collideh = 62;
	public int[] collides = new int[4];
	// //////////////////////////////////
	// 维修参数
	private int repairc = 0;
	/**
	 * Serves both as the repair goal and as degrees of the progress arc, so a full circle means
	 * repaired.
	 */
	private final int repairo = 360;
	private int arcNum = 20;
	private int T_Status;
	private final int T_Wait = 1;
	private final int T_Fire = 2;
	// ////////////////////////////
	// HP参数
	private int hpc;
	/**
	 * With integer math the bands are 33 (hpo*1/3) and 66 (hpo*2/3).
	 */
	private int hpo = 100;
	// 开火边框
	private int[] fireCollides = new int[4];
	// ///////////////////////////////
	// 我方敌方子弹
	public BulletAgg[] bs = new BulletAgg[1];
	private int attack = 2;
	public BulletAgg[] bs_ = new BulletAgg[1];
	private int attack_ = 5;

	// 构造函数
	public Turret() {
		initData();
		loadingImage();
	}

	// 初始化数据
	private void initData() {
		// 实例化子弹
		for (int i = 0; i < bs.length; i++) {
			bs[i] = new BulletAgg(1, true);
		}
		for (int i = 0; i < bs_.length; i++) {
			bs_[i] = new BulletAgg(1, false);
		}
	}

	// 加载图片
	private void loadingImage() {
		if (imageSrc1 == null) {
			imageSrc1 = T.TP.createImg(path, imgPath1);
		}
		if (imageSrc2 == null) {
			imageSrc2 = T.TP.createImg(path, imgPath2);
		}
	}

	// 初始化数据
	public void impl(int x, int y, boolean isMy, int actDirStatus) {
		// A repeat call on a live turret leaves its position, side and hp unchanged.
		if (!isLive) {
			isLive = true;
			this.isMy = isMy;
			this.actDirStatus = actDirStatus;
			this.b_map_x = x;
			this.b_map_y = y;
			T_Status = T_Wait;
			hpc = hpo;
		}
	}

	// 维修
	public void repair() {
		if (isLive && isAllowR) {
			// For example, repairc goes 0, 3, ... 357, 360; the 120th call reaches 360, resets it
			// to 0 and refills hp.
			repairc += 3;
			if (repairc >= repairo) {
				repairc = 0;
				hpc = hpo;// 维修成功加满血
			}
		}
	}

	// 取消维修
	public void repair_() {
		if (isLive && isAllowR) {
			repairc = 0;
		}
	}

	// 开火
	private void fireActionAi() {
		// The muzzle sits 20 pixels ahead of the centre in the facing direction.
		switch (actDirStatus) {
		case 0:
			if (isMy) {
				show_bs(actDirStatus, b_map_x, b_map_y - 20);
			} else {
				show_bs_(actDirStatus, b_map_x, b_map_y - 20);
			}
			break;
		case 1:
			if (isMy) {
				show_bs(actDirStatus, b_map_x, b_map_y + 20);
			} else {
				show_bs_(actDirStatus, b_map_x, b_map_y + 20);
			}
			break;
		case 2:
			if (isMy) {
				show_bs(actDirStatus, b_map_x - 20, b_map_y);
			} else {
				show_bs_(actDirStatus, b_map_x - 20, b_map_y);
			}
			break;
		case 3:
			if (isMy) {
				show_bs(actDirStatus, b_map_x + 20, b_map_y);
			} else {
				show_bs_(actDirStatus, b_map_x + 20, b_map_y);
			}
			break;
		}
	}

	// 炮塔绘画
	public void paint(Graphics g) {
		try {
			if (isLive) {
				// AI runs before drawing, so a shot fired now switches to T_Fire and draws its
				// first fire frame in this same paint.
				fireIngLogicAi();
				waitIngLogic();
				// 朝向对应值
				int trans = 0;
				switch (actDirStatus) {
				case 0:
					trans = Sprite.TRANS_ROT180;
					break;
				case 1:
					trans = Sprite.TRANS_NONE;
					break;
				case 2:
					trans = Sprite.TRANS_ROT90;
					break;
				case 3:
					trans = Sprite.TRANS_ROT270;
					break;
				}
				switch (T_Status) {
				case T_Wait:
					MapCtrl.paintImageX(g, imageSrc1, b_map_x
							- GameCanvas.mc.camera_x(), b_map_y
							- GameCanvas.mc.camera_y(), 0, imgPath1_FrameW,
							imgPath1_FrameH, trans);
					break;
				case T_Fire:
					MapCtrl.paintImageX(g, imageSrc1, b_map_x
							- GameCanvas.mc.camera_x(), b_map_y
							- GameCanvas.mc.camera_y(), fireFrames[fireFramec],
							imgPath1_FrameW, imgPath1_FrameH, trans);
					// Each paint advances one fire frame; after frames 1 and 2 the turret returns
					// to idle.
					fireFramec++;
					if (fireFramec >= fireFrames.length) {
						T_Status = T_Wait;
						fireFramec = 0;
					}
					break;
				}
				collides[0] = b_map_x - 21;
				collides[1] = b_map_y - 21;
				collides[2] = imageSrc1.getWidth();
				// Height is divided by the frame count, so the box covers a single frame.
				collides[3] = imageSrc1.getHeight() / imgPath1_Frame;

				// 血量状况
				paintHpStatus(g, trans);
				// 增加HP
				paintWrench(g, trans);

				// 清理剪切区
				g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
				paintDebug(g);
			}
		} catch (Exception e) {
			// A failure is only logged, and this turret skips the rest of its drawing for the
			// frame.
			T.log("Turret.java paint() : " + e.getMessage());
		}
	}

	// 开火AI逻辑
	private void fireIngLogicAi() {
		// A turret at 0 hp neither aims nor fires.
		if (hpc != 0) {
			// 开火范围 ,朝向,地图宽高
			int w_, h_;
			// Own turrets reach across the whole map; enemy turrets reach only one screen size.
			if (isMy) {
				// 地图宽高
				w_ = GameCanvas.mc.mapW;
				h_ = GameCanvas.mc.mapH;
			} else {
				// 屏幕宽高
				w_ = ICanvas.sWidth;
				h_ = ICanvas.sHeight;
			}
			switch (actDirStatus) {
			case 0:
				// Example: facing 0 at (100,300) with h_ 240 gives x 90..110 and y 60..300.
				fireCollides[0] = b_map_x - 10;
				fireCollides[1] = b_map_y - h_;
				fireCollides[2] = 20;
				fireCollides[3] = h_;
				break;
			case 1:
				fireCollides[0] = b_map_x - 10;
				fireCollides[1] = b_map_y;
				fireCollides[2] = 20;
				fireCollides[3] = h_;
				break;
			case 2:
				fireCollides[0] = b_map_x - w_;
				fireCollides[1] = b_map_y - 10;
				fireCollides[2] = w_;
				fireCollides[3] = 20;
				break;
			case 3:
				fireCollides[0] = b_map_x;
				fireCollides[1] = b_map_y - 10;
				fireCollides[2] = w_;
				fireCollides[3] = 20;
				break;
			}

			if (isMy) {
				// 敌人开火子弹检测
				for (int i = 0; i < GameCanvas.aggs.length; i++) {
					if (GameCanvas.aggs[i].isLive()) {
						if (T.TM.intersectRect(fireCollides[0], fireCollides[1],
								fireCollides[2], fireCollides[3],
								GameCanvas.aggs[i].as.getCollidesX(0)
										+ GameCanvas.mc.camera_x(),
								GameCanvas.aggs[i].as.getCollidesY(0)
										+ GameCanvas.mc.camera_y(),
								GameCanvas.aggs[i].as.getCollidesWidth(0),
								GameCanvas.aggs[i].as.getCollidesHeight(0))) {
							// Combined with the 1-in-2 roll in show_bs, each overlapping enemy
							// gives a 1-in-20 chance of a shot per frame.
							if (T.getRandom(10) == 0) {
								// 开火
								fireActionAi();
							}
							// A separate 1-in-10 roll makes the enemy call show_bs_Back with this
							// turret's facing.
							if (T.getRandom(10) == 0) {
								// 子弹反射
								GameCanvas.aggs[i].show_bs_Back(actDirStatus);
							}
						}
					}
				}
			} else {
				// 人物开炮检测
				if (GameCanvas.xman.isLive() && !GameCanvas.xman.invincible) {
					if (T.TM.intersectRect(fireCollides[0], fireCollides[1],
							fireCollides[2], fireCollides[3],
							GameCanvas.xman.xs.getCollidesX(0)
									+ GameCanvas.mc.camera_x(),
							GameCanvas.xman.xs.getCollidesY(0)
									+ GameCanvas.mc.camera_y(),
							GameCanvas.xman.xs.getCollidesWidth(0),
							GameCanvas.xman.xs.getCollidesHeight(0))) {
						if (T.getRandom(10) == 0) {
							// 开火
							fireActionAi();
						}
					}
				}
				// 我方导弹炮弹检测
				for (int i = 0; i < GameCanvas.mbs.length; i++) {
					if (GameCanvas.mbs[i].isLive()) {
						if (T.TM
								.intersectRect(fireCollides[0], fireCollides[1],
										fireCollides[2], fireCollides[3],
										GameCanvas.mbs[i].collidesCheck[0],
										GameCanvas.mbs[i].collidesCheck[1],
										GameCanvas.mbs[i].collidesCheck[2],
										GameCanvas.mbs[i].collidesCheck[3])) {
							// Missile boxes are compared without a camera offset. Combined with
							// show_bs_'s 1-in-3 roll, the chance is 1 in 15 per frame.
							if (T.getRandom(5) == 0) {
								// 开火
								fireActionAi();
							}
						}
					}
				}
			}
		}
	}

	// 血量状况
	private void paintHpStatus(Graphics g, int trans) {
		// Overlay frame by hp: 0 gives 6, 1..32 gives 5, 33..65 gives 4, and 66..99 gives 3. For
		// example, hpc 50 draws frame 4, and full hp draws none.
		if (hpc == 0) {
			MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(),
					b_map_y - GameCanvas.mc.camera_y(), 6, imgPath1_FrameW,
					imgPath1_FrameH, trans);
		} else if (hpc > 0 && hpc < hpo * 1 / 3) {
			MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(),
					b_map_y - GameCanvas.mc.camera_y(), 5, imgPath1_FrameW,
					imgPath1_FrameH, trans);
		} else if (hpc >= hpo * 1 / 3 && hpc < hpo * 2 / 3) {
			MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(),
					b_map_y - GameCanvas.mc.camera_y(), 4, imgPath1_FrameW,
					imgPath1_FrameH, trans);
		} else if (hpc >= hpo * 2 / 3 && hpc < hpo) {
			MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(),
					b_map_y - GameCanvas.mc.camera_y(), 3, imgPath1_FrameW,
					imgPath1_FrameH, trans);
		}
	}

	// 增加HP
	private void paintWrench(Graphics g, int trans) {
		if (isAllowR) {
			// Under 180 draws red with frame 3, 180..269 yellow with frame 4, and 270 and up green
			// with frame 5. The colour chosen here also fills the arc below.
			if (repairc > 0 && repairc < 180) {
				g.setColor(255, 0, 0);
				MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(), b_map_y
						- GameCanvas.mc.camera_y(), 3, imgPath1_FrameW, imgPath1_FrameH,
						trans);
			} else if (repairc >= 180 && repairc < 270) {
				g.setColor(255, 255, 0);
				MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(), b_map_y
						- GameCanvas.mc.camera_y(), 4, imgPath1_FrameW, imgPath1_FrameH,
						trans);
			} else if (repairc >= 270) {
				g.setColor(10, 252, 10);
				MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(), b_map_y
						- GameCanvas.mc.camera_y(), 5, imgPath1_FrameW, imgPath1_FrameH,
						trans);
			}
			// The sweep equals repairc in degrees, so progress grows from 0 toward a full circle.
			g.fillArc(b_map_x - arcNum / 2 - GameCanvas.mc.camera_x(), b_map_y
					- arcNum / 2 - GameCanvas.mc.camera_y(), arcNum, arcNum, 0,
					repairc);
			MapCtrl.paintImageX(g, imageSrc2, b_map_x - GameCanvas.mc.camera_x(), b_map_y
					- GameCanvas.mc.camera_y() + frames[framec],
					3);
			T.TS.paintStringX(
					g,
					"1",
					b_map_x
							- GameCanvas.mc.camera_x()
							- (g.getFont().stringWidth("1") / 2),
					b_map_y - GameCanvas.mc.camera_y()
							- (g.getFont().getHeight() / 2) + frames[framec],
					255, 180, 0, 116, 50, 7, 0);
			// The bob index wraps after the 8 offsets.
			framec++;
			if (framec >= frames.length) {
				framec = 0;
			}
		}
	}

	// 调试
	private void paintDebug(Graphics g) {
	}

	// 打开维修状态逻辑
	private void waitIngLogic() {
		// Only own-side turrets can become repairable; enemy turrets keep isAllowR false.
		if (isMy) {
			if (T.TM
					.intersectRect(
							b_map_x - collidew / 2,
							b_map_y - collideh / 2,
							collidew, collideh,
							GameCanvas.xman.xs.getCollidesX(0)
									+ GameCanvas.mc.camera_x(),
							GameCanvas.xman.xs.getCollidesY(0)
									+ GameCanvas.mc.camera_y(),
							GameCanvas.xman.xs.getCollidesWidth(0),
							GameCanvas.xman.xs.getCollidesHeight(0)) && hpc == 0) {
				isAllowR = true;
			} else {
				isAllowR = false;
				// Moving away, or having hp above 0, drops any partial repair progress.
				repairc = 0;
			}
		}
	}

	// 是否存活
	public boolean isLive() {
		return isLive;
	}

	// 是否死亡
	public boolean isDead() {
		// Reports 0 hp only, regardless of isLive.
		if (hpc == 0) {
			return true;
		}
		return false;
	}

	// 炮受伤
	public void goHurt(int hp) {
		// Example: at hpc 5, a hit of 5 fails the first test and lands here, zeroing hp, paying 40
		// and showing the explosion. Further hits at 0 do nothing, so the reward comes once per
		// death.
		if (hpc > hp) {
			// 掉血
			hpc -= hp;
		} else if (hpc > 0) {
			hpc = 0;
			GameCanvas.moneyUp(40);
			// 爆炸特效
			GameCanvas.show_bts(b_map_x, b_map_y);
		}
	}

	// 我方子弹发射
	private void show_bs(int actDirStatus, int x, int y) {
		// Half the time nothing fires. If the only bullet is still live, nothing fires and the
		// state stays unchanged.
		if (T.getRandom(2) == 0) {
			for (int i = 0; i < bs.length; i++) {
				if (!bs[i].isLive()) {
					bs[i].fire(actDirStatus, x, y, attack);
					T_Status = T_Fire;// 切换成开炮状态
					break;
				}
			}
		}
	}

	// 敌方子弹发射
	private void show_bs_(int actDirStatus, int x, int y) {
		if (T.getRandom(3) == 0) {
			for (int i = 0; i < bs_.length; i++) {
				if (!bs_[i].isLive()) {
					bs_[i].fire(actDirStatus, x, y, attack_);
					T_Status = T_Fire;// 切换成开炮状态
					break;
				}
			}
		}
	}

}
