/*
 * Sheet name and 47×47 frame size for the crater image; there is one frame.
 */
package com.bf.effect;

public class CraterTankData
{
	public static final String imgPath       = "crater_tank.png";	
	public static final short imgPath_Frame  = 1;	
	public static final short imgPath_FrameW = 47;	
	public static final short imgPath_FrameH = 47;
}
