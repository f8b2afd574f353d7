/*
 * Runs a 50 ms polling loop: notifyPlay records a pending index and volume, and run passes them to
 * its AudioPlay on the next tick. Only the last request made between two ticks is played.
 * notifyStop and notifyCloseThread release every player, and notifyCloseThread also ends the loop.
 */
package com.bf.sound;

public class PlayThread implements Runnable {

	volatile boolean isRunning = false;

	volatile boolean isPlay = false;

	int playIndex;
	private AudioPlay audio;
	int volume = 0;

	
	public PlayThread() {
		audio = new AudioPlay();
 
		isRunning = true;
	}

	public synchronized void notifyStop() {
		isPlay = false;
		audio.stopAllSound();
	}
	
	public synchronized void notifyCloseThread() {
		audio.shutdown();
		isPlay = false;
		isRunning = false;
	}

	public synchronized void notifyPlay(int playIndex,int volume) {
		this.volume = volume;
		this.playIndex = playIndex;
		isPlay = true;
	}

	public final void run() {
		long time;
		long sleepRate = 50;
		while (isRunning) {
			time = System.currentTimeMillis();
			if (isPlay) {
				// Cleared before playing, so a request that arrives during playSound is kept for
				// the next tick.
				isPlay = false;
				try {					
						audio.playSound(playIndex,volume);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
			// Sleeps only the rest of the tick; 20 ms of work leaves a 30 ms sleep.
			time = System.currentTimeMillis() - time;
			try {
				if (time < sleepRate) {
					Thread.sleep(sleepRate - time);
				}
			} catch (InterruptedException e) {
			}
		}

	}
	/**
	 * 获取状态
	 */
	public int getStatus(){
		return audio.getStatus(playIndex);
	}
}
