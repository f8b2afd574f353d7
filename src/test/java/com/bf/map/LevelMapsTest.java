/*
 * Loads each of 31 levels into a new MapCtrl, as GameCanvas does, and flood-fills the open cells
 * from the cell the player's tank drives into. Cells holding an object or building, turret cells
 * and unbuilt bridges count as closed. Each enemy start, one side of each big building and the
 * cells listed per level must be reached. Building counts for the levels in COUNT and the live
 * state of every target are also checked.
 */
package com.bf.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.ctrl.MapCtrl;
import com.bf.tool.LayerData;

import org.junit.Test;

public class LevelMapsTest {
	/** logicMain 按关卡数的建筑 {关卡, 建筑9, 10, 11, 12 的数目} */
	private static final int[][] COUNT = { { 0, 2, 2, 0, 0 }, { 4, 0, 2, 0, 0 }, { 8, 4, 2, 3, 2 }, { 12, 0, 0, 2, 0 },
			{ 14, 2, 0, 1, 0 }, { 16, 1, 3, 2, 0 } };

	/** 每关如 GameCanvas 载入地图: 主角能开到每个敌方出场点、关卡要摧毁的每座建筑旁和出口 */
	@Test
	public void everyLevelLoadsWithWhatItsWinConditionNeeds() throws Exception {
		EmuHarness.start();
		for (int l = 0; l < 31; l++) {
			MapCtrl mc = new MapCtrl();
			mc.initMap(l + 1, 1);
			// open and seen are indexed [x][y], column first, while MapDB is [row][col].
			boolean[][] open = new boolean[mc.mapWNum][mc.mapHNum];
			for (int x = 0; x < mc.mapWNum; x++) {
				for (int y = 0; y < mc.mapHNum; y++) {
					// A cell is open only when the object and building parts are both zero; for
					// example '.' decodes to 1 and is open, while '#' decodes to 1 | 1 << 8 and is
					// closed.
					open[x][y] = mc.MapDB[y][x] >> 8 == 0;
				}
			}
			for (int i = 0; i < LayerData.turretDebut[l].length; i++) {
				open[LayerData.turretDebut[l][i][0]][LayerData.turretDebut[l][i][1]] = false;
			}
			for (int i = 0; i < LayerData.bridgeDebut[l].length; i++) {// 未修的桥 (168x84) 挡路
				for (int k = 0; k < 8; k++) {
					// Each bridge closes 4 columns by 2 rows, starting 2 columns left of and 1 row
					// above its cell; k % 4 and k / 4 walk those 8 cells.
					open[LayerData.bridgeDebut[l][i][0] / mc.unit - 2 + k % 4][LayerData.bridgeDebut[l][i][1] / mc.unit - 1 + k / 4] = false;
				}
			}
			boolean[][] seen = new boolean[mc.mapWNum][mc.mapHNum];
			short[] x = LayerData.xmanTankDebut[l];
			assertTrue("关卡" + l, open[x[0]][x[1]]);
			// The fill starts from the cell the tank enters, not from its start cell.
			fill(open, seen, next(x)[0], next(x)[1]);
			for (int i = 0; i < LayerData.aggsTankDebut[l].length; i++) {
				short[] a = LayerData.aggsTankDebut[l][i];
				assertTrue("关卡" + l + " 出场点" + i, open[a[0]][a[1]] && seen[next(a)[0]][next(a)[1]]);
			}
			int[] got = new int[13];
			for (int c = 0; c < mc.mapWNum; c++) {
				for (int r = 0; r < mc.mapHNum; r++) {
					int id = (mc.MapDB[r][c] >> 16) - 1;
					if (id >= 9) {
						got[id]++;
						// A big building covers its anchor cell and the cells to its right, above
						// and above right, so the four cells checked are just left, just below,
						// two to the right and two above.
						assertTrue("关卡" + l + " 建筑" + id, c > 0 && seen[c - 1][r] || r + 1 < mc.mapHNum && seen[c][r + 1]
								|| c + 2 < mc.mapWNum && seen[c + 2][r] || r > 1 && seen[c][r - 2]);
					}
				}
			}
			// Building counts are checked only for levels listed in COUNT.
			for (int i = 0; i < COUNT.length; i++) {
				if (COUNT[i][0] == l) {
					for (int id = 9; id < 13; id++) {
						assertEquals("关卡" + l + " 建筑" + id, COUNT[i][id - 8], got[id]);
					}
				}
			}
			for (int i = 0; i < LayerData.target[l].length; i++) {
				// Targets are {col, row}, matching moveCollides' [col][row].
				assertEquals(mc.COLLIDES_LIVE, mc.moveCollides[LayerData.target[l][i][0]][LayerData.target[l][i][1]][4]);
			}
			if (l == 4) {
				assertEquals(11, mc.MapDB[1][4] >> 16);
				assertEquals(11, mc.MapDB[1][10] >> 16);
				// The level 4 map has 4 more rows than columns.
				assertEquals(mc.MapDB.length - 4, mc.mapWNum);
			}
			if (l == 2 || l == 6) {
				// In levels 2 and 6 the left edge must be reachable, at row 3 and row 2.
				assertTrue(seen[0][l == 2 ? 3 : 2]);
			}
		}
	}

	/** 出场: 从 {列, 行, 方向} 开进相邻的格子 */
	private static int[] next(short[] d) {
		// Direction 0 is up, 1 down, 2 left and 3 right; for example {5, 7, 2} gives {4, 7}.
		return new int[] { d[0] + (d[2] == 2 ? -1 : d[2] == 3 ? 1 : 0), d[1] + (d[2] == 0 ? -1 : d[2] == 1 ? 1 : 0) };
	}

	private static void fill(boolean[][] open, boolean[][] seen, int x, int y) {
		// A recursive 4-way fill that stops at the edge, at closed cells and at cells already
		// seen; recursion can go as deep as the number of open cells.
		if (x < 0 || y < 0 || x >= open.length || y >= open[0].length || !open[x][y] || seen[x][y]) {
			return;
		}
		seen[x][y] = true;
		fill(open, seen, x + 1, y);
		fill(open, seen, x - 1, y);
		fill(open, seen, x, y + 1);
		fill(open, seen, x, y - 1);
	}
}
