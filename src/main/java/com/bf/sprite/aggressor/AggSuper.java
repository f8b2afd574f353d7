/*
 * Wraps one enemy tank: loadspxData builds its SpriteX and copies base hp, bullet id and max speed
 * from AggData, and drawing and animation calls go to the sprite. Collision uses a fixed square
 * around the sprite position rather than the sprite's own boxes.
 */
package com.bf.sprite.aggressor;

import com.jalnotia.bf.tool.SpriteX;
import com.jalnotia.bf.tool.T;

import javax.microedition.lcdui.Graphics;

public class AggSuper {

	// 最大速度
	public int speed_Maxspx;
	// 当前速度
	public int speed_spx = 0;
	public int speed_spxTemp = 0;
	// 速度系数
	public int speed_MaxspxRatio = 5;
	// 加速度
	public int speed_Acc = 2;

	public int AGG_TANK;
	private SpriteX agg_tank = null;
	public int hp;
	public int hpAll;
	public int bullet;
	/**
	 * Side of that square: 0x22 is 34, so every index gives a 34 by 34 box starting at getX()-17,
	 * getY()-17.
	 */
	public int collidesOffset=0x22;//实现了agg碰撞检测偏差

	public void loadspxData(int AGG_TANK) {
		this.AGG_TANK = AGG_TANK;
		try {
			agg_tank = new SpriteX(AggData.agg_tankData[AGG_TANK - 1][0],
					T.TP.createImg(AggData.agg_tankData[AGG_TANK - 1][1],
							AggData.agg_tankData[AGG_TANK - 1][2]));
			// 坦克基础数据，不计加成
			hp = AggData.agg_tankHp[AGG_TANK - 1];
			hpAll = AggData.agg_tankHp[AGG_TANK - 1];
			bullet = AggData.agg_tankBullet[AGG_TANK - 1];
			speed_Maxspx = AggData.agg_tankSpeed[AGG_TANK - 1];
		} catch (Exception e) {
			T.log(e.getMessage());
		} finally {
			System.gc();
		}
	}

	public void setPosition(int x, int y) {
		agg_tank.setPosition(x, y);
	}

	public void setAction(int actionStatus) {
		agg_tank.setAction(actionStatus);
	}

	public int getFrame() {
		return agg_tank.getFrame();
	}

	public int getSequenceLength() {
		return agg_tank.getSequenceLength();
	}

	public void update() {
		agg_tank.update();
	}

	public void paint(Graphics g) {
		agg_tank.paint(g);
	}

	public int getCollidesX(int idx) {
		return agg_tank.getX()-collidesOffset/2;
	}

	public int getCollidesY(int idx) {
		return agg_tank.getY()-collidesOffset/2;
	}

	public int getCollidesHeight(int idx) {
		return collidesOffset;
	}

	public int getCollidesWidth(int idx) {
		return collidesOffset;
	}

	/**
	 * The count still comes from the sprite, so a loop over it checks the same square each time.
	 */
	public int getCollidesCount() {
		return agg_tank.getCollidesCount();
	}

	public int getHp() {
		return hp;
	}

	public void setHp() {
		// Resets from the table rather than hpAll; both are equal after a load.
		this.hp = AggData.agg_tankHp[AGG_TANK - 1];
	}

	public void setHp(int Hp) {
		this.hp = Hp;
	}
}
