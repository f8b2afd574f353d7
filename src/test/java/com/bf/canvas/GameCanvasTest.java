/*
 * Plays levels end to end in the emulator. play wipes the save, sets the pass count, loads a
 * chosen level on the EDT and waits for a given gameStatus. The tests then advance the level with
 * keys and by calling goHurt on targets on the EDT. Across the tests the statuses waited on are 1,
 * 2, 3, 4 and 5, each in the order its level reaches them. Two tests finish by loading the war
 * menu again.
 */
package com.bf.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.ctrl.MapCtrl;
import com.bf.db.GameConfig;
import com.bf.midlet.TW_MIDlet;
import com.bf.sprite.other.Turret;
import com.bf.tool.StrData;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

public class GameCanvasTest {

	/**
	 * Only fields declared on the object's own class are found; the value is widened through
	 * Number, so byte, short and int fields all read as int.
	 */
	static int get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return ((Number) f.get(o)).intValue();
	}

	/** 清档后记已过关数, 载入第 layerc 关, 等到 gameStatus 为 status */
	private static TW_MIDlet play(int layers, int layerc, int status) throws Exception {
		final TW_MIDlet m = EmuHarness.start();
		// Startup loading must be finished before the save is wiped and a level is loaded.
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() != null && !TW_MIDlet.isLoading, 30000));
		EmuHarness.fresh(layers);
		// setLayerc runs before showGameCanvas on the same EDT pass, so the canvas loads the
		// chosen level.
		EmuHarness.onEDT(() -> {
			m.gameCanvas.setLayerc(layerc);
			TW_MIDlet.showGameCanvas();
		});
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == m.gameCanvas && !TW_MIDlet.isLoading, 30000));
		until(m, status);
		return m;
	}

	private static void until(final TW_MIDlet m, final int status) throws Exception {
		// Polls the private gameStatus for up to 10 s.
		assertTrue(EmuHarness.waitFor(() -> get(m.gameCanvas, "gameStatus") == status, 10000));
	}

	/** 战争地图 (过了第1关): 翻到已到达的第2关, 画面写出它的名字, 确认后载入的就是它 */
	@Test
	public void warMapShowsAndLoadsTheChosenLevel() throws Exception {
		// With a pass count of 2, one RIGHT press moves the map to index 1, and index 2 must not
		// be shown.
		EmuHarness.fresh(2);
		final TW_MIDlet m = EmuHarness.menu(true);
		EmuHarness.press(EmuHarness.RIGHT);
		StringBuffer drawn = new StringBuffer();
		Vector calls = EmuHarness.drawn(m.gameMenuCanvas);
		for (int i = 0; i < calls.size(); i++) {
			// The text of all recorded drawString calls is joined, so a name is found however it
			// was split across calls.
			drawn.append(((Object[]) calls.elementAt(i))[0]);
		}
		assertTrue(drawn.indexOf(StrData.layerName[1][0]) >= 0 && drawn.indexOf(StrData.layerName[2][0]) < 0);
		EmuHarness.press(EmuHarness.SELECT);
		EmuHarness.press(EmuHarness.SOFT_L);
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == m.gameCanvas && !TW_MIDlet.isLoading, 30000));
		// layerc is 0-based, so 1 is the level picked with RIGHT.
		assertEquals(1, get(m.gameCanvas, "layerc"));
		EmuHarness.menu(true);
	}

	/** 第1关: 教学问"否", #跳过对话, 关掉简报; 建筑 9,10 各两座被毁 -> 关后对话 -> 成功画面, 奖金记账, 过关数存为 2 */
	@Test
	public void level0WonByBuildingsGoesToSuccessAndSavesProgress() throws Exception {
		EmuHarness.start();
		GameCanvas.passLayerText = "";
		TW_MIDlet m = play(0, 0, 1);
		// Right soft key answers no to the tutorial, '#' skips the dialogue, and right soft key
		// closes the briefing at status 3, leaving play at status 2.
		EmuHarness.press(EmuHarness.SOFT_R);
		EmuHarness.press('#');
		until(m, 3);
		EmuHarness.press(EmuHarness.SOFT_R);
		until(m, 2);
		final MapCtrl mc = GameCanvas.mc;
		for (int r = 0; r < mc.mapHNum; r++) {
			for (int c = 0; c < mc.mapWNum; c++) {
				// id is the building field minus one, so a cell with no building gives -1; n is
				// the current count, read before the hit, and the index is clamped to 0 so that -1
				// is not used.
				final int id = (mc.MapDB[r][c] >> 16) - 1, n = mc.buildingsOver[id < 0 ? 0 : id];
				// Only buildings 9 to 12 are counted; level 0 has two of type 9 and two of type
				// 10, four in all.
				if (id >= 9) {
					final int x = c, y = r;
					EmuHarness.onEDT(() -> {
						mc.goHurt(9999, x, y);
						GameCanvas.xman.setSpx_map_xy(x * mc.unit, y * mc.unit);
					});
					// The count is awaited rather than checked at once, because it rises only some
					// time after the hit.
					assertTrue(EmuHarness.waitFor(() -> mc.buildingsOver[id] > n, 5000));
				}
			}
		}
		until(m, 1);
		EmuHarness.press('#');
		until(m, 4);
		// Four buildings at 75 each plus 100 gives 400 on a wiped save.
		assertEquals(4 * 75 + 100, GameConfig.getInstance().getGame_money());
		EmuHarness.press(EmuHarness.SOFT_R);
		assertEquals(2, GameConfig.getInstance().getGame_layer_suc());
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == TW_MIDlet.midlet.gameMenuCanvas, 20000));
	}

	/** 第4关的敌方炮台: 一击正好打光它的血即被毁, 给一次钱; 再打毁掉的炮台不再给钱 */
	@Test
	public void turretDestroyedByExactHitPaysOnce() throws Exception {
		TW_MIDlet m = play(3, 3, 3);
		EmuHarness.press(EmuHarness.SOFT_R);
		until(m, 2);
		final Turret t = GameCanvas.tsB[0];
		assertTrue(t.isLive() && !t.isMy && !t.isDead());
		GameConfig gc = GameConfig.getInstance();
		int money = gc.getGame_money();
		// hpo is read by reflection, so the hit takes away exactly the turret's remaining hp.
		final int hp = get(t, "hpo");
		EmuHarness.onEDT(() -> t.goHurt(hp));
		// Checked right after onEDT returns, because goHurt has already finished on the EDT by
		// then.
		assertTrue(t.isDead());
		assertEquals(money + 40, gc.getGame_money());
		// A second hit on the destroyed turret must not pay the 40 again.
		EmuHarness.onEDT(() -> t.goHurt(5));
		assertEquals(money + 40, gc.getGame_money());
		EmuHarness.menu(true);
	}

	/** 第11关: AggBoss1 在场, 它被击毁后进入成功画面 */
	@Test
	public void bossLevelEndsWhenAggBoss1Dies() throws Exception {
		// A pass count of 0 with layerc 10 loads the boss level directly, without going through
		// the war map.
		TW_MIDlet m = play(0, 10, 3);
		EmuHarness.press(EmuHarness.SOFT_R);
		until(m, 2);
		assertTrue(GameCanvas.ab1.isLive());
		// One hit of hpAll destroys the boss, and status 4 follows.
		EmuHarness.onEDT(() -> GameCanvas.ab1.goHurt(GameCanvas.ab1.hpAll));
		until(m, 4);
		EmuHarness.press(EmuHarness.SOFT_R);
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == TW_MIDlet.midlet.gameMenuCanvas, 20000));
	}

	/** 经典模式第1关: 基地 MyHome 被毁即失败, 右软键回主菜单 */
	@Test
	public void classicModeFailsWhenMyHomeFalls() throws Exception {
		// A pass count of 20 with layerc 21 loads the first classic-mode level.
		TW_MIDlet m = play(20, 21, 3);
		EmuHarness.press(EmuHarness.SOFT_R);
		until(m, 2);
		assertTrue(GameCanvas.mh.isLive());
		// One point of damage is enough for the base to fall, and the game then reaches status 5.
		EmuHarness.onEDT(() -> GameCanvas.mh.goHurt(1));
		until(m, 5);
		EmuHarness.press(EmuHarness.SOFT_R);
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == TW_MIDlet.midlet.gameMenuCanvas, 20000));
	}
}
