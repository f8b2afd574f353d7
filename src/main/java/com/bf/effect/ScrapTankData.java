/*
 * Sprite constants for the wreck image: a single frame, 50 pixels wide and 51 high.
 */
package com.bf.effect;

public class ScrapTankData {
	public static final String imgPath = "scrap_tank.png";
	/** 帧数 **/
	public static final short imgPath_Frame = 1;
	/** 帧的宽 **/
	public static final short imgPath_FrameW = 50;
	/** 帧的高 **/
	public static final short imgPath_FrameH = 51;
}
