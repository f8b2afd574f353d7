/*
 * Key bits shared by screens and IDisplay. Each key owns one bit, from 0 to 21, so the pressed,
 * held and released states each fit in one int. Several keys can be tested at once:
 * isKeyPressed(KEY_UP | KEY_SELECT) is true if either key was pressed.
 */
package com.bf.i;

/**
 * IDisplay.getKeyMask turns device key codes into these bits.
 */
public interface IConstance {

	/** 数字键0 */
	public static final int KEY_NUM0 = 1 << 0;
	/** 数字键1  */
	public static final int KEY_NUM1 = 1 << 1;
	/** 数字键2 */
	public static final int KEY_NUM2 = 1 << 2;
	/** 数字键3  */
	public static final int KEY_NUM3 = 1 << 3;
	/** 数字键4  */
	public static final int KEY_NUM4 = 1 << 4;
	/** 数字键5  */
	public static final int KEY_NUM5 = 1 << 5;
	/** 数字键6  */
	public static final int KEY_NUM6 = 1 << 6;
	/** 数字键7  */
	public static final int KEY_NUM7 = 1 << 7;
	/** 数字键8  */
	public static final int KEY_NUM8 = 1 << 8;
	/** 数字键9 */
	public static final int KEY_NUM9 = 1 << 9;

	/**  上 */
	public static final int KEY_UP = 1 << 10;
	/**  下 */
	public static final int KEY_DOWN = 1 << 11;
	/**  左 */
	public static final int KEY_LEFT = 1 << 12;
	/**  右 */
	public static final int KEY_RIGHT = 1 << 13;
	/**  确认键 */
	public static final int KEY_SELECT = 1 << 14;

	/**  左软键  */
	public static final int KEY_SOFT_LEFT = 1 << 15;
	/**  右软键 */
	public static final int KEY_SOFT_RIGHT = 1 << 16;
	/**  中软键 */
	public static final int KEY_SOFT_MIDDLE = 1 << 17;

	/** "*"  */
	public static final int KEY_STAR = 1 << 18;
	/** "#" */
	public static final int KEY_POUND =1 << 19;
	/** 拨号 */
	public static final int KEY_SEND = 1 << 20;
	/** 挂机  */
	public static final int KEY_END = 1 << 21;

}
