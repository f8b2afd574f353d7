/*
 * Variant count and 240×80 frame size for the fog sheet.
 */
package com.bf.effect;

public class Fog4WarData
{
	/**
	 * Not final, so other code could change the number of variants that show and the wrap step
	 * choose from.
	 */
	public static short NUM = 2;	
	public static final String imgPath        = "fog.png";	
	public static final short imgPath_FrameW = 240;	
	public static final short imgPath_FrameH = 80;	
}
