/*
 * Sprite-sheet constants for pickup items: 30 frames of 36x36, five frames for each of six types.
 */
package com.bf.effect;

public class PropsTankData {
	/** 图片名称 **/
	public static final String imgPath = "props_tank.png";
	/** 帧数 **/
	public static final short imgPath_Frame = 30;
	/** 帧的宽 **/
	public static final short imgPath_FrameW = 36;
	/** 帧的高 **/
	public static final short imgPath_FrameH = 36;
}
