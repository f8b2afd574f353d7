/*
 * Shows a loading screen whose percentage advances while TW_MIDlet.isLoading is true, then hands
 * over to the screen chosen by status. run calls logic, which raises the target value progressc
 * over time, and paint moves the shown value progressTemp toward it. logic switches screens only
 * when loading is over and the shown value has reached 100. show resets both values and picks a
 * random tip before the screen is displayed.
 */
package com.bf.canvas;

import com.jalnotia.bf.tool.T;
import com.bf.i.ICanvas;
import com.bf.i.IConstance;
import com.bf.midlet.TW_MIDlet;
import com.bf.tool.StrData;

import javax.microedition.lcdui.Graphics;

/**
 * 加载界面
 */
public class LoadingCanvas extends ICanvas implements IConstance {
	// ! 常量
	public final int LOGO = 1;
	public final int MENU = 2;
	public final int GAME = 3;
	public final int NONE = 0;

	// ! 加载进度条
	private int progressc = 0;
	private int progressTemp = 0;
	/**
	 * This is the full value, and progressTemp must land on it exactly for the switch in logic to
	 * fire.
	 */
	private int progresso = 100;

	// ! 进度
	/** 进度增长延迟(毫秒) */
	private int waitDelay = 500;
	/** 开始等待时间 */
	private long waitTime;
	/** 结束等待时间 */
	private long waitTimeLast;

	// ! 加载提示语
	private int rdLoadingTipNum = 0;

	// ! 加载方式
	public int status = NONE;

	public void paint(Graphics g) {
		T.cls(g);

		g.setColor(0, 255, 0);
		// 显示进度逐步追上实际进度
		if (progressTemp < progressc) {
			if (progressc - progressTemp >= 10)
				progressTemp += 10;
			else if (progressc - progressTemp >= 5)
				progressTemp += 5;
			else
				progressTemp++;
		}
		T.TS.paintStringX(g,
				T.TS.replace("载入中...[A]%", "[A]", (" " + progressTemp + " ")), sWidth,
				sHeight - g.getFont().getHeight() - 6, StrData.colorRGBs1[0], StrData.colorRGBs1[1],
				StrData.colorRGBs1[2], StrData.colorRGBs1[3], StrData.colorRGBs1[4], StrData.colorRGBs1[5],
				Graphics.BOTTOM | Graphics.RIGHT);
		g.drawLine(0, sHeight - g.getFont().getHeight() - 4, sWidth, sHeight - g.getFont().getHeight() - 4);

		g.setColor(0, 255, 0);
		// 游戏提示语
		switch (status) {
		case MENU:
		case GAME:
			T.TS.paintStringX(g, StrData.loadingTip[rdLoadingTipNum], 5, sHeight / 2, sWidth - 10, sHeight / 2 - 5,
					T.STR_TCENTER, 0);
			break;
		}
	}

	public void keyAction() {

	}

	public void show() {
		initShowData();
		super.show();
	}

	private void initShowData() {
		progressc = 0;
		progressTemp = 0;
		rdLoadingTipNum = T.getRandom(StrData.loadingTip.length);
	}

	private void logic() {
		try {
			// This runs before progressc is raised to 100 below, so the switch happens on a later
			// run, after paint has caught up.
			if (!TW_MIDlet.isLoading && progressTemp == progresso) {
				switch (status) {
				case LOGO:
					TW_MIDlet.showImpl1();
					break;

				case MENU:
					TW_MIDlet.showImpl2();
					break;

				case GAME:
					TW_MIDlet.showImpl3();
					break;
				}
			}

			if (!TW_MIDlet.isLoading) {
				progressc = progresso;
				return;
			}

			// While loading, the target grows by T.getRandom(2) + 9 at most once every 500 ms and
			// only while it is at most 90. waitTime starts at 0, so the first step comes on the
			// first run.
			if (progressc <= (progresso - 10)) {
				waitTimeLast = System.currentTimeMillis();
				if (waitTimeLast - waitTime >= waitDelay) {
					waitTime = waitTimeLast;
					progressc += T.getRandom(2) + 9;
				}
			}
		} catch (Exception e) {
			T.log("Loading logic err : " + e.getMessage());
		}
	}

	public void run() {
		logic();
	}
}
