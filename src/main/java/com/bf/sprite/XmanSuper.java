/*
 * Wraps one player fighter: loadspxData builds its SpriteX and derives full hp, bullet id and max
 * speed from XmanData plus per-type GameConfig upgrade and shop slots. Drawing, animation and
 * collision calls go straight to the sprite, so they need a successful load first.
 */
package com.bf.sprite;

import com.jalnotia.bf.tool.SpriteX;
import com.jalnotia.bf.tool.T;
import com.bf.db.GameConfig;

import javax.microedition.lcdui.Graphics;

public class XmanSuper {

	// 最大速度
	public int speed_Maxspx;
	// 当前速度
	public int speed_spx = 0;
	public int speed_spxTemp = 0;
	// 速度系数
	public int speed_MaxspxRatio = 5;
	// 加速度
	public int speed_Acc = 2;

	public int X_TANK;
	private SpriteX x_tank = null;
	public int hpAll;
	public int hp;
	public int bullet;

	public void loadspxData(int X_TANK) {
		this.X_TANK = X_TANK;
		try {
			x_tank = new SpriteX(XmanData.x_tankData[X_TANK - 1][0],
					T.TP.createImg(XmanData.x_tankData[X_TANK - 1][1],
							XmanData.x_tankData[X_TANK - 1][2]));
			// Base hp plus props columns 1 and 2 times tank config slots 1 and 3 (four slots per
			// type) plus shop slots 0 and 4 (five per type); type 1 with slot 1 at 1 and the rest
			// at 0 gives 9 + 2 = 11.
			hpAll = XmanData.x_tankHp[X_TANK - 1]
					+ (XmanData.props[X_TANK - 1][1])
					* GameConfig.getInstance().getGame_tankConfig()[(X_TANK - 1)
							* 4 + 1]
					+ (XmanData.props[X_TANK - 1][2])
					* GameConfig.getInstance().getGame_tankConfig()[(X_TANK - 1)
							* 4 + 3]
					+ GameConfig.getInstance().getGame_shopTankConfig()[(X_TANK - 1)
							* 5 + 0]
					+ GameConfig.getInstance().getGame_shopTankConfig()[(X_TANK - 1)
							* 5 + 4];
			hp = hpAll;
			bullet = XmanData.x_tankBullet[X_TANK - 1];
			// Division runs before the *5: type 1 with config slot 2 at 12 gets 10 + 12/6*5 = 20,
			// while a value of 5 gives 10 + 0 = 10.
			speed_Maxspx = XmanData.x_tankSpeed[X_TANK - 1]
					+ GameConfig.getInstance().getGame_tankConfig()[(X_TANK - 1)
							* 4 + 2] / XmanData.props[X_TANK - 1][3] * 5;
			// 基础速度且商店第1或第2项已购买时，最大速度再加5
			if ((speed_Maxspx == 10
					|| speed_Maxspx == 15)
					&& (GameConfig.getInstance().getGame_shopTankConfig()[(X_TANK - 1)
							* 5 + 1] != 0 || GameConfig
							.getInstance().getGame_shopTankConfig()[(X_TANK - 1)
							* 5 + 2] != 0)) {
				speed_Maxspx = speed_Maxspx + 5;
			}
		} catch (Exception e) {
			// A bad id or a failed load is only logged; fields set before the failing step keep
			// their new values.
			T.log(e.getMessage());
		} finally {
			System.gc();
		}
	}

	public void setPosition(int x, int y) {
		x_tank.setPosition(x, y);
	}

	public void setAction(int actionStatus) {
		x_tank.setAction(actionStatus);
	}

	public int getFrame() {
		return x_tank.getFrame();
	}

	public int getSequenceLength() {
		return x_tank.getSequenceLength();
	}

	public void update() {
		x_tank.update();
	}

	public void paint(Graphics g) {
		x_tank.paint(g);
	}

	public int getCollidesX(int idx) {
		return x_tank.getCollidesX(idx);
	}

	public int getCollidesY(int idx) {
		return x_tank.getCollidesY(idx);
	}

	public int getCollidesHeight(int idx) {
		return x_tank.getCollidesHeight(idx);
	}

	public int getCollidesWidth(int idx) {
		return x_tank.getCollidesWidth(idx);
	}

	public int getCollidesCount() {
		return x_tank.getCollidesCount();
	}

	public int getHp() {
		return hp;
	}

	public void setHp() {
		this.hp = hpAll;
	}

	public void setHp(int Hp) {
		// Only the upper bound is clamped; zero or negative values are stored as given.
		if (Hp > hpAll) {
			this.hp = hpAll;
		} else {
			this.hp = Hp;
		}
	}

}
