/*
 * Toggles IS_SoundBG and calls playBg to check that the player in AudioPlay's BG_6 slot is created
 * and started. Turning it off must empty the slot and stop that player.
 */
package com.bf.sound;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.midlet.TW_MIDlet;

import javax.microedition.media.Player;

import org.junit.Test;

public class PlayBgTest {

	/** 背景音乐开: playBg 建出 /sound/bg.mid 的播放器并开始; 关: 停止并释放 */
	@Test
	public void playBgCreatesAndStopsTheMusicPlayer() throws Exception {
		EmuHarness.start();
		TW_MIDlet.IS_SoundBG = true;
		TW_MIDlet.playBg();
		assertTrue(EmuHarness.waitFor(() -> AudioPlay.m_sounds[AudioPlay.BG_6] != null
				&& AudioPlay.m_sounds[AudioPlay.BG_6].getState() == Player.STARTED, 5000));
		Player p = AudioPlay.m_sounds[AudioPlay.BG_6];
		TW_MIDlet.IS_SoundBG = false;
		TW_MIDlet.playBg();
		assertTrue(EmuHarness.waitFor(() -> AudioPlay.m_sounds[AudioPlay.BG_6] == null, 2000));
		// The kept reference shows that the old player was stopped, not merely dropped from the
		// slot.
		assertNotEquals(Player.STARTED, p.getState());
	}
}
