/*
 * Holds constant sprite and collision data for bullets. For each of twelve bullets it gives an
 * image file, frame count, frame width and height, and a collision box. It also defines start and
 * end effect sprites whose frame arrays list frame indices in order, repeating an index to keep
 * that frame for more than one step. The BULLET_n ids and their FLY, STA and END selectors tie
 * these tables together, and the per-bullet speed and cool arrays each hold twelve entries.
 */
package com.bf.sprite;

public class BulletData {
	/**
	 * BULLET_1 1
	 */
	public final static String imgPath1 = "bullet_1.png";
	public final static short imgPath1_Frame = 1;
	public final static short imgPath1_FrameW = 16;
	public final static short imgPath1_FrameH = 30;
	/**
	 * Collision box is half the frame: 16*0.5 gives 8 wide and 30*0.5 gives 15 high, with the
	 * short cast truncating any fraction.
	 */
	public final static short imgPath1_CollideW = (short) (imgPath1_FrameW*0.5f);
	public final static short imgPath1_CollideH = (short) (imgPath1_FrameH*0.5f);
	/**
	 * A new short array is all zeros, so every single-frame sequence here is {0}.
	 */
	public final static short[] imgPath1_Frames = new short[imgPath1_Frame];
	
	/**
	 * BULLET_1 2
	 */
	public final static String imgPath2 = "bullet_2.png";
	public final static short imgPath2_Frame = 1;
	public final static short imgPath2_FrameW = 16;
	public final static short imgPath2_FrameH = 45;
	public final static short imgPath2_CollideW = (short) (imgPath2_FrameW*0.5f);
	/**
	 * Height is fixed at 23, while width is derived as 16*0.5 = 8.
	 */
	public final static short imgPath2_CollideH = 23;
	public final static short[] imgPath2_Frames = new short[imgPath2_Frame];
	
	/**
	 * BULLET_1 3
	 */
	public final static String imgPath3 = "bullet_3.png";
	public final static short imgPath3_Frame = 1;
	public final static short imgPath3_FrameW = 20;
	public final static short imgPath3_FrameH = 47;
	public final static short imgPath3_CollideW = (short) (imgPath3_FrameW*0.5f);
	/**
	 * Width is derived as 20*0.5 = 10, and height is fixed at 24 out of 47.
	 */
	public final static short imgPath3_CollideH = 24;
	public final static short[] imgPath3_Frames = new short[imgPath3_Frame];
	
	/**
	 * BULLET_1 4
	 */
	public final static String imgPath4 = "bullet_4.png";
	public final static short imgPath4_Frame = 1;
	public final static short imgPath4_FrameW = 15;
	public final static short imgPath4_FrameH = 32;
	/**
	 * Width is set directly to 8, since 15*0.5 = 7.5 would truncate to 7.
	 */
	public final static short imgPath4_CollideW = 8;
	/**
	 * 32*0.5 gives a collision height of 16.
	 */
	public final static short imgPath4_CollideH = (short) (imgPath4_FrameH*0.5f);
	public final static short[] imgPath4_Frames = new short[imgPath4_Frame];
	
	
	/**
	 * BULLET_1 5
	 */
	public final static String imgPath5 = "bullet_5.png";
	public final static short imgPath5_Frame = 1;
	public final static short imgPath5_FrameW = 15;
	public final static short imgPath5_FrameH = 34;
	public final static short imgPath5_CollideW = 8;
	/**
	 * 34*0.5 gives a collision height of 17, with width fixed at 8.
	 */
	public final static short imgPath5_CollideH = (short) (imgPath5_FrameH*0.5f);
	public final static short[] imgPath5_Frames = new short[imgPath5_Frame];
	
	
	/**
	 * BULLET_1 6
	 */
	public final static String imgPath6 = "bullet_6.png";
	public final static short imgPath6_Frame = 1;
	public final static short imgPath6_FrameW = 16;
	public final static short imgPath6_FrameH = 36;
	public final static short imgPath6_CollideW = (short) (imgPath6_FrameW*0.5f);
	/**
	 * Half of each side: 16*0.5 = 8 wide and 36*0.5 = 18 high.
	 */
	public final static short imgPath6_CollideH = (short) (imgPath6_FrameH*0.5f);
	public final static short[] imgPath6_Frames = new short[imgPath6_Frame];
	
	
	/**
	 * BULLET_1 7
	 */
	public final static String imgPath7 = "bullet_7.png";
	public final static short imgPath7_Frame = 1;
	public final static short imgPath7_FrameW = 11;
	public final static short imgPath7_FrameH = 68;
	/**
	 * Uses 60% of the width and 30% of the height: 11*0.6 = 6.6 truncates to 6, and 68*0.3 = 20.4
	 * truncates to 20.
	 */
	public final static short imgPath7_CollideW = (short) (imgPath7_FrameW*0.6f);
	public final static short imgPath7_CollideH = (short) (imgPath7_FrameH*0.3f);
	public final static short[] imgPath7_Frames = new short[imgPath7_Frame];
	
