/*
 * Holds the static tables for the player's X fighter types, each indexed by type id minus one:
 * sprite and image paths, bullet id, base max speed, base hp, attack and the four props
 * multipliers. XmanSuper.loadspxData reads one row from several of these tables and combines it
 * with GameConfig upgrade values, so every table must keep one entry per id in the same order.
 */
package com.bf.sprite;

/**
 * The type constants run from 1 to 12 and every table here has 12 entries, so a new type needs one
 * entry appended to each; x_tankData rows are sprite file path, image directory and image file
 * name, and XmanSuper uses props columns 1 and 2 as hp multipliers and column 3 as a speed
 * divisor, which must stay nonzero.
 */
public class XmanData {

	// 类型-坦克
	public static final short X_TANK_1 = 0x01;
	public static final short X_TANK_2 = 0x02;
	public static final short X_TANK_3 = 0x03;
	public static final short X_TANK_4 = 0x04;
	public static final short X_TANK_5 = 0x05;
	public static final short X_TANK_6 = 0x06;
	public static final short X_TANK_7 = 0x07;
	public static final short X_TANK_8 = 0x08;
	public static final short X_TANK_9 = 0x09;
	public static final short X_TANK_10 = 0x0a;
	public static final short X_TANK_11 = 0x0b;
	public static final short X_TANK_12 = 0x0c;

	/**
	 * X战机精灵索引数据
	 */
	public static String[][] x_tankData = {// path,imgpath,img
			{ "/spx/x_tank_1.sprite", "/pic/spx/", "x_tank_1.png" },// X_TANK_1
			{ "/spx/x_tank_2.sprite", "/pic/spx/", "x_tank_2.png" },// X_TANK_2
			{ "/spx/x_tank_3.sprite", "/pic/spx/", "x_tank_3.png" },// X_TANK_3
			{ "/spx/x_tank_4.sprite", "/pic/spx/", "x_tank_4.png" },// X_TANK_4
			{ "/spx/x_tank_5.sprite", "/pic/spx/", "x_tank_5.png" },// X_TANK_5
			{ "/spx/x_tank_6.sprite", "/pic/spx/", "x_tank_6.png" },// X_TANK_6
			{ "/spx/x_tank_7.sprite", "/pic/spx/", "x_tank_7.png" },// X_TANK_7
			{ "/spx/x_tank_8.sprite", "/pic/spx/", "x_tank_8.png" },// X_TANK_8
			{ "/spx/x_tank_9.sprite", "/pic/spx/", "x_tank_9.png" },// X_TANK_9
			{ "/spx/x_tank_10.sprite", "/pic/spx/", "x_tank_10.png" },//X_TANK_10
			{ "/spx/x_tank_11.sprite", "/pic/spx/", "x_tank_11.png" },//X_TANK_11
			{ "/spx/x_tank_12.sprite", "/pic/spx/", "x_tank_12.png" }//X_TANK_12
	};
	/**
	 * X战机子弹口径数据(子弹将根据id设定bulletdata基础数据)
	 */
	public static short[] x_tankBullet = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a , 0x0b , 0x0c};
	
	/**
	 * X战机空速数据
	 */
	public static short[] x_tankSpeed = { 0x0a, 0x0a, 0x0a, 0x0a, 0x0f, 0x0a, 0x0a, 0x0f, 0x0f, 0x0f, 0x0f , 0x0f };
	/**
	 * X战机血量数据(不计购买)
	 */
	public static short[] x_tankHp = { 0x09, 0x10, 0x12, 0x14, 0x14, 0x16, 0x10, 0x1a, 0x10, 0x14, 0x14 , 0x1c};
	
	/**
	 * X战机攻击力数据
	 */
	public static short[] attack = {0x08,0x0a,0x0c,0x10,0x9,0xa,0x16,0x18,0x18,0x18,0x1a,0x1a};
	/**
	 * 影响战机属性的比例分子
	 */
	//血量、子弹等级、能量、移动速度
	public static short[][] props = {{0x2,0x2,0x2,0x6},{0x2,0x2,0x2,0x6},{0x2,0x2,0x2,0x6},
			                         {0x3,0x1,0x1,0x6},{0x02,0x02,0x2,0x4},{0x1,0x3,0x2,0x6},{0x2,0x1,0x1,0x4},{0x1,0x2,0x2,0x8},
			                         {0x02,0x02,0x02,0x06},{0x01,0x02,0x02,0x06},{0x01,0x02,0x2,0x6},{0x03,0x03,0x03,0x5}};
	
}
