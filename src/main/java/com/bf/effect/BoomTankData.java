/*
 * Frame data for the tank explosion sheet: 48×48 frames and a table of frame indices, one entry
 * per paint call.
 */
package com.bf.effect;

public class BoomTankData
{
	public static final short NUM = 1;
	///////////////////////BOOM3//////////////////////////////////////
	public static final String imgPath3       = "boom_tank_3.png";	
	public static final short imgPath3_Frame  = 5;	
	public static final short imgPath3_FrameW = 48;	
	public static final short imgPath3_FrameH = 48;
	/**
	 * Each of the 5 frames appears twice, so each frame stays on screen for two paint calls.
	 */
	public static final short[] imgPath3_Frames = 
	{
		0,0,1,1,2,2,3,3,4,4
	};	
	public static final short BOOMTANK_1 = 1;
	public static final short BOOMTANK_2 = 2;
	public static final short BOOMTANK_3 = 3;
}
