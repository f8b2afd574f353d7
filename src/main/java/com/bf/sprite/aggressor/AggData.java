/*
 * Static tables for the nine enemy tank types, each indexed by type id minus one: sprite and image
 * paths, starting hp, bullet id, max speed and attack. AggSuper.loadspxData reads the path, hp,
 * bullet and speed entries for one id as they stand, with no upgrades added.
 */
package com.bf.sprite.aggressor;

/**
 * Every table has nine entries to match AGG_TANK_1 to AGG_TANK_9, and agg_tankData rows are sprite
 * path, image directory and image file name.
 */
public class AggData {

	// 类型-坦克
	public static final short AGG_TANK_1 = 0x01;
	public static final short AGG_TANK_2 = 0x02;
	public static final short AGG_TANK_3 = 0x03;
	public static final short AGG_TANK_4 = 0x04;
	public static final short AGG_TANK_5 = 0x05;
	public static final short AGG_TANK_6 = 0x06;
	public static final short AGG_TANK_7 = 0x07;
	public static final short AGG_TANK_8 = 0x08;
	public static final short AGG_TANK_9 = 0x09;

	// 数据
	public static String[][] agg_tankData = {
			{ "/spx/agg/agg_tank_1.sprite", "/pic/spx/agg/", "agg_tank_1.png" },
			{ "/spx/agg/agg_tank_2.sprite", "/pic/spx/agg/", "agg_tank_2.png" },
			{ "/spx/agg/agg_tank_3.sprite", "/pic/spx/agg/", "agg_tank_3.png" },
			{ "/spx/agg/agg_tank_4.sprite", "/pic/spx/agg/", "agg_tank_4.png" },
			{ "/spx/agg/agg_tank_5.sprite", "/pic/spx/agg/", "agg_tank_5.png" },
			{ "/spx/agg/agg_tank_6.sprite", "/pic/spx/agg/", "agg_tank_6.png" },
			{ "/spx/agg/agg_tank_7.sprite", "/pic/spx/agg/", "agg_tank_7.png" },
			{ "/spx/agg/agg_tank_8.sprite", "/pic/spx/agg/", "agg_tank_8.png" },
			{ "/spx/agg/agg_tank_9.sprite", "/pic/spx/agg/", "agg_tank_9.png" } };
	// 血量
	public static short[] agg_tankHp = { 0xa, 0x14, 0x23, 0x28, 0x32, 0x32, 0x32, 0x32, 0x32 };
	// 子弹
	public static short[] agg_tankBullet = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09 };
	// 移动速度
	public static short[] agg_tankSpeed = { 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0f, 0x0a, 0x0f, 0x0f };
	// 攻击力
	public static short[] attack = { 0x03, 0x04, 0x03, 0x03, 0x03, 0x05, 0x05, 0x05, 0x05 };
}
