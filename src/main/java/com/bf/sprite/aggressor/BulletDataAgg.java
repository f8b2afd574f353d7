/*
 * Describes nine enemy bullet images, one trail animation and one end animation as constants. Each
 * bullet image has a file name, frame count, frame size, a smaller collision size and a frame
 * sequence, while the trail and end images carry hand-written sequences. The BULLET_n groups tie
 * each bullet id to fly image n, and all of them share trail and end set 1. The speed and cool
 * tables have twelve entries each: speed steps down from 25 to 20 in groups of three, and cool
 * falls by one per entry from 19 to 8.
 */
package com.bf.sprite.aggressor;

public class BulletDataAgg {
	// ----------------------------------------------------------------------------------
	public static final String imgPath1 = "aggbullet_1.png";
	/**
	 * Frame count of the image; the matching _Frames array is sized from it.
	 */
	public static final short imgPath1_Frame = 1;
	public static final short imgPath1_FrameW = 16;
	public static final short imgPath1_FrameH = 30;
	/**
	 * Collision size is smaller than the drawn frame: here 8 by 15 is half of 16 by 30, but images
	 * 7 to 9 cap the height at 20.
	 */
	public static final short imgPath1_CollideW = 8;
	public static final short imgPath1_CollideH = 15;
	/**
	 * new short[1] holds a single 0, so the sequence shows frame 0 only; final fixes the array
	 * reference, but its entries can still be changed at run time.
	 */
	public static final short[] imgPath1_Frames = new short[imgPath1_Frame];

	public static final String imgPath2 = "aggbullet_2.png";
	public static final short imgPath2_Frame = 1;
	public static final short imgPath2_FrameW = 16;
	public static final short imgPath2_FrameH = 45;
	public static final short imgPath2_CollideW = 8;
	public static final short imgPath2_CollideH = 20;
	/**
	 * Changing imgPath2_Frame resizes this array but fills it with zeros, so a multi-frame image
	 * also needs real indices written in.
	 */
	public static final short[] imgPath2_Frames = new short[imgPath2_Frame];

	public static final String imgPath3 = "aggbullet_3.png";
	public static final short imgPath3_Frame = 1;
	public static final short imgPath3_FrameW = 15;
	public static final short imgPath3_FrameH = 32;

	public static final short imgPath3_CollideW = 8;
	public static final short imgPath3_CollideH = 16;
	public static final short[] imgPath3_Frames = new short[imgPath3_Frame];

	public static final String imgPath4 = "aggbullet_4.png";
	public static final short imgPath4_Frame = 1;// 帧数
	public static final short imgPath4_FrameW = 20;// 宽
	public static final short imgPath4_FrameH = 47;// 高

	public static final short imgPath4_CollideW = 10;
	public static final short imgPath4_CollideH = 20;

	public static final short[] imgPath4_Frames = new short[imgPath4_Frame];

	public static final String imgPath5 = "aggbullet_5.png";
	public static final short imgPath5_Frame = 1;// 帧数
	public static final short imgPath5_FrameW = 15;// 宽
	public static final short imgPath5_FrameH = 34;// 高

	public static final short imgPath5_CollideW = 8;
	public static final short imgPath5_CollideH = 17;

	public static final short[] imgPath5_Frames = new short[imgPath5_Frame];

	public static final String imgPath6 = "aggbullet_6.png";
	public static final short imgPath6_Frame = 1;// 帧数
	public static final short imgPath6_FrameW = 16;// 宽
	public static final short imgPath6_FrameH = 36;// 高
	public static final short imgPath6_CollideW = 8;
	public static final short imgPath6_CollideH = 18;
	public static final short[] imgPath6_Frames = new short[imgPath6_Frame];

	public static final String imgPath7 = "aggbullet_7.png";
	public static final short imgPath7_Frame = 1;// 帧数
	public static final short imgPath7_FrameW = 30;// 宽
	public static final short imgPath7_FrameH = 53;// 高
	/**
	 * Collision width 15 is half of 30, but height 20 is well under half of 53.
	 */
	public static final short imgPath7_CollideW = 15;
	public static final short imgPath7_CollideH = 20;
	public static final short[] imgPath7_Frames = new short[imgPath7_Frame];

	public static final String imgPath8 = "aggbullet_8.png";
	public static final short imgPath8_Frame = 1;// 帧数
	public static final short imgPath8_FrameW = 11;// 宽
	/**
	 * A tall, thin 11 by 109 frame, while the collision box stays 6 by 20.
	 */
	public static final short imgPath8_FrameH = 109;// 高
	public static final short imgPath8_CollideW = 6;
	public static final short imgPath8_CollideH = 20;
	public static final short[] imgPath8_Frames = new short[imgPath8_Frame];