	/**
	 * BULLET_1 8
	 */
	public final static String imgPath8 = "bullet_8.png";
	public final static short imgPath8_Frame = 1;
	public final static short imgPath8_FrameW = 11;
	public final static short imgPath8_FrameH = 109;
	/**
	 * Width is 11*0.6 truncated to 6, while height is fixed at 20 although the frame is 109 tall.
	 */
	public final static short imgPath8_CollideW = (short) (imgPath8_FrameW*0.6f);
	public final static short imgPath8_CollideH = 20;
	public final static short[] imgPath8_Frames = new short[imgPath8_Frame];
	
	
	/**
	 * BULLET_1 9
	 */
	public final static String imgPath9 = "bullet_9.png";
	public final static short imgPath9_Frame = 1;
	public final static short imgPath9_FrameW = 11;
	public final static short imgPath9_FrameH = 167;
	/**
	 * Same 6-wide box with a fixed height of 20 on a frame 167 tall.
	 */
	public final static short imgPath9_CollideW = (short) (imgPath9_FrameW*0.6f);
	public final static short imgPath9_CollideH = 20;
	public final static short[] imgPath9_Frames = new short[imgPath9_Frame];
	
	/**
	 * BULLET_1 10
	 */
	public final static String imgPath10 = "bullet_10.png";
	public final static short imgPath10_Frame = 1;
	public final static short imgPath10_FrameW = 28;
	public final static short imgPath10_FrameH = 54;
	/**
	 * Width is 28*0.5 = 14, and height is fixed at 20.
	 */
	public final static short imgPath10_CollideW = (short) (imgPath10_FrameW*0.5f);
	public final static short imgPath10_CollideH = 20;
	public final static short[] imgPath10_Frames = new short[imgPath10_Frame];
	
	
	/**
	 * BULLET_1 11
	 */
	public final static String imgPath11 = "bullet_11.png";
	public final static short imgPath11_Frame = 1;
	public final static short imgPath11_FrameW = 30;
	public final static short imgPath11_FrameH = 53;
	/**
	 * Width is 30*0.5 = 15, and height is fixed at 20.
	 */
	public final static short imgPath11_CollideW = (short) (imgPath11_FrameW*0.5f);
	public final static short imgPath11_CollideH = 20;
	public final static short[] imgPath11_Frames = new short[imgPath11_Frame];
	
	
	/**
	 * BULLET_1 12
	 */
	public final static String imgPath12 = "bullet_12.png";
	public final static short imgPath12_Frame = 1;
	public final static short imgPath12_FrameW = 40;
	public final static short imgPath12_FrameH = 67;
	/**
	 * Both sides are fixed at 20 on a 40x67 frame.
	 */
	public final static short imgPath12_CollideW = 20;
	public final static short imgPath12_CollideH = 20;
	public final static short[] imgPath12_Frames = new short[imgPath12_Frame];
	
	
	/**
	 * BULLET_Sta 1
	 */
	public final static String imgPathSta1 = "bullet_sta_1.png";
	/**
	 * Five 30x30 frames with no collision size; the 11-entry sequence shows frame 0 once, frames 1
	 * and 2 twice and frames 3 and 4 three times each.
	 */
	public final static short imgPathSta1_Frame = 5;
	public final static short imgPathSta1_FrameW = 30;
	public final static short imgPathSta1_FrameH = 30;
	public final static short[] imgPathSta1_Frames = {0,
													  1,1,
													  2,2,
													  3,3,3,
													  4,4,4};
	
