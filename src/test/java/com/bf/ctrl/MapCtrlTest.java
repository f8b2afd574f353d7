/*
 * Checks map control on a real level and the A* path finder on a hand-made maze, both inside the
 * running emulator. The tests set GameCanvas.mc state directly and draw into an off-screen image
 * instead of showing the game screen.
 */
package com.bf.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.canvas.GameCanvas;
import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MapCtrlTest {

	/** 第1关的建筑9 打到 0 血: 画出后 buildingsOver[9] 只记 1 次, 格子不再阻挡 (已过1关, 载入时不挂起新手教学的询问) */
	@Test
	public void buildingAtZeroHpIsCountedOnce() throws Exception {
		final TW_MIDlet m = EmuHarness.start();
		assertTrue(EmuHarness.waitFor(() -> !TW_MIDlet.isLoading, 30000));
		// A pass count of 1 keeps level 0 from stopping on the tutorial question while it loads.
		EmuHarness.fresh(1);
		EmuHarness.onEDT(() -> {
			m.gameCanvas.setLayerc(0);
			m.gameCanvas.loadingData();
		});
		MapCtrl mc = GameCanvas.mc;
		int col = -1, row = -1;
		// Finds the first cell whose building field is 10, which is building ID 9; the outer loop
		// stops once col is set.
		for (int i = 0; i < mc.MapDB.length && col < 0; i++) {
			for (int j = 0; j < mc.MapDB[0].length; j++) {
				if (mc.MapDB[i][j] >> 16 == 10) {
					row = i;
					col = j;
					break;
				}
			}
		}
		// Places the view up to 100 px left of and above the building, so its cell is drawn.
		mc.setLeftTopX(Math.max(0, col * mc.unit - 100));
		mc.setLeftTopY(Math.max(0, row * mc.unit - 100));
		Graphics g = Image.createImage(320, 240).getGraphics();
		mc.drawMapA(g);
		mc.drawMapC(g);
		// moveCollides is indexed [col][row], the reverse of MapDB's [row][col].
		assertEquals(mc.COLLIDES_LIVE, mc.moveCollides[col][row][4]);
		mc.goHurt(MapData.commonType[9], col, row);
		// Five draws 120 ms apart let the destruction play out; the count must still be 1 after
		// repeated draws.
		for (int k = 0; k < 5; k++) {
			mc.drawMapA(g);
			mc.drawMapC(g);
			Thread.sleep(120);
		}
		assertEquals(1, mc.buildingsOver[9]);
		assertEquals(mc.COLLIDES_DEAD, mc.moveCollides[col][row][4]);
	}

	/** 敌军寻路: 宽 24 高 23 的蛇形地图, 唯一的路长 298 步 (f 值过 255), 终点的父节点一路连回起点 */
	@Test
	public void aStarFindsLongPathOnMapWiderThanHigh() throws Exception {
		EmuHarness.menu(false);
		int[][] maze = new int[23][24];
		for (int r = 0; r < 23; r++) {
			for (int c = 0; c < 24; c++) {
				// Even rows are 1; odd rows are 9 except one gap, at column 23 when r/2 is even
				// and column 0 when it is odd. The single path is 12 rows of 23 steps plus 11
				// steps down between rows = 298.
				maze[r][c] = r % 2 == 0 || c == (r / 2 % 2 == 0 ? 23 : 0) ? 1 : 9;
			}
		}
		// The real grid goes back in finally, even if the search throws.
		int[][] old = GameCanvas.mc.moveSpaceTemp;
		GameCanvas.mc.moveSpaceTemp = maze;
		A_Star a = new A_Star();
		try {
			a.initData();
			a.AAsterisk(0, 0, 0, 22);
		} finally {
			GameCanvas.mc.moveSpaceTemp = old;
		}
		int x = 0, y = 22, steps = 0;
		// Follows father links from (0,22) until the marker -1, counting one step per link.
		for (int[] f = a.getFather(x, y); f[0] != -1; f = a.getFather(x, y)) {
			x = f[0];
			y = f[1];
			steps++;
		}
		assertEquals(0, x);
		assertEquals(0, y);
		assertEquals(298, steps);
	}
}
