/*
 * Plays short sounds and background music through the MIDP media API, with one Player per sound
 * slot kept in a static array that every instance shares. playSound clamps and stores the volume.
 * On first use it builds the player through createSound, which opens the resource with
 * getResource, realizes and prefetches it, then sets its loop count and level. playSound then
 * rewinds and starts the player. stopSound halts one slot, while shutdown and stopAllSound stop,
 * free and clear every slot, so the next play rebuilds it from the resource.
 */
package com.bf.sound;

import com.jalnotia.bf.tool.T;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * 音乐播放控制
 */
public class AudioPlay {

	/* variables */
	// 音效编号
	public static final int BOOM_4 = 0;
	/**
	 * Sound indices address RESOURCE_MAP, volumes, loopCounts and m_sounds alike, so MENU_5 = 1
	 * pairs with sel.wav.
	 */
	public static final int MENU_5 = 1;
	public static final int BG_6 = 2;
	
	/**
	 * Slot last started by playSound, -1 until the first successful start; stopping or shutting
	 * down does not reset it.
	 */
	public static int m_currentPlayer = -1;
	
	protected static final String TYPE_WAVE = "audio/x-wav";
	protected static final String TYPE_MIDI = "audio/midi";
	protected static final String TYPE_MPEG = "audio/mpeg";
	protected static final String[] RESOURCE_MAP = { "bo.wav", "sel.wav", "bg.mid"};
	/**
	 * Static, so every AudioPlay instance reads and writes the same players; a null entry means
	 * the slot was never built or has been released.
	 */
	public static Player[] m_sounds = new Player[RESOURCE_MAP.length];
	
	protected static final int[] volumes = {60,60,60};
	/**
	 * Loop count for each slot, passed to setLoopCount: 1 plays once and -1 repeats until stopped,
	 * so only bg.mid loops.
	 */
	protected static final int[] loopCounts = {1,1,-1};

	/* methods */
	public synchronized InputStream getResource( int resourceId ) {
		// Builds the path from the index, for example 2 gives /sound/bg.mid; an index outside 0..2
		// throws ArrayIndexOutOfBoundsException.
		String sResource = new StringBuffer("/sound/").append(RESOURCE_MAP[resourceId]).toString();
		return Thread.currentThread().getClass().getResourceAsStream(sResource);
	}
	
	/**
	 * 根据编号取得音频文件并创建到内存
	 * 
	 * @param index 音频编号
	 */
	protected synchronized void createSound(int index) {
		T.log("AudioPlay.java createSound()");
		// Indices 0 and 1 are WAV files and 2 is MIDI; any other value keeps MIDI.
		String type = TYPE_MIDI;
		switch (index) {
		case BOOM_4:
		case MENU_5:
			type = TYPE_WAVE;
			break;
		case BG_6:
			type = TYPE_MIDI;
			break;
		default:
			break;
		}

		try {
			InputStream isInputMusic = getResource(index);
			if (null != isInputMusic) {
				// create the player
				m_sounds[index] = Manager
				.createPlayer(isInputMusic, type);
				// Realize and prefetch acquire resources before start, and the loop count is set
				// while the player has not yet been started.
				m_sounds[index].realize();
				// get ready to play
				m_sounds[index].prefetch();
				m_sounds[index].setLoopCount(loopCounts[index]);
				// set volume
				final VolumeControl volume = (VolumeControl) m_sounds[index].getControl(
						"VolumeControl");
				// A device need not offer volume control, so the level is applied only when one
				// exists.
				if(volume != null){
					volume.setLevel(volumes[index]);
				}
			} else {
				T.log("AudioPlay.java createSound() [ Error ] : music " + index + " is NULL");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException me) {
			me.printStackTrace();
		}
	}

	public synchronized void stopSound(int index) {
		
		if (m_sounds[index] != null) {
			try {
				m_sounds[index].stop();
				
			} catch (MediaException me) {
				me.printStackTrace();
			}
		}
	}
	
	/**
	 * 释放资源
	 */
	public synchronized void shutdown() {
		// Each slot is stopped, deallocated and set to null, so a later playSound rebuilds it.
		try {
			for (int i = 0; i < m_sounds.length; ++i) {
				if (m_sounds[i] != null) {
					m_sounds[i].stop();
					m_sounds[i].deallocate();
					m_sounds[i] = null;
				}
			}
		} catch (MediaException me) {
			me.printStackTrace();
		} finally {
			System.gc();
		}
	}

	/**
	 * 停止所有音乐
	 */
	public synchronized void stopAllSound() {
			// Stopping goes through shutdown, so players are released, not just paused.
			shutdown();
	}

	/**
	 * 播放音效
	 * 
	 * @param index 音效编号
	 * @param volume 音量
	 */
	public synchronized void playSound(int index, int volume) {
		T.log("AudioPlay.java playSound("+index+","+volume+")");
		// A zero or negative volume skips playback; a value above 100 is clamped, e.g. 150 becomes
		// 100.
		if (volume <= 0) {
			return;
		}

		if (volume >= 100) {
			volume = 100;
		}
		// Stored first so that createSound applies this level when the player is built on this
		// call.
		volumes[index] = volume;
		
		try {

			if (m_sounds[index] == null) {
				createSound(index);
				// The slot stays null when the resource was not found, so nothing is started.
				if (m_sounds[index] == null) {
					return;
				}
			} else {
				final VolumeControl vc = (VolumeControl) m_sounds[index].getControl(
						"VolumeControl");
				if(vc != null){
					vc.setLevel(volume);
				}
			}
			// Rewinding makes a repeat call play from the beginning instead of resuming.
			m_sounds[index].setMediaTime(0);
			m_sounds[index].start();
			m_currentPlayer = index;
		} catch (MediaException me) {
			T.log("AudioPlay.java playSound() [ Error ] : "+me.getMessage());
		}

	}
	
	/**
	 * Returns the Player state constant, or -1 when the slot holds no player.
	 */
	public int getStatus(int index){
		if(m_sounds[index] != null){
			return m_sounds[index].getState();
		}else{
			return -1;
		}
	}
	
}
