package com.bf.ctrl;

/**
 * 地图数据
 * */
public class MapData {
	/** 各NPC建筑的初始血量 */
	public static short[] commonType = {16, 40, 20, 30,
		10, 1, 40, 1, 40, 150, 150, 150, 150};

}
