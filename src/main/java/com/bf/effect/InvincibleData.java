/*
 * Frame data for the shield sheet: 58×58 frames.
 */
package com.bf.effect;

//无敌盾
public class InvincibleData
{	
	public static final String imgPath       = "invincibles.png";	
	public static final short imgPath_Frame  = 4;	
	public static final short imgPath_FrameW = 58;	
	public static final short imgPath_FrameH = 58;	
	/**
	 * Each of the 4 frames repeats twice, so one cycle takes 8 paint calls.
	 */
	public static final short[] imgPath_Frames = 
	{
		0,0,1,1,2,2,3,3
	};

}
