/*
 * A boss enemy that patrols left and right, crushes allies and hurts the player it runs into,
 * fires bullet rings on timers, and explodes over many frames when its hp runs out. impl spawns it
 * once at a map point. paint drives each frame: logic() moves it and checks collisions, then the
 * layers and the crater marks for lost hp are drawn, then the timers fire the volleys.
 * collidesCheck is refreshed at the end of paint for the next frame's logic. goHurt lowers hp from
 * outside. isRun must be true or paint does nothing.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.sprite.aggressor.BulletAgg;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AggBoss1 {
	public int spx_map_x, spx_map_y;// 人物的坐标
	public int spx_scr_x, spx_scr_y;// 人物的屏幕显示坐标
	/**
	 * Values are in map coordinates, centred on spx_map_x/y. logic reads them one frame late, so
	 * right after impl they still hold zeros or the last life's box.
	 */
	public int[] collidesCheck = new int[4];// collidesCheck[0]存放人物最小x,[1]存放人物最小y,[2]存放人物宽度,[3]存放人物高度
	private int actDirStatus;// 动作方向：(上)0,(下)1,(左)2,(右)3
	private boolean isAllowMove;// 是否允许移动;
	private boolean isLive, isAllowMoreFire;
	private int speed = 1;
	private int moveLength = 0;
	/**
	 * impl starts moveLength at 100, so at speed 1 the boss swings 100 px either side of its spawn
	 * x, taking 200 frames per leg.
	 */
	private int moveLengthAll=200;
	public int hp,hpTemp, hpAll = 1500;
	
	private String path1 = "/pic/spx/agg/boss/";
	private String path2 = "/pic/effect/";
	private String imagePath1 = "aggboss1_0.png";
	private String imagePath2 = "aggboss1_1.png";
	private String imagePath3 = "aggboss1_2.png";
	private String imagePath4 = "crater_tank.png";
	/**
	 * Static and loaded only while null, so every instance shares one copy of each image.
	 */
	public static Image aggBoss1;
	public static Image aggBoss2;
	public static Image aggBoss3;
	public static Image aggBoss4;
	private int aggBoss2FramsW=88;
	private int aggBoss2FramsH=68;
	private int aggBoss2Framc=0;//0,0,1,1
	/**
	 * Each entry lasts one paint call: frame 0 twice, then frame 1 twice. Frame 2 is drawn only
	 * while exploding.
	 */
	private short[] aggBoss2Frams={0,0,1,1};
	private int aggBoss3FramsW=70;
	private int aggBoss3FramsH=70;
	private int aggBoss3Framc=0;//0,1,2,3
	private short[] aggBoss3Frams={0,1,2,3};
	private int aggBoss4FramsW=58;
	private int aggBoss4FramsH=57;
	int trans=0;
	/**
	 * Milliseconds between contact hits on the player.
	 */
	private int waitDelay=3000;
	private long waitTime,waitTimeLast;
	
	private boolean isBoom=false;
	/**
	 * Number of paint calls the explosion lasts before isLive turns false.
	 */
	private int boomNumc=0,boomNums=70;
	
	/**
	 * The timer fields start at 0, so on a new instance each volley fires on its first eligible
	 * frame.
	 */
	private int waitDelay1=13000;
	private long waitTime1,waitTimeLast1;
	private int waitDelay2=10000;
	private long waitTime2,waitTimeLast2;
	
	/**
	 * Own bullets, created once in initData and reused by every volley.
	 */
	private BulletAgg[] bs_ = new BulletAgg[8];

	public boolean isRun = false;
	private int attack=3;

	public AggBoss1() {
		initData();
	}

	private void initData() {
		isLive = false;
		spx_map_x = 0;
		spx_map_y = 0;
		spx_scr_x = 0;
		spx_scr_y = 0;
		if(aggBoss1==null){
			aggBoss1=T.TP.createImg(path1, imagePath1);
		}
		if(aggBoss2==null){
			aggBoss2=T.TP.createImg(path1, imagePath2);
		}
		if(aggBoss3==null){
			aggBoss3=T.TP.createImg(path1, imagePath3);
		}
		if(aggBoss4==null){
			aggBoss4=T.TP.createImg(path2, imagePath4);
		}
		for (int i = 0; i < bs_.length; i++) {
			bs_[i] = new BulletAgg(1, false);
		}
	}

	/**
	 * Ignored while alive, so repeated calls can't reset a boss mid-fight. Timer fields are not
	 * reset here.
	 */
	public void impl(int x, int y) {
		if (!isLive) {
			actDirStatus = 3;
			spx_map_x = x;
			spx_map_y = y;
			isLive = true;
			hp = hpAll;
			moveLength=100;
			isAllowMoreFire=true;
			hpTemp=0;
			isBoom=false;
		}
	}

	/**
	 * Probes the box pushed speed+1 px ahead in the current direction. If it overlaps, the boss
	 * stays put and moveLength is unchanged, so it resumes the same leg later.
	 */
	private void logic() {
		isAllowMove = true;
		int moveCollidesBuffer = speed + 1;
		int tempw = collidesCheck[2];
		int temph = collidesCheck[3];
		int tempx = collidesCheck[0];
		int tempy = collidesCheck[1];
		if (actDirStatus == 0) {
			tempy -= moveCollidesBuffer;
		}
		if (actDirStatus == 1) {
			tempy += moveCollidesBuffer;
		}
		if (actDirStatus == 2) {
			tempx -= moveCollidesBuffer;
		}
		if (actDirStatus == 3) {
			tempx += moveCollidesBuffer;
		}

		// 与自己的人相撞
		for (int i = 0; i < GameCanvas.aggs.length; i++) {
			// Other sprites' boxes are screen-relative; adding the camera offset moves them into
			// map space to match collidesCheck.
			if (GameCanvas.aggs[i].isLive()
					&& (T.TM.intersectRect(
							tempx,
							tempy,
							tempw,
							temph,
							GameCanvas.aggs[i].as.getCollidesX(0)
									+ GameCanvas.mc.camera_x(),
							GameCanvas.aggs[i].as.getCollidesY(0)
									+ GameCanvas.mc.camera_y(),
							GameCanvas.aggs[i].as.getCollidesWidth(0),
							GameCanvas.aggs[i].as.getCollidesHeight(0)))) {
				// Any live ally in the way is killed outright.
				GameCanvas.aggs[i].as.setHp(0);
				isAllowMove = false;
			}
		}

		// 与主角man相撞
		if (GameCanvas.xman.isLive()
				&& (T.TM.intersectRect(
						tempx,
						tempy,
						tempw,
						temph,
						GameCanvas.xman.xs.getCollidesX(0)
								+ GameCanvas.mc.camera_x(),
						GameCanvas.xman.xs.getCollidesY(0)
								+ GameCanvas.mc.camera_y(),
						GameCanvas.xman.xs.getCollidesWidth(0),
						GameCanvas.xman.xs.getCollidesHeight(0)))) {
			isAllowMove = false;
			waitTimeLast = System.currentTimeMillis();
			// Example: a hit at t=5000 stores 5000. Contact at 7000 gives 2000 < 3000, so no
			// damage. At 8000 the player is hurt again.
			if (waitTimeLast - waitTime >= waitDelay) {
				waitTime = waitTimeLast;
				GameCanvas.xman.goHurt(10);
			}
		}

		// if可以移动
		if (isAllowMove) {
			switch (actDirStatus) {// 动作方向：(上)0,(下)1,(左)2,(右)3
			// Up and down never move the boss; only directions 2 and 3 are used by the patrol.
			case 0:
				break;
			case 1:
				break;
			case 2:
				spx_map_x -= speed;
				moveLength -=speed;
				break;
			case 3:
				spx_map_x += speed;
				moveLength +=speed;
				break;
			}
			
			if(moveLength<=0){
				actDirStatus=3;
			}
			if(moveLength>=moveLengthAll){
				actDirStatus=2;
			}
		}
	}

	public void paint(Graphics g) {
		if (!isLive||!isRun) {
			return;
		}
		// Movement and collision stop once the explosion starts.
		if(!isBoom){
			logic();
		}
		int srcx=0, srcy=0;
		srcx = spx_map_x - GameCanvas.mc.camera_x();
		srcy = spx_map_y - GameCanvas.mc.camera_y();
		T.TP.paintImageX(g, aggBoss1, srcx, srcy, 3);
		if(!isBoom){
			T.TP.paintImageX(g, aggBoss2,  srcx, srcy,aggBoss2Frams[aggBoss2Framc], aggBoss2FramsW, aggBoss2FramsH);
		}else{
			T.TP.paintImageX(g, aggBoss2,  srcx, srcy,2, aggBoss2FramsW, aggBoss2FramsH);
		}
		// Integer maths: with hpAll 1500 the thresholds are 150, 450 and 900. Below 150 the turret
		// layer and the 13 s volley stop. isAllowMoreFire is recomputed every frame.
		if(hp < hpAll*1/10){
			isAllowMoreFire=false;
			T.TP.paintImageX(g, aggBoss4,  srcx, srcy,0, aggBoss4FramsW, aggBoss4FramsH);
		}else{
			isAllowMoreFire=true;
		}
		if(hp < hpAll*3/10){
			T.TP.paintImageX(g, aggBoss4,  srcx-18, srcy+17,0, aggBoss4FramsW, aggBoss4FramsH);
			T.TP.paintImageX(g, aggBoss4,  srcx+18, srcy-18,0, aggBoss4FramsW, aggBoss4FramsH);
		}else{
			// Side volleys fire only while hp is at least 450.
			waitTimeLast2 = System.currentTimeMillis();
			if (waitTimeLast2 - waitTime2 >= waitDelay2) {
				waitTime2 = waitTimeLast2;
				fire2Bullet();
			}
		}
		if(hp < hpAll*6/10){
			T.TP.paintImageX(g, aggBoss4,  srcx+25, srcy+10,0, aggBoss4FramsW, aggBoss4FramsH);
			T.TP.paintImageX(g, aggBoss4,  srcx-23, srcy-20,0, aggBoss4FramsW, aggBoss4FramsH);
		}
		
		if(isAllowMoreFire){
			T.TP.paintImageX(g, aggBoss3,  srcx, srcy,aggBoss3Frams[aggBoss3Framc], aggBoss3FramsW, aggBoss3FramsH);
			waitTimeLast1 = System.currentTimeMillis();
			if (waitTimeLast1 - waitTime1 >= waitDelay1) {
				waitTime1 = waitTimeLast1;
				fire1Bullet();
			}
		}
		
		// Computed after drawing, so the box logic uses next frame matches this frame's position.
		collidesCheck[0] = spx_map_x-aggBoss2FramsW/2;
		collidesCheck[1] = spx_map_y-aggBoss2FramsH/2;
		collidesCheck[2] = aggBoss2FramsW;
		collidesCheck[3] = aggBoss2FramsH;
		
		aggBoss2Framc++;
		if(aggBoss2Framc>=aggBoss2Frams.length){
			aggBoss2Framc=0;
		}
		aggBoss3Framc++;
		if(aggBoss3Framc>=aggBoss3Frams.length){
			aggBoss3Framc=0;
		}
		// Each explosion frame shakes the screen and shows an effect at a random point inside the
		// box.
		if(isBoom){
			GameCanvas.setRockScreen(T.getRandom(2)+1);
			GameCanvas.show_bts(spx_map_x-aggBoss2FramsW/2+T.getRandom(aggBoss2FramsW),
					spx_map_y-aggBoss2FramsH/2+T.getRandom(aggBoss2FramsH));
			boomNumc++;
			if(boomNumc>=boomNums){
				boomNumc=0;
				isLive=false;
			}
		}
		
		// Once isLive is false, paint returns early, so bullets still in flight are no longer
		// drawn.
		for (int i = 0; i < bs_.length; i++) {
			bs_[i].paint(g);
		}

		paintDebug(g);
	}

	/**
	 * The parameter shadows the field. hp may go negative, and hits during the explosion just keep
	 * isBoom true.
	 */
	public void goHurt(int hp){
		this.hp=this.hp-hp;
		if(this.hp<=0){
			isBoom=true;
		}
	}
	
	/**
	 * firDir is used only for the shared pool. Half the time the eight own bullets fire in pairs
	 * 10 px apart along directions 0 to 3.
	 */
	private void fire1Bullet() {
		int firDir = 0;
		if(GameCanvas.xman.isLive()){
			if(T.getRandom(2)==0){
				bs_[0].fire(0, spx_map_x + 10, spx_map_y,attack);
				bs_[1].fire(0, spx_map_x - 10, spx_map_y,attack);
				bs_[2].fire(1, spx_map_x + 10, spx_map_y,attack);
				bs_[3].fire(1, spx_map_x - 10, spx_map_y,attack);
				bs_[4].fire(2, spx_map_x, spx_map_y+ 10,attack);
				bs_[5].fire(2, spx_map_x, spx_map_y- 10,attack);
				bs_[6].fire(3, spx_map_x, spx_map_y+ 10,attack);
				bs_[7].fire(3, spx_map_x, spx_map_y- 10,attack);
			}
			for (int i = 0; i < GameCanvas.abb.length; i++) {
				if (!GameCanvas.abb[i].isLive()) {
					GameCanvas.abb[i].fire(firDir, 2, spx_map_x,
							spx_map_y);
					firDir++;
					// Stops after 36 directions; if fewer free bullets exist, the ring is partial.
					if(firDir>=36){
						break;
					}
				}
			}
		}
	}

	/**
	 * Fires two rings from 22 px right and left. The right uses directions 0,4,…,32 and the left
	 * 3,7,…,35, nine bullets each at most.
	 */
	private void fire2Bullet() {
		int firDir = 0;
		if(GameCanvas.xman.isLive()){
			for (int i = 0; i < GameCanvas.abb.length; i++) {
				if (GameCanvas.abb[i].isLive()==false) {
					GameCanvas.abb[i].fire(firDir, 1, spx_map_x + 22,
							spx_map_y);
					firDir+=4;
					if(firDir>=36){
						break;
					}
				}
			}
			firDir = 3;
			// Rescans the pool from index 0 for free bullets.
			for (int i = 0; i < GameCanvas.abb.length; i++) {
				if (GameCanvas.abb[i].isLive()==false) {
					GameCanvas.abb[i].fire(firDir, 1, spx_map_x - 22,
							spx_map_y);
					firDir+=4;
					if(firDir>=36){
						break;
					}
				}
			}
		}	
	}
	
	public boolean isLive() {
		return isLive;
	}

	private void paintDebug(Graphics g) {
	}
}
