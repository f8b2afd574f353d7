/*
 * Places a fixed base on the map and processes it each frame while both it and the player are
 * alive. implHome sets its position and health only when it is not already alive. logic rebuilds
 * its box, sends each live enemy to one of two random target tiles every six seconds, and gives
 * enemies inside four long strips around the base a chance of the show_bs_Back reaction. goHurt
 * lowers hp and ends the base at zero or below. paint starts each crater effect once as health
 * falls.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyHome {
	public int spx_map_x;
	public int spx_map_y;
	public int spx_scr_x;
	public int spx_scr_y;
	public int[] collidesCheck = new int[4];// 碰撞检查矩形
	private boolean isLive;
	private int hp;
	private int hpAll = 1;
	// 图片加载部分
	private String path = "/pic/game/";
	private String imagePath = "myhome.png";
	public static Image myHome;
	private int waitDelay = 6000;
	private long waitTime;
	private long waitTimeLast;
	private int box_WH;
	private int fireWH;
	private int[][] collides = new int[4][4];
	/**
	 * One flag per crater effect; implHome replaces the array so each effect can play once per
	 * placement.
	 */
	private int[] isCrater;

	public MyHome() {
		initData();
	}

	/**
	 * 初始化数据及属性
	 */
	private void initData() {
		isLive = false;
		spx_map_x = 0;
		spx_map_y = 0;
		spx_scr_x = 0;
		spx_scr_y = 0;
		myHome = T.TP.createImg(path, imagePath);
		box_WH = GameCanvas.mc.unit;
		// Strips reach ten tiles from the base.
		fireWH = 5 * box_WH * 2;
	}

	/**
	 * 重置数据，置入地图坐标
	 */
	public void implHome(int x, int y) {
		// Calls made while the base is alive are ignored, keeping its position and health.
		if (!isLive) {
			spx_map_x = x;
			spx_map_y = y;
			isLive = true;
			hp = hpAll;
			isCrater = new int[4];// 每层保证爆炸显示一次
		}
	}

	/**
	 * 逻辑
	 */
	private void logic() {
		// The box is the image size, centred on the base position.
		collidesCheck[0] = spx_map_x - (myHome.getWidth() / 2);
		collidesCheck[1] = spx_map_y - (myHome.getHeight() / 2);
		collidesCheck[2] = myHome.getWidth();
		collidesCheck[3] = myHome.getHeight();
		// 每隔几秒对士兵发送命令
		waitTimeLast = System.currentTimeMillis();// 当前时间
		// waitTime starts at 0, so orders go out on the first frame and then after each gap longer
		// than waitDelay milliseconds.
		if ((waitTimeLast - waitTime) > waitDelay) {// 通信时间
			waitTime = waitTimeLast;
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if (GameCanvas.aggs[i].isLive()) {
					// Each live enemy draws its own random choice, so the group can split between
					// the two target columns.
					switch (T.getRandom(2)) {
					case 0:
						GameCanvas.aggs[i].setDefendIJFOR(12, T.getRandom(2) + 18);// 目标格(12, 18或19)
						break;
					case 1:
						GameCanvas.aggs[i].setDefendIJFOR(7, T.getRandom(2) + 18);// 目标格(7, 18或19)
						break;
					}
				}
			}
		}
		// 四面八方开启
		collides[0][0] = spx_map_x - (box_WH / 2);
		collides[0][1] = spx_map_y - (box_WH / 2) - fireWH;
		collides[0][2] = box_WH;
		collides[0][3] = fireWH;
		collides[1][0] = spx_map_x - (box_WH / 2);
		collides[1][1] = spx_map_y + (box_WH / 2);
		collides[1][2] = box_WH;
		collides[1][3] = fireWH;
		collides[2][0] = spx_map_x - (box_WH / 2) - fireWH;
		collides[2][1] = spx_map_y - (box_WH / 2);
		collides[2][2] = fireWH;
		collides[2][3] = box_WH;
		collides[3][0] = spx_map_x + (box_WH / 2);
		collides[3][1] = spx_map_y - (box_WH / 2);
		collides[3][2] = fireWH;
		collides[3][3] = box_WH;
		// 与其它人物判断伤害
		for (int i = 0; i < GameCanvas.aggs.length; i++) {
			if (GameCanvas.aggs[i].isLive()) {
				for (int j = 0; j < collides.length; j++) {
					if (T.TM.intersectRect(collides[j][0], collides[j][1], collides[j][2], collides[j][3],
							GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(), GameCanvas.aggs[i].as
									.getCollidesY(0)
									+ GameCanvas.mc.camera_y(), GameCanvas.aggs[i].as.getCollidesWidth(0),
							GameCanvas.aggs[i].as.getCollidesHeight(0))) {
						if (T.getRandom(5) == 0) {// 按几率触发
							// The strip index j tells show_bs_Back the side: 0 above, 1 below, 2
							// left, 3 right.
							GameCanvas.aggs[i].show_bs_Back(j);
						}
					}
				}
			}
		}
	}

	/**
	 * 跟随地图绘制
	 */
	public void paint(Graphics g) {
		if (isLive && GameCanvas.xman.isLive()) {
			logic();
			MapCtrl.paintImageX(g, myHome, spx_map_x - GameCanvas.mc.camera_x(), spx_map_y - GameCanvas.mc.camera_y(), 3);
			// 受损程度
			if (hp < hpAll * 1 / 3) {
				if (isCrater[0] != 1) {
					GameCanvas.show_cts(spx_map_x - 5, spx_map_y - 5);
					isCrater[0] = 1;
				}
			} else if (hp < hpAll * 2 / 3) {
				if (isCrater[1] != 1) {
					GameCanvas.show_cts(spx_map_x + 5, spx_map_y + 5);
					isCrater[1] = 1;
				}
			}
			paintDebug(g);
		}
	}

	/**
	 * 基地中弹触发
	 * 
	 * @param hp
	 */
	public void goHurt(int hp) {
		this.hp -= hp;
		if (this.hp <= 0) {// 基地被摧毁
			isLive = false;
		}
	}

	/**
	 * 是否存活
	 * 
	 * @return
	 */
	public boolean isLive() {
		return isLive;
	}

	/**
	 * 绘制碰撞框
	 * 
	 * @param g
	 */
	private void paintDebug(Graphics g) {
	}

}