	/**
	 * BULLET_END 1
	 */
	public final static String imgPathEnd1 = "bullet_end_1.png";
	/**
	 * Five 42x42 frames, each listed twice in a 10-entry sequence.
	 */
	public final static short imgPathEnd1_Frame = 5;
	public final static short imgPathEnd1_FrameW = 42;
	public final static short imgPathEnd1_FrameH = 42;
	public final static short[] imgPathEnd1_Frames = {	0,0,
														1,1,
														2,2,
														3,3,
														4,4};
	
	
	/**
	 * For each of the twelve ids, FLY_n equals n, while STA_n and END_n are all 1, matching the
	 * single imgPathSta1 and imgPathEnd1 sets.
	 */
	public final static short BULLET_1 = 1;

	public final static short BULLET_FLY_1 = 1;
	public final static short BULLET_STA_1 = 1;
	public final static short BULLET_END_1 = 1;
	
	public final static short BULLET_2 = 2;

	public final static short BULLET_FLY_2 = 2;
	public final static short BULLET_STA_2 = 1;
	public final static short BULLET_END_2 = 1;
	
	public final static short BULLET_3 = 3;

	public final static short BULLET_FLY_3 = 3;
	public final static short BULLET_STA_3 = 1;
	public final static short BULLET_END_3 = 1;
	
	public final static short BULLET_4 = 4;

	public final static short BULLET_FLY_4 = 4;
	public final static short BULLET_STA_4 = 1;
	public final static short BULLET_END_4 = 1;
	
	public final static short BULLET_5 = 5;

	public final static short BULLET_FLY_5 = 5;
	public final static short BULLET_STA_5 = 1;
	public final static short BULLET_END_5 = 1;
	
	public final static short BULLET_6 = 6;

	public final static short BULLET_FLY_6 = 6;
	public final static short BULLET_STA_6 = 1;
	public final static short BULLET_END_6 = 1;
	
	public final static short BULLET_7 = 7;

	public final static short BULLET_FLY_7 = 7;
	public final static short BULLET_STA_7 = 1;
	public final static short BULLET_END_7 = 1;
	
	public final static short BULLET_8 = 8;

	public final static short BULLET_FLY_8 = 8;
	public final static short BULLET_STA_8 = 1;
	public final static short BULLET_END_8 = 1;
	
	public final static short BULLET_9 = 9;

	public final static short BULLET_FLY_9 = 9;
	public final static short BULLET_STA_9 = 1;
	public final static short BULLET_END_9 = 1;
	
	public final static short BULLET_10 = 10;

	public final static short BULLET_FLY_10 = 10;
	public final static short BULLET_STA_10 = 1;
	public final static short BULLET_END_10 = 1;
	
	public final static short BULLET_11 = 11;

	public final static short BULLET_FLY_11 = 11;
	public final static short BULLET_STA_11 = 1;
	public final static short BULLET_END_11 = 1;
	
	public final static short BULLET_12 = 12;

	public final static short BULLET_FLY_12 = 12;
	public final static short BULLET_STA_12 = 1;
	public final static short BULLET_END_12 = 1;
	
	/**
	 * 子弹速度
	 */
	public static short[] speed = {25,25,25,23,23,23,21,21,21,20,20,20};
	/**
	 * 子弹冷却时间
	 */
	public static short[] cool = {40,38,36,34,33,31,30,29,28,27,26,25};
}
