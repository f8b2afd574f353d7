/*
 * Runs a strike against a player who stays still. Once opened, and while isRun is set, it samples
 * the player's map position every two seconds and locks onto that spot when two samples match. It
 * then plays a lock-on animation there and drops a projectile from the top of the map onto the
 * spot. On impact it checks a square around the spot for damage to the player, starts blood and
 * explosion effects, and goes back to waiting. paint drives the whole cycle through tmStatus, and
 * both images are static and loaded once for all instances.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TrackingMissiles {
	private String path = "/pic/spx/other/";
	private boolean isLive = false;
	public int b_map_x;
	public int b_map_y;
	public int b_scr_x;
	public int b_scr_y;
	private static Image imageSrc1;
	private static Image imageSrc2;
	private int frameCnum = 0;
	public static final String imgPath1 = "tm_1.png";
	public static final int imgPath1_Frame = 2;
	public static final int imgPath1_FrameW = 65;
	public static final int imgPath1_FrameH = 65;
	/**
	 * 36 alternating frames, so the lock-on animation lasts 36 paint calls.
	 */
	public static final short[] imgPath1_Frames = new short[] { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0,
			1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1 };
	public static final String imgPath2 = "tm_2.png";
	/**
	 * Damage square, 100 by 100 pixels, centred on the locked point.
	 */
	public static final int collidew = 100;
	public static final int collideh = 100;
	private int tmStatus;
	private final int TM_WaitIng = 1;
	private final int TM_LockIng = 2;
	private final int TM_Explosion = 3;
	private int attack = 2;
	/**
	 * Pixels the falling projectile moves down per frame.
	 */
	private int speed = 50;
	private int xmanWait_Delay = 2000;// 导弹追踪间隔
	private long xmanWait_Time;
	private long xmanWait_LastTime;
	/**
	 * Player position from the previous sample, compared with the next one.
	 */
	private int xmanSpx_map_x;
	private int xmanSpx_map_y;
	/**
	 * Map y of the falling projectile; reset to 0 when the drop starts.
	 */
	private int eh;
	public boolean isRun = false;

	public TrackingMissiles() {
		loadingImage();
	}

	/**
	 * 加载资源
	 */
	private void loadingImage() {
		if (imageSrc1 == null) {
			imageSrc1 = T.TP.createImg(path, imgPath1);
		}
		if (imageSrc2 == null) {
			imageSrc2 = T.TP.createImg(path, imgPath2);
		}
	}

	/**
	 * 导弹锁定开启
	 */
	public void open() {
		// Reopening while live does nothing, so a cycle in progress is not restarted.
		if (!isLive) {
			isLive = true;
			tmStatus = TM_WaitIng;
		}
	}

	/**
	 * 关闭
	 */
	public void close() {
		if (isLive) {
			isLive = false;
		}
	}

	/**
	 * 绘制逻辑
	 */
	public void paint(Graphics g) {
		// An exception while drawing is logged and that frame skipped rather than passed to the
		// caller.
		try {
			if (isLive && GameCanvas.xman.isLive() && isRun) {
				switch (tmStatus) {
				case TM_WaitIng:// 等待间隔
					// Nothing is drawn while waiting.
					waitIngLogic();
					break;
				case TM_LockIng:// 锁定开启动画
					MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(), b_map_y
							- GameCanvas.mc.camera_y(), imgPath1_Frames[frameCnum], imgPath1_FrameW, imgPath1_FrameH);
					// Resets the clip to the whole screen after the frame is drawn.
					g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
					frameCnum++;
					// After the last frame, the drop starts from map y 0.
					if (frameCnum >= imgPath1_Frames.length) {
						tmStatus = TM_Explosion;
						frameCnum = 0;
						eh = 0;
					}
					break;
				case TM_Explosion:// 爆炸前奏
					// eh advances before drawing, so the first drawn position is 50. With b_map_y
					// 300 and a 40-pixel-tall image the drop ends once eh reaches 280, on the
					// sixth frame at 300.
					MapCtrl.paintImageX(g, imageSrc2, b_map_x - GameCanvas.mc.camera_x(), (eh += speed)
							- GameCanvas.mc.camera_y(), Graphics.HCENTER | Graphics.VCENTER);
					if (eh >= b_map_y - (imageSrc2.getHeight() / 2)) {
						tmStatus = TM_WaitIng;// 切换回等待模式
						// Restarting the timer makes the next sample wait a full two seconds after
						// the blast.
						xmanWait_Time = System.currentTimeMillis();// 当前时间
						explosionLogic();// 同时判断伤害
						GameCanvas.show_bts(b_map_x, b_map_y - 15);// 开启血花效果
						GameCanvas.show_bts(b_map_x - 15, b_map_y + 15);// 开启血花效果
						GameCanvas.show_bts(b_map_x + 15, b_map_y + 15);// 开启血花效果
						GameCanvas.show_cts(b_map_x, b_map_y);// 开启爆炸效果
					}
					paintDebug(g);
					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
			T.log("TM.java paint() : " + e.getMessage());
		}
	}

	private void paintDebug(Graphics g) {
	}

	private void waitIngLogic() {
		xmanWait_LastTime = System.currentTimeMillis();// 当前时间
		// xmanWait_Time starts at 0, so the first call samples at once.
		if (xmanWait_LastTime - xmanWait_Time >= xmanWait_Delay) {
			xmanWait_Time = xmanWait_LastTime;
			// 玩家在间隔内未移动则锁定其位置
			if (GameCanvas.xman.spx_map_x == xmanSpx_map_x && GameCanvas.xman.spx_map_y == xmanSpx_map_y) {
				tmStatus = TM_LockIng;
				b_map_x = GameCanvas.xman.spx_map_x;
				b_map_y = GameCanvas.xman.spx_map_y;
			} else {
				xmanSpx_map_x = GameCanvas.xman.spx_map_x;
				xmanSpx_map_y = GameCanvas.xman.spx_map_y;
			}
		}
	}

	private void explosionLogic() {
		// Camera offset is added to the player box so it compares with the map-pixel damage
		// square; a hit deals attack damage (2).
		if (T.TM
				.intersectRect(b_map_x - (collidew / 2), b_map_y - (collideh / 2), collidew, collideh,
						GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.xman.xs
								.getCollidesY(0)
								+ GameCanvas.mc.camera_y(), GameCanvas.xman.xs.getCollidesWidth(0),
						GameCanvas.xman.xs.getCollidesHeight(0))) {
			GameCanvas.xman.goHurt(attack);
		}
	}

	public boolean isLive() {
		return isLive;
	}

}
