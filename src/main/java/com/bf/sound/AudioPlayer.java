/*
 * Lazily creates one shared instance whose constructor starts two polling PlayThreads, one for
 * background music and one for effects, and hands them to callers.
 */
package com.bf.sound;

public class AudioPlayer {
	/**
	 * 播放背景音乐线程
	 */
	private PlayThread pt_bg;
	
	/**
	 * 播放背景音乐线程
	 */
	private Thread bg_s;
	
	/**
	 * 播放音效线程
	 */
	private PlayThread pt_Au;
	
	/**
	 * 播放音效线程
	 */
	private Thread au_s;
	
	
	private static AudioPlayer aPlayer;
	
	private AudioPlayer(){
		pt_bg = new PlayThread();
		bg_s = new Thread(pt_bg);
		bg_s.start();
		
		pt_Au = new PlayThread();
		au_s = new Thread(pt_Au);
		au_s.start();
	}
	
	public static AudioPlayer getInstance(){
		if(aPlayer == null){
			aPlayer = new AudioPlayer();
		}
		return aPlayer;
	}
	
	public PlayThread getPtBg() {
		return pt_bg;
	}

	public PlayThread getPtAU() {
		return pt_Au;
	}



}