	public static final String imgPath9 = "aggbullet_9.png";
	public static final short imgPath9_Frame = 1;// 帧数
	public static final short imgPath9_FrameW = 11;// 宽
	/**
	 * Same width as image 8 with height 167; collision size stays 6 by 20.
	 */
	public static final short imgPath9_FrameH = 167;// 高
	public static final short imgPath9_CollideW = 6;
	public static final short imgPath9_CollideH = 20;
	public static final short[] imgPath9_Frames = new short[imgPath9_Frame];
	
	// ----------------------------------------------------------------------------------
	// 残影1 和子弹第一种图片对应
	public static final String imgPathSta1 = "aggbullet_sta_1.png";
	/**
	 * Five frames; imgPathSta1_Frames lists 11 steps over indices 0 to 4, so each index must stay
	 * below this count.
	 */
	public static final short imgPathSta1_Frame = 5;// 帧数
	public static final short imgPathSta1_FrameW = 30;// 宽
	public static final short imgPathSta1_FrameH = 30;// 高

	/**
	 * Frame 0 shows once, frames 1 and 2 twice, frames 3 and 4 three times, so the trail lingers
	 * on its last frames and ends on frame 4.
	 */
	public static final short[] imgPathSta1_Frames =

	new short[] {

						0, 1, 1, 2, 2, 3, 3, 3, 4, 4, 4

					};
	// ----------------------------------------------------------------------------------
	// 结束图片1 和子弹第一种图片对应
	public static final String imgPathEnd1 = "aggbullet_end_1.png";
	/**
	 * Five square frames of 42 by 42; the sequence below must use only indices 0 to 4.
	 */
	public static final short imgPathEnd1_Frame = 5;// 帧数
	public static final short imgPathEnd1_FrameW = 42;// 宽
	public static final short imgPathEnd1_FrameH = 42;// 高

	/**
	 * Each of the five frames shows twice, giving ten steps in order.
	 */
	public static final short[] imgPathEnd1_Frames =

	new short[] {

						0, 0, 1, 1, 2, 2, 3, 3, 4, 4

					};
	// ----------------------------------------------------------------------------------
	public static final short BULLET_1 = 1;
	/**
	 * Bullet id, fly image number, and trail and end set numbers; the fly number matches the
	 * imgPathN suffix above.
	 */
	public static final short BULLET_FLY_1 = 1;
	public static final short BULLET_STA_1 = 1;
	public static final short BULLET_END_1 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_2 = 2;
	public static final short BULLET_FLY_2 = 2;
	/**
	 * Only set 1 of the trail and end images exists here, so every STA and END value is 1.
	 */
	public static final short BULLET_STA_2 = 1;
	public static final short BULLET_END_2 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_3 = 3;
	public static final short BULLET_FLY_3 = 3;
	public static final short BULLET_STA_3 = 1;
	public static final short BULLET_END_3 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_4 = 4;
	public static final short BULLET_FLY_4 = 4;
	public static final short BULLET_STA_4 = 1;
	public static final short BULLET_END_4 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_5 = 5;
	public static final short BULLET_FLY_5 = 5;
	public static final short BULLET_STA_5 = 1;
	public static final short BULLET_END_5 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_6 = 6;
	public static final short BULLET_FLY_6 = 6;
	public static final short BULLET_STA_6 = 1;
	public static final short BULLET_END_6 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_7 = 7;
	public static final short BULLET_FLY_7 = 7;
	public static final short BULLET_STA_7 = 1;
	public static final short BULLET_END_7 = 1;
	// ----------------------------------------------------------------------------------
	public static final short BULLET_8 = 8;
	public static final short BULLET_FLY_8 = 8;
	public static final short BULLET_STA_8 = 1;
	public static final short BULLET_END_8 = 1;

	// ----------------------------------------------------------------------------------
	public static final short BULLET_9 = 9;
	/**
	 * Fly number 9 matches imgPath9, the last bullet image defined here.
	 */
	public static final short BULLET_FLY_9 = 9;
	public static final short BULLET_STA_9 = 1;
	public static final short BULLET_END_9 = 1;
	// ----------------------------------------------------------------------------------
	/**
	 * 每个子弹的移动速度
	 */
	public static short[] speed = {

	25, 25, 25, 23, 23, 23, 21, 21, 21, 20, 20, 20

	};

	/**
	 * 每个子弹的发射冷却
	 */
	public static short[] cool = {

	19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8

	};
}
