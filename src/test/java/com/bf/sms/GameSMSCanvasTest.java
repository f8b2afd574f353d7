/*
 * Exercises the trial-mode purchase screen from two directions: a locked level chosen on the war
 * map, and the sucok money pack. The paid state is written straight into GameSMSDB, and each test
 * checks both money and stored counts afterwards.
 */
package com.bf.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.db.GameConfig;
import com.bf.midlet.TW_MIDlet;

import org.junit.Test;

public class GameSMSCanvasTest {

	/** 战争地图选第3关: 试玩版购买页, 确认发送后购买失败, 回到地图, 关卡仍锁 */
	@Test
	public void level3PurchaseFromWarMapEndsUnpaid() throws Exception {
		EmuHarness.start();
		// With layerc 0 and a pass count of 2, the war map stops on the third level, which is
		// locked.
		GameSMSDB.getInstance().setGame_layerc(0);
		GameConfig.getInstance().setGame_layer_suc(2);
		final TW_MIDlet m = EmuHarness.menu(true);
		final GameSMSCanvas sms = m.gameSMScanvas;
		EmuHarness.press(EmuHarness.SELECT);
		assertSame(sms, EmuHarness.screen());
		// SELECT on that level opens the SMS canvas in SMS_MODE2.
		assertEquals(GameSMSCanvas.SMS_MODE2, sms.smsModeStatus);
		EmuHarness.press(EmuHarness.SOFT_L);
		EmuHarness.press(EmuHarness.SOFT_L);
		// Two left soft presses confirm sending, and within 5 s the status becomes SMS_STATUS4.
		assertTrue(EmuHarness.waitFor(() -> sms.smsStatus == GameSMSCanvas.SMS_STATUS4, 5000));
		EmuHarness.press(EmuHarness.SOFT_L);
		assertSame(m.gameMenuCanvas, EmuHarness.screen());
		// The stored layerc stays 0, so the level stays locked; selecting it again reopens the
		// purchase screen, and right soft key leaves it.
		assertEquals(0, GameSMSDB.getInstance().getGame_layerc());
		EmuHarness.press(EmuHarness.SELECT);
		assertSame(sms, EmuHarness.screen());
		EmuHarness.press(EmuHarness.SOFT_R);
		assertSame(m.gameMenuCanvas, EmuHarness.screen());
	}

	/** sucok: 短信数不够时回到购买页不记账; 测试自己写入已付 (GameSMSDB) 后记 200000 金钱并清零 */
	@Test
	public void sucokCreditsMoneyPackOnlyWhenPaid() throws Exception {
		final TW_MIDlet m = EmuHarness.menu(false);
		final GameSMSCanvas sms = m.gameSMScanvas;
		int money = GameConfig.getInstance().getGame_money();
		EmuHarness.onEDT(() -> {
			TW_MIDlet.showSMSCanvas();
			sms.implSMS(GameSMSCanvas.SMS_MODE0);
			// SMS_STATUS3 is forced on the EDT, so the next left soft key runs the sucok check.
			sms.smsStatus = GameSMSCanvas.SMS_STATUS3;
		});
		EmuHarness.press(EmuHarness.SOFT_L);
		// With no paid count stored, the screen returns to SMS_STATUS0 and money does not change.
		assertEquals(GameSMSCanvas.SMS_STATUS0, sms.smsStatus);
		assertEquals(money, GameConfig.getInstance().getGame_money());
		// A stored count of 2 counts as paid: left soft key then adds 200000 and resets the count
		// to 0.
		GameSMSDB.getInstance().setGame_money(2);
		sms.smsStatus = GameSMSCanvas.SMS_STATUS3;
		EmuHarness.press(EmuHarness.SOFT_L);
		assertSame(m.gameMenuCanvas, EmuHarness.screen());
		assertEquals(money + 200000, GameConfig.getInstance().getGame_money());
		assertEquals(0, GameSMSDB.getInstance().getGame_money());
	}
}
