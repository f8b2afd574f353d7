/*
 * Drives the main menu, tank factory, garage and paged text with real key presses, and checks the
 * saved GameConfig values after each step. Three tests wipe the save with fresh before opening the
 * menu. The paged-text test instead paints a throwaway canvas through drawn.
 */
package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.db.GameConfig;
import com.bf.i.ICanvas;
import com.bf.i.IDisplay;
import com.bf.midlet.TW_MIDlet;
import com.bf.sprite.XmanData;
import com.bf.sprite.XmanSuper;
import com.bf.tool.StrData;
import com.jalnotia.bf.tool.T;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class GameMenuCanvasTest {

	/** 有存档时"新的战争"先问"删除存档?": 否则存档不动, 是则清档并进入指挥大厅 */
	@Test
	public void newWarAsksBeforeWipingProgress() throws Exception {
		GameConfig gc = EmuHarness.fresh(3);
		GameMenuCanvas c = EmuHarness.menu(false).gameMenuCanvas;
		// With a save present the cursor starts on MENU_2; UP then SELECT opens the delete
		// question MENU2_6.
		assertEquals(c.MENU_2, c.menuStatus);
		EmuHarness.press(EmuHarness.UP);
		EmuHarness.press(EmuHarness.SELECT);
		assertEquals(c.MENU2_6, c.menu2_StatusSel);
		// Right soft key answers no and the pass count stays 3; SELECT then left soft key answer
		// yes, which wipes it to 0 and moves to MENU_1.
		EmuHarness.press(EmuHarness.SOFT_R);
		assertEquals(3, gc.getGame_layer_suc());
		EmuHarness.press(EmuHarness.SELECT);
		EmuHarness.press(EmuHarness.SOFT_L);
		assertEquals(0, gc.getGame_layer_suc());
		assertEquals(c.MENU_1, c.menuStatusSel);
	}

	/** 坦克工厂: 剩余金钱写在屏幕内; 给乘坐的坦克(5号)加一点装甲, 花钱, 出战时的血量上限随之增加; 钱正好够时也能加点 */
	@Test
	public void armourPointRaisesTankHpInPlay() throws Exception {
		GameConfig gc = EmuHarness.fresh(5);
		gc.setGame_money(100000);
		TW_MIDlet m = EmuHarness.menu(true);
		// A separate XmanSuper loads tank 5 so its hp can be read before any armour is bought.
		XmanSuper xs = new XmanSuper();
		xs.loadspxData(5);
		int hp = xs.hpAll;
		EmuHarness.press(EmuHarness.SOFT_L);
		Vector calls = EmuHarness.drawn(m.gameMenuCanvas);
		int seen = 0;
		for (int i = 0; i < calls.size(); i++) {
			Object[] call = (Object[]) calls.elementAt(i);
			int x = ((Integer) call[1]).intValue(), y = ((Integer) call[2]).intValue();
			Font font = (Font) call[3];
			// Each money label must lie fully on the 320x240 screen, measured with the font
			// recorded for that call.
			if (StrData.moneyType[1].equals(call[0])) {
				seen++;
				assertTrue(x >= 0 && x + font.stringWidth(StrData.moneyType[1]) <= ICanvas.sWidth);
				assertTrue(y >= 0 && y + font.getHeight() <= ICanvas.sHeight);
			}
		}
		assertTrue(seen > 0);
		EmuHarness.press(EmuHarness.DOWN);
		EmuHarness.press(EmuHarness.SELECT);
		// Each tank has four config values, so tank 5 starts at index 4*4; the next value is
		// armour, which must now be 9.
		assertEquals(9, gc.getGame_tankConfig()[4 * 4 + 1]);
		assertTrue(gc.getGame_money() < 100000);
		xs.loadspxData(5);
		// Reloading tank 5 must add exactly props[4][1] to hpAll.
		assertEquals(hp + XmanData.props[4][1], xs.hpAll);
		int cost = m.gameMenuCanvas.makeMoney[0];
		// Price of the next point: makeMoney[0] times 3/2 nine times, truncated at each step, one
		// step for each level up to 9.
		for (int i = 0; i < 9; i++) {
			cost = cost * 3 / 2;
		}
		// Money equal to the price must be accepted and leave 0.
		gc.setGame_money(cost);
		EmuHarness.press(EmuHarness.SELECT);
		assertEquals(10, gc.getGame_tankConfig()[4 * 4 + 1]);
		assertEquals(0, gc.getGame_money());
	}

	/** 帮助等多行文字分页: 区域恰好容下一行或两行时, 每页就是一行或两行 */
	@Test
	public void pagedTextFillsEveryWholeLine() throws Exception {
		EmuHarness.start();
		// The font height of the game's real Graphics makes the text area exactly one or two lines
		// tall.
		int fh = IDisplay.getGraphics().getFont().getHeight();
		for (int lines = 1; lines <= 2; lines++) {
			final int h = lines * fh;
			Vector calls = EmuHarness.drawn(new ICanvas() {
				public void keyAction() {
				}

				public void run() {
				}

				public void paint(Graphics g) {
					// Four '*'-separated pieces in a 200-wide area of height h; the assertion
					// expects one drawString per line that fits.
					T.TS.paintStringX(g, "一*二*三*四", 0, 0, 200, h, 0, 4);
				}
			});
			assertEquals(lines, calls.size());
		}
	}

	/** 我的车库: 翻页跳过未拥有的坦克, 换乘 2号坦克, 出战的就是它 */
	@Test
	public void chosenTankIsTheOneInPlay() throws Exception {
		GameConfig gc = EmuHarness.fresh(1);
		// Awarding tank 2 makes the garage hold tank 2 besides the tank already selected.
		gc.gameAwardTank(2);
		final TW_MIDlet m = EmuHarness.menu(true);
		EmuHarness.press(EmuHarness.SOFT_L);
		EmuHarness.press(EmuHarness.SOFT_L);
		// The garage opens on index 4; RIGHT lands on index 1, skipping tanks that are not owned.
		assertEquals(4, m.gameMenuCanvas.MENU_1_2StatusSel);
		EmuHarness.press(EmuHarness.RIGHT);
		assertEquals(1, m.gameMenuCanvas.MENU_1_2StatusSel);
		EmuHarness.press(EmuHarness.SELECT);
		EmuHarness.press(EmuHarness.SOFT_L);
		assertEquals(1, gc.getGame_UserTank());
		// Level 0 is loaded on the EDT without being shown, so the tank used in play can be read.
		EmuHarness.onEDT(() -> {
			m.gameCanvas.setLayerc(0);
			m.gameCanvas.loadingData();
		});
		// The saved index is 1 while X_TANK is 2, so the tank number is the index plus one.
		assertEquals(2, GameCanvas.xman.xs.X_TANK);
	}
}
