/*
 * Replays startup on the running emulator. The logo canvas is shown on the EDT and must reach the
 * sound question. Left soft key then turns sound on, and the main menu must appear.
 */
package com.bf.midlet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;

import org.junit.Test;

public class TW_MIDletTest {

	/** 启动: LOGO 动画, 声音询问, 左软键开声音, 载入后进入主菜单 */
	@Test
	public void startShowsLogoThenSoundQuestionThenMenu() throws Exception {
		final TW_MIDlet m = EmuHarness.start();
		EmuHarness.onEDT(() -> TW_MIDlet.showGameLogoCanvas());
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == m.gameLogoCanvas, 10000));
		// Right after the switch the status is not yet LOGO_SOUND, so the logo plays before the
		// question.
		assertFalse(m.gameLogoCanvas.logoStatus == m.gameLogoCanvas.LOGO_SOUND);
		assertTrue(EmuHarness.waitFor(() -> m.gameLogoCanvas.logoStatus == m.gameLogoCanvas.LOGO_SOUND, 10000));
		EmuHarness.press(EmuHarness.SOFT_L);
		// Left soft key turns on both the background music and the sound effects.
		assertTrue(TW_MIDlet.IS_SoundBG && TW_MIDlet.IS_SoundAU);
		assertTrue(EmuHarness.waitFor(() -> EmuHarness.screen() == m.gameMenuCanvas, 20000));
		assertSame(m.gameMenuCanvas, EmuHarness.screen());
	}
}
