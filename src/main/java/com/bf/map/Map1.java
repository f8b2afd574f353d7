package com.bf.map;

/**
 * 地图1 (第1关), 也是所有地图共用的图块集: 其余地图继承本类, 只重写 getnMapData0().
 * 格子 42x42. 地形每行一个字符串, 每字符一格 (见 decode):
 * . 草地  , 道路  = 桥面  # 墙(挡坦克和子弹)  ~ 水(挡坦克, 子弹可过)
 * 0-8 小建筑0-8  9 A B C 大建筑9-12 (占本格及其上方、右方、右上方)
 */
public class Map1 {
	/** 切图 {图片, x, y, 宽, 高}, 图片为 MapInfo 载入的 8 张图的序号 */
	private short[][] nDrawPos = {
			{ 0, 0, 0, 42, 42 },// 0 草地
			{ 1, 0, 0, 42, 42 },// 1 道路
			{ 7, 0, 0, 42, 42 },// 2 桥面
			{ 3, 0, 0, 42, 42 },// 3 墙
			{ 2, 0, 0, 42, 42 },// 4 水, 小建筑的影子
			{ 2, 0, 0, 84, 84 },// 5 大建筑的影子
			{ 6, 0, 0, 42, 42 },// 6 小建筑
			{ 6, 0, 0, 84, 84 },// 7 大建筑
			{ 4, 0, 0, 14, 14 },// 8 火
			{ 4, 0, 0, 42, 42 },// 9 小爆炸
			{ 4, 0, 0, 84, 84 },// 10 大爆炸
			{ 5, 0, 0, 42, 42 },// 11 小废墟
			{ 5, 0, 0, 84, 84 } };// 12 大废墟
	/** 地表: 每个地表 {图, 0} */
	private short[] mapItem0 = { 0, 0, 1, 0, 2, 0 };
	/** 物件 0 墙, 1 水: 一帧, {图, dx, dy} 的第二组给出阻挡框 */
	private short[][][] objItem0 = { { { 3, 0, 0, 3, 0, 0 } }, { { 4, 0, 0, 4, 0, 0 } } };
	/** 小建筑: 完好, 受损, 摧毁 (爆炸, 废墟) */
	private short[][][] npcSmall = { { { 4, 3, 3, 6, 0, 0 } }, { { 4, 3, 3, 6, 0, 0, 8, 8, -8 } }, { { 9, 0, 0 }, { 11, 0, 0 } } };
	/** 大建筑 (锚点为左下格) */
	private short[][][] npcBig = { { { 5, 24, -18, 7, 21, -21 } }, { { 5, 24, -18, 7, 21, -21, 8, 36, -36, 8, 8, -8 } },
			{ { 10, 21, -21 }, { 12, 21, -21 } } };
	private short[][][][] npcItem0 = { npcSmall, npcSmall, npcSmall, npcSmall, npcSmall, npcSmall, npcSmall, npcSmall,
			npcSmall, npcBig, npcBig, npcBig, npcBig };

	public short[][] getnDrawPos() {
		return nDrawPos;
	}

	public short[] getMapItem0() {
		return mapItem0;
	}

	public short[][][] getObjItem0() {
		return objItem0;
	}

	public short[][][][] getNpcItem0() {
		return npcItem0;
	}

	public byte[] getMapInfo0() {
		return null;
	}

	public int[] getnMask0() {
		return null;
	}

	public int[][] getnMapData0() {
		return decode(new String[] {
				"..........,.........",
				"..........,.........",
				"......23..,#........",
				"..2.......,.........",
				"..6.......,.........",
				"..2.......,...9.....",
				"..6..9...#,.........",
				".........#,.........",
				".........#,,,,,,,,,.",
				"..........,..~~~~...",
				"..........,.........",
				"..#.......,.........",
				"......A...,.........",
				"..........,##..A....",
				"..........,.........",
				"...,,,,,,,,.........",
				"..#,..288....64..0..",
				"..#,................",
				"...,................",
				"...,................",
		});
	}

	/** 行字符串 -> 地表 | 物件 << 8 | 建筑 << 16 (均为 ID+1) */
	protected static int[][] decode(String[] rows) {
		int[][] d = new int[rows.length][rows[0].length()];
		for (int i = 0; i < d.length; i++) {
			for (int j = 0; j < d[i].length; j++) {
				char c = rows[i].charAt(j);
				int k = ".,=#~".indexOf(c);
				if (k < 0) {
					d[i][j] = 1 | ("0123456789ABC".indexOf(c) + 1) << 16;
				} else if (k < 3) {
					d[i][j] = k + 1;
				} else {
					d[i][j] = 1 | (k - 2) << 8;
				}
			}
		}
		return d;
	}
}
