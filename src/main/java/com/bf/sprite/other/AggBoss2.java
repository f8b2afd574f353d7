/*
 * A vertically patrolling boss tank that crushes other live enemies in its path, damages the
 * player on contact and fires several timed weapon groups. Damage can take away the front guns,
 * the three side turrets and the main guns, each at its own hp threshold. paint drives all of it:
 * it runs logic unless the tank is exploding, draws the layers, fires the timed volleys and
 * refreshes the collision boxes that the next logic call reads. impl must be called to activate
 * the tank, and isRun must be true before anything is drawn. After the explosion finishes, isLive
 * turns false.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.i.ICanvas;
import com.bf.sprite.aggressor.BulletAgg;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AggBoss2
{
	private int actDirStatus;
	private boolean isAllowMove;
	public int spx_map_x, spx_map_y;
	public int spx_scr_x, spx_scr_y;
	/**
	 * Body box as x, y, width, height in map coordinates. It is refreshed at the end of paint, so
	 * logic always tests the previous frame's box, which is all zeros before the first paint.
	 */
	public int collidesCheck[] = new int[4];
	private boolean isLive;
	public int hp;
	public int hpTemp;
	/**
	 * Damage thresholds come from this value: 3500*1/20 = 175, 3500*6/10 = 2100 and 3500*3/10 =
	 * 1050.
	 */
	public int hpAll = 3500;

	private int speed = 1;
	private int moveLength = 0;
	/**
	 * moveLength is the offset below the spawn point, so the patrol bounces between 0 and 200 map
	 * pixels below it at 1 pixel per unblocked frame.
	 */
	private int moveLengthAll = 200;

	//加入人物
	private String path1 = "/pic/spx/agg/boss/";
	private String path2 = "/pic/effect/";
	private String imagePath1 = "aggboss2_0.png";
	private String imagePath2 = "aggboss2_1.png";
	private String imagePath3 = "aggboss2_2.png";
	private String imagePath4 = "aggboss2_3.png";
	private String imagePath5 = "crater_tank.png";
	/**
	 * Static, so the images are loaded once and shared by every instance.
	 */
	public static Image aggBoss1;
	public static Image aggBoss2;
	public static Image aggBoss3;
	public static Image aggBoss4;
	public static Image aggBoss5;
	private int aggBoss2FramsW = 110;
	private int aggBoss2FramsH = 145;
	private int aggBoss2Framc = 0;
	/**
	 * Body animation alternates frames 0 and 1, showing each for two paints. Frame 2 is drawn only
	 * while exploding.
	 */
	private short[] aggBoss2Frams = {0, 0, 1, 1};

	private int aggBoss5FramsW = 58;
	private int aggBoss5FramsH = 57;
	int trans = 0;

	// 等待
	private int waitDelay = 5000;
	private long waitTime;
	private long waitTimeLast;

	// 等待 0
	private int waitDelay0 = 15000;
	private long waitTime0;
	private long waitTimeLast0;

	// 等待 1
	private int waitDelay1 = 13000;
	private long waitTime1;
	private long waitTimeLast1;

	// 等待 2
	private int waitDelay2 = 10000;
	private long waitTime2;
	private long waitTimeLast2;

	// 爆炸效果
	private boolean isBoom = false;
	/**
	 * The explosion lasts boomNums = 70 paint calls.
	 */
	private int boomNumc = 0, boomNums = 70;

	private int[] fireCollides = new int[4];

	// 主炮后坐偏移，两门炮交替
	private short[][] mainFires = {{0, 1, 3, 5, 4, 3, 2, 1, 0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0, 1, 3, 5, 4, 3, 2, 1, 0}};
	/**
	 * -1 means the main guns are idle; 0 to 15 is the current recoil step.
	 */
	private int fireNum = -1;

	//带入子弹
	private BulletAgg[] bs_ = new BulletAgg[6];
	public boolean isRun = false;

	//攻击力
	private int attack = 4;

	public AggBoss2()
	{
		initData();
	}

	private void initData()
	{
		isLive = false;
		spx_map_x = spx_map_y = spx_scr_x = spx_scr_y = 0;
		if (aggBoss1 == null)
			aggBoss1 = T.TP.createImg(path1, imagePath1);
		if (aggBoss2 == null)
			aggBoss2 = T.TP.createImg(path1, imagePath2);
		if (aggBoss3 == null)
			aggBoss3 = T.TP.createImg(path1, imagePath3);
		if (aggBoss4 == null)
			aggBoss4 = T.TP.createImg(path1, imagePath4);
		if (aggBoss5 == null)
			aggBoss5 = T.TP.createImg(path2, imagePath5);
		bs_[0] = new BulletAgg(6, false);
		bs_[1] = new BulletAgg(6, false);
		bs_[2] = new BulletAgg(6, false);
		bs_[3] = new BulletAgg(6, false);
		bs_[4] = new BulletAgg(9, false);
		bs_[5] = new BulletAgg(9, false);
	}

	/**
	 * Ignored while already alive. Otherwise it resets hp, the patrol offset and the explosion
	 * flag, and starts moving down.
	 */
	public void impl(int bx, int by)
	{
		if (!isLive)
		{
			actDirStatus = 1;
			spx_map_x = bx;
			spx_map_y = by;
			isLive = true;
			hp = hpAll;
			moveLength = 0;
			hpTemp = 0;
			isBoom = false;
		}
	}

	/**
	 * Probes the body box pushed ahead in the facing direction. Any live enemy it touches gets hp
	 * 0 and blocks this step. Touching the player also blocks and deals 10 damage at most once per
	 * 5000 ms. Only directions 0 and 1 change position.
	 */
	private void logic()
	{
		isAllowMove = true;
		// With speed 1 the probe reaches 2 pixels ahead, one beyond the next step.
		int moveCollidesBuffer = speed + 1;
		int tempw = collidesCheck[2], temph = collidesCheck[3];
		int tempx = collidesCheck[0], tempy = collidesCheck[1];
		if (actDirStatus == 0)
			tempy -= moveCollidesBuffer;
		if (actDirStatus == 1)
			tempy += moveCollidesBuffer;
		if (actDirStatus == 2)
			tempx -= moveCollidesBuffer;
		if (actDirStatus == 3)
			tempx += moveCollidesBuffer;
		for (int i = 0; i < GameCanvas.aggs.length; i++)
		{
			if (GameCanvas.aggs[i].isLive()
					&& T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.aggs[i].as.getCollidesX(0)
								+ GameCanvas.mc.camera_x(), GameCanvas.aggs[i].as.getCollidesY(0)
								+ GameCanvas.mc.camera_y(), GameCanvas.aggs[i].as.getCollidesWidth(0),
							GameCanvas.aggs[i].as.getCollidesHeight(0)))
			{
				GameCanvas.aggs[i].as.setHp(0);
				isAllowMove = false;
			}
		}
		if (GameCanvas.xman.isLive()
				&& T.TM.intersectRect(tempx, tempy, tempw, temph, GameCanvas.xman.xs.getCollidesX(0)
						+ GameCanvas.mc.camera_x(), GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(),
						GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0)))
		{
			isAllowMove = false;
			waitTimeLast = System.currentTimeMillis();
			if (waitTimeLast - waitTime >= waitDelay)
			{
				waitTime = waitTimeLast;
				GameCanvas.xman.goHurt(10);
			}
		}
		if (isAllowMove)
		{
			switch (actDirStatus)
			{
			case 0: //上
				spx_map_y -= speed;
				moveLength -= speed;
				break;
			case 1: //下
				spx_map_y += speed;
				moveLength += speed;
				break;
			}
			// For example, at moveLength 200 the direction flips to 0 (up). A blocked frame
			// neither moves nor flips.
			if (moveLength <= 0)
				actDirStatus = 1;
			if (moveLength >= moveLengthAll)
				actDirStatus = 0;
		}
		// 检测是否需要发射攻击
		if (GameCanvas.xman.isLive()
				&& T.TM.inclusionRect(fireCollides[0], fireCollides[1], fireCollides[2], fireCollides[3],
						GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(),
						GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(),
						GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0)))
		{
			fireMain();
		}
	}

	public void paint(Graphics g)
	{
		// Both updates and draws, so the boss only acts on frames where it is painted.
		if (isLive && isRun)
		{
			if (!isBoom)
				logic();
			int srcx = spx_map_x - GameCanvas.mc.camera_x();
			int srcy = spx_map_y - GameCanvas.mc.camera_y();
			// 底座
			T.TP.paintImageX(g, aggBoss1, srcx, srcy, 3);
			// 车身
			if (!isBoom)
				T.TP.paintImageX(g, aggBoss2, srcx, srcy, aggBoss2Frams[aggBoss2Framc], aggBoss2FramsW, aggBoss2FramsH);
			else
				T.TP.paintImageX(g, aggBoss2, srcx, srcy, 2, aggBoss2FramsW, aggBoss2FramsH);
			// 炮身
			// 判断0,1炮台
			if (hp < hpAll * 1 / 20)
			{
				T.TP.paintImageX(g, aggBoss5, srcx - 10, srcy + 40, 2, aggBoss5FramsW, aggBoss5FramsH);
				T.TP.paintImageX(g, aggBoss5, srcx + 10, srcy + 40, 2, aggBoss5FramsW, aggBoss5FramsH);
				T.TP.paintImageX(g, aggBoss5, srcx - 33, srcy + 50, 0, aggBoss5FramsW, aggBoss5FramsH);
				T.TP.paintImageX(g, aggBoss5, srcx + 33, srcy + 50, 0, aggBoss5FramsW, aggBoss5FramsH);
			}
			else
			{
				// fire1Bullet fires every 13000 ms and fire0Bullet every 15000 ms, each on its own
				// timer.
				waitTimeLast1 = System.currentTimeMillis();
				// 延迟时间处理
				if (waitTimeLast1 - waitTime1 >= waitDelay1)
				{
					waitTime1 = waitTimeLast1;
					fire1Bullet();
				}
				waitTimeLast0 = System.currentTimeMillis();
				if (waitTimeLast0 - waitTime0 >= waitDelay0)
				{
					waitTime0 = waitTimeLast0;
					fire0Bullet();
				}
			}

			// 判断2,3炮台
			if (hp < hpAll * 6 / 10)
			{
				T.TP.paintImageX(g, aggBoss5, srcx, srcy + 10, 3, aggBoss5FramsW, aggBoss5FramsH);
				T.TP.paintImageX(g, aggBoss5, srcx - 40, srcy - 15, 0, aggBoss5FramsW, aggBoss5FramsH);
				T.TP.paintImageX(g, aggBoss5, srcx + 35, srcy - 15, 0, aggBoss5FramsW, aggBoss5FramsH);
			}
			else
			{
				T.TP.paintImageX(g, aggBoss4, srcx, srcy + 15, 3, Sprite.TRANS_NONE);
				T.TP.paintImageX(g, aggBoss4, srcx - 53, srcy - 23, 3, Sprite.TRANS_ROT90);
				T.TP.paintImageX(g, aggBoss4, srcx + 53, srcy - 23, 3, Sprite.TRANS_ROT270);
				waitTimeLast2 = System.currentTimeMillis();
				// 延迟时间处理
				if (waitTimeLast2 - waitTime2 >= waitDelay2)
				{
					waitTime2 = waitTimeLast2;
					fire2Bullet();
				}
			}

			// Below 1050 hp the main guns are wrecked and fireNum is no longer advanced, so a
			// started volley freezes.
			if (hp < hpAll * 3 / 10)
			{
				T.TP.paintImageX(g, aggBoss5, srcx - 20, srcy - 45, 2, aggBoss5FramsW, aggBoss5FramsH);
				T.TP.paintImageX(g, aggBoss5, srcx + 20, srcy - 45, 3, aggBoss5FramsW, aggBoss5FramsH);
			}
			else
			{
				// 主炮攻击
				if (fireNum >= 0)
				{
					T.TP.paintImageX(g, aggBoss3, srcx - 20, srcy - 30 - mainFires[0][fireNum], 3);
					T.TP.paintImageX(g, aggBoss3, srcx + 20, srcy - 30 - mainFires[1][fireNum], 3);
					// 发射子弹的依据
					if (mainFires[0][fireNum] == 3 && mainFires[0][fireNum - 1] == 1
							&& (!bs_[0].isLive() && !bs_[1].isLive()))
					{
						bs_[0].fire(1, spx_map_x - 30, spx_map_y, attack);
						bs_[1].fire(1, spx_map_x - 10, spx_map_y, attack);
					}
					if (mainFires[1][fireNum] == 3 && mainFires[1][fireNum - 1] == 1
							&& (!bs_[2].isLive() && !bs_[3].isLive()))
					{
						bs_[2].fire(1, spx_map_x + 10, spx_map_y, attack);
						bs_[3].fire(1, spx_map_x + 30, spx_map_y, attack);
					}
					// After step 15, fireNum goes back to -1 and fireMain may start a new volley.
					fireNum++;
					if (fireNum >= mainFires[0].length)
						fireNum = -1;
				}
				else
				{
					T.TP.paintImageX(g, aggBoss3, srcx - 20, srcy - 30, 3);
					T.TP.paintImageX(g, aggBoss3, srcx + 20, srcy - 30, 3);
				}
			}

			// Both boxes are centered horizontally on spx_map_x, so the position is the middle of
			// the sprite.
			collidesCheck[0] = spx_map_x - aggBoss2FramsW / 2;
			collidesCheck[1] = spx_map_y - aggBoss2FramsH / 2;
			collidesCheck[2] = aggBoss2FramsW;
			collidesCheck[3] = aggBoss2FramsH;
			fireCollides[0] = spx_map_x - aggBoss2FramsW / 2;
			fireCollides[1] = spx_map_y - aggBoss2FramsH / 2;
			fireCollides[2] = aggBoss2FramsW;
			fireCollides[3] = ICanvas.sHeight;
			aggBoss2Framc++;
			if (aggBoss2Framc >= aggBoss2Frams.length)
				aggBoss2Framc = 0;
			//爆炸效果
			if (isBoom)
			{
				// Each explosion frame shakes the screen and spawns an effect at a random point
				// inside the body box.
				GameCanvas.setRockScreen(T.getRandom(2) + 1);
				GameCanvas.show_bts(spx_map_x - aggBoss2FramsW / 2 + T.getRandom(aggBoss2FramsW), spx_map_y
						- aggBoss2FramsH / 2 + T.getRandom(aggBoss2FramsH));
				boomNumc++;
				if (boomNumc >= boomNums)
				{
					boomNumc = 0;
					// Once isLive is false, paint draws nothing, including this tank's bullets.
					isLive = false;
				}
			}
			for (int i = 0; i < bs_.length; i++)
			{
				bs_[i].paint(g);
			}
			paintDebug(g);
		}
	}

	/**
	 * hp is not clamped and may go negative. Hits after the explosion starts keep lowering it,
	 * which has no further effect.
	 */
	public void goHurt(int attack)
	{
		hp -= attack;
		if (hp <= 0)
			isBoom = true;
	}

	/**
	 * Starts a volley only when the guns are idle and getRandom(20) returns 0, so a start is not
	 * certain on any one frame.
	 */
	private void fireMain()
	{
		if (fireNum == -1 && T.getRandom(20) == 0)
			fireNum = 0;
	}

	/**
	 * Fires two fans taken from the shared free bullet pool. Directions 0, 4, ..., 32 come from
	 * the right front gun (nine shots, since 32 + 4 = 36 stops the loop) and 3, 7, ..., 35 from
	 * the left. With too few free pool bullets, fewer shots go out.
	 */
	private void fire0Bullet()
	{
		if (GameCanvas.xman.isLive())
		{
			int firDir = 0;
			//n方向子弹
			for (int i = 0; i < GameCanvas.abb.length; i++)
			{
				if (!GameCanvas.abb[i].isLive())
				{
					GameCanvas.abb[i].fire(firDir, 2, spx_map_x + 33, spx_map_y + 50);
					firDir += 4;
					if (firDir >= 36)
						break;
				}
			}
			firDir = 3;
			//n方向子弹
			for (int i = 0; i < GameCanvas.abb.length; i++)
			{
				if (!GameCanvas.abb[i].isLive())
				{
					GameCanvas.abb[i].fire(firDir, 2, spx_map_x - 33, spx_map_y + 50);
					firDir += 4;
					if (firDir >= 36)
						break;
				}
			}
		}
	}

	/**
	 * Sends the two front-gun bullets down from just below the body center.
	 */
	private void fire1Bullet()
	{
		if (GameCanvas.xman.isLive())
		{
			bs_[4].fire(1, spx_map_x - 5, spx_map_y + 35, attack);
			bs_[5].fire(1, spx_map_x + 5, spx_map_y + 35, attack);
		}
	}

	/**
	 * Like fire0Bullet, but with three fans. The center turret fires directions 0, 2, ..., 34 (18
	 * shots), the right turret 1, 5, ..., 33 and the left turret 2, 6, ..., 34 (nine each), all
	 * limited by free pool bullets.
	 */
	private void fire2Bullet()
	{
		if (GameCanvas.xman.isLive())
		{
			int firDir = 0;
			//n方向子弹
			for (int i = 0; i < GameCanvas.abb.length; i++)
			{
				if (!GameCanvas.abb[i].isLive())
				{
					GameCanvas.abb[i].fire(firDir, 1, spx_map_x, spx_map_y + 15);
					firDir += 2;
					if (firDir >= 36)
						break;
				}
			}
			firDir = 1;
			//n方向子弹
			for (int i = 0; i < GameCanvas.abb.length; i++)
			{
				if (!GameCanvas.abb[i].isLive())
				{
					GameCanvas.abb[i].fire(firDir, 1, spx_map_x + 53, spx_map_y - 23);
					firDir += 4;
					if (firDir >= 36)
						break;
				}
			}
			firDir = 2;
			//n方向子弹
			for (int i = 0; i < GameCanvas.abb.length; i++)
			{
				if (!GameCanvas.abb[i].isLive())
				{
					GameCanvas.abb[i].fire(firDir, 1, spx_map_x - 53, spx_map_y - 23);
					firDir += 4;
					if (firDir >= 36)
						break;
				}
			}
		}
	}

	public boolean isLive()
	{
		return isLive;
	}

	private void paintDebug(Graphics g)
	{
	}
}
