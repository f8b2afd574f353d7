/*
 * Frame data for the looping flame: 55×55 frames from a 4-frame sheet.
 */
package com.bf.effect;

//火焰
public class FlameData
{	
	public static final String imgPath       = "flame.png";	
	public static final short imgPath_Frame  = 4;	
	public static final short imgPath_FrameW = 55;	
	public static final short imgPath_FrameH = 55;	
	/**
	 * Each frame index repeats three times, so one cycle takes 12 paint calls.
	 */
	public static final short[] imgPath_Frames = 
	{
		0,0,0,1,1,1,2,2,2,3,3,3
	};

}
