/*
 * A projectile that, once fired, moves by a fixed speed on each paint call in one of four
 * directions. It draws its start flash, flight and end animations, and tests hits against sprites
 * and map tiles. The constructor maps a bullet number to a flight sheet, speed and cooldown from
 * BulletData, then loads the images into static fields shared by every Bullet. fire() resets the
 * bullet only while it is not live, and paint() then drives the fly and end states each frame. A
 * hit found during flight switches to the end state, and when the end animation finishes isLive is
 * cleared so the object can be fired again.
 */
package com.bf.sprite;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;
import com.bf.tool.BF;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {

	private String path = "/pic/bullet/";

	/**
	 * Set by fire(), and cleared either when the bullet leaves the map in paint() or when the end
	 * animation runs out; fire() ignores calls while it is true.
	 */
	private boolean isLive = false;
	/**
	 * True selects the enemy-side targets in collideLogic_Sprite (aggs, tsB not marked isMy, ab1,
	 * ab2); false selects xman and tsB marked isMy.
	 */
	private boolean isMy = true;
	
	/**
	 * Expected to be one of BF.DIRECTION_U/D/L/R; any other value leaves the position unchanged
	 * and draws with TRANS_NONE.
	 */
	private int actDirStatus;
	
	private final int ACTION_FLY = 1;
	private final int ACTION_END = 2;
	/**
	 * paint() acts only on ACTION_FLY and ACTION_END; fire() sets ACTION_FLY, and any hit sets
	 * ACTION_END.
	 */
	private int actStatus;
	
	/**
	 * b_final_* keeps the firing point, where the start flash stays drawn, while b_map_* advances
	 * every flying frame and is used for the flight sprite, hit box, map bounds and end animation.
	 */
	public int b_final_x,b_final_y;
	public int b_map_x,b_map_y;
	public int b_scr_x,b_scr_y;
	
	/**
	 * Static, so each sheet is loaded once by loadingImage and then reused by all bullets.
	 */
	private static Image imageSrc3;
	private static Image imageSrc6;
	private static Image imageSrc8;
	private static Image imageSrc12;
	private static Image imageSta1;
	private static Image imageEnd1;
	
	/**
	 * BULLET_FLY stays 0 when the constructor's bullet number matches no case, which makes
	 * actionFly jump straight to the end state; BULLET_STA and BULLET_END select a sheet with 1
	 * and mean none with 0.
	 */
	private int BULLET_FLY = 0;
	private int BULLET_STA = 0;//开始光效
	private int BULLET_END = 0;
	public int attack = 0;
	public int speed = 0;
	public int cool = 0;
	
	/**
	 * Hit box in map coordinates as x, y, width, height; rewritten on every flying frame before
	 * the collision tests and zeroed by fire().
	 */
	public int[] collisionsBs = new int[4];
	
	/**
	 * Per-animation frame indices; frameStaCnum becomes -1 once the start flash has played
	 * through, which stops it being drawn.
	 */
	private int frameStaCnum = 0;
	private int frameFlyCnum = 0;
	private int frameEndCnum = 0;
	
	private int i_,j_;
	/**
	 * Per-bullet copy of the COLLIDES_Buffer square of tiles around the bullet: slots 0-3 are the
	 * tile rectangle, 4-5 its tile indices, 6 a live/dead flag, and 7 the value from moveCollides
	 * slot 5, where -1 skips the hit test.
	 */
	private short[][][] fireCollidesCheck;
	
	private int BULLET_NUM;
	
	/**
	 * GameCanvas.mc must already exist, because initData sizes its buffer from mc.COLLIDES_Buffer.
	 * Each group of three bullet numbers shares one flight sheet and one speed and cooldown entry
	 * from BulletData. All matched groups set both the start and end sheet to 1.
	 */
	public Bullet(int BULLET_NUM,boolean isMy) {
		this.isMy = isMy;
		initData();
		
		this.BULLET_NUM = BULLET_NUM;
		
		switch (BULLET_NUM) {
		case BulletData.BULLET_1:
		case BulletData.BULLET_2:
		case BulletData.BULLET_3:
			BULLET_FLY = BulletData.BULLET_FLY_3;
			BULLET_STA = 1;
			BULLET_END = 1;
			
			speed = BulletData.speed[2];
			cool = BulletData.cool[2];
			break;
		case BulletData.BULLET_4:
		case BulletData.BULLET_5:
		case BulletData.BULLET_6:
			BULLET_FLY = BulletData.BULLET_FLY_6;
			BULLET_STA = 1;
			BULLET_END = 1;
			
			speed = BulletData.speed[5];
			cool = BulletData.cool[5];
			break;
		case BulletData.BULLET_7:
		case BulletData.BULLET_8:
		case BulletData.BULLET_9:
			BULLET_FLY = BulletData.BULLET_FLY_8;
			BULLET_STA = 1;
			BULLET_END = 1;
			
			speed = BulletData.speed[7];
			cool = BulletData.cool[7];
			break;
		case BulletData.BULLET_10:
		case BulletData.BULLET_11:
		case BulletData.BULLET_12:
			BULLET_FLY = BulletData.BULLET_FLY_12;
			BULLET_STA = 1;
			BULLET_END = 1;
			
			speed = BulletData.speed[11];
			cool = BulletData.cool[11];
			break;
		}
		
		// Runs after the switch because it reads BULLET_FLY, BULLET_STA and BULLET_END to choose
		// which sheets to load.
		loadingImage();
	}
	
	/**
	 * COLLIDES_Buffer by COLLIDES_Buffer cells with 8 shorts each, matching the slot layout used
	 * in collideLogic_Map.
	 */
	private void initData(){
		fireCollidesCheck = new short[GameCanvas.mc.COLLIDES_Buffer][GameCanvas.mc.COLLIDES_Buffer][8];
	}
	
	/**
	 * Flight sheets come in groups of three per image (3, 6, 8, 12). The null check loads each
	 * image at most once across all instances, so later bullets of the same group reuse it.
	 */
	private void loadingImage(){
		switch (BULLET_FLY) {
		case BulletData.BULLET_FLY_1:
		case BulletData.BULLET_FLY_2:
		case BulletData.BULLET_FLY_3:
			if(imageSrc3==null){
				imageSrc3 = T.TP.createImg(path, BulletData.imgPath3);
			}
			break;
		case BulletData.BULLET_FLY_4:
		case BulletData.BULLET_FLY_5:
		case BulletData.BULLET_FLY_6:
			if(imageSrc6==null){
				imageSrc6 = T.TP.createImg(path, BulletData.imgPath6);
			}
			break;
		case BulletData.BULLET_FLY_7:
		case BulletData.BULLET_FLY_8:
		case BulletData.BULLET_FLY_9:
			if(imageSrc8==null){
				imageSrc8 = T.TP.createImg(path, BulletData.imgPath8);
			}
			break;
		case BulletData.BULLET_FLY_10:
		case BulletData.BULLET_FLY_11:
		case BulletData.BULLET_FLY_12:
			if(imageSrc12==null){
				imageSrc12 = T.TP.createImg(path, BulletData.imgPath12);
			}
			break;
		}
		
		switch (BULLET_STA) {
		case 1:
			if(imageSta1==null){
				imageSta1 = T.TP.createImg(path, BulletData.imgPathSta1);
			}
			break;
		}
		
		switch (BULLET_END) {
		case 1:
			if(imageEnd1==null){
				imageEnd1 = T.TP.createImg(path, BulletData.imgPathEnd1);
			}
			break;
		}
	}
	
	/**
	 * Re-arms the bullet only when it is not live, so a pool can call it freely. It places both
	 * the moving and the fixed position at (x, y), clears the hit box and restarts all three
	 * animations from frame 0, which also re-enables a start flash that had finished at -1.
	 */
	public void fire(int actDirStatus,int x,int y,int attack){
		if(!isLive){
			isLive = true;
			
			this.actDirStatus = actDirStatus;
			actStatus = ACTION_FLY;
			
			b_map_x = x;
			b_map_y = y;
			
			b_final_x = b_map_x;
			b_final_y = b_map_y;
			
			this.attack = attack;
			
			collisionsBs[0] = 0;
			collisionsBs[1] = 0;
			collisionsBs[2] = 0;
			collisionsBs[3] = 0;
			
			frameStaCnum = 0;
			frameFlyCnum = 0;
			frameEndCnum = 0;
			
			switch (BULLET_NUM) {
			case 1:
				break;
			case 2:
				break;
			}
		}
	}
	
	/**
	 * Called once per frame and is the only driver of movement and collision. The bounds check
	 * allows x in 0..mapW and y in 0..mapH inclusive; leaving that range kills the bullet with no
	 * end animation. Any exception is logged and dropped, so a failing frame leaves whatever state
	 * was changed before it.
	 */
	public void paint(Graphics g){
		try {
			if(isLive){
				if(b_map_x>GameCanvas.mc.mapW || b_map_x<0
						|| b_map_y>GameCanvas.mc.mapH || b_map_y<0){
					isLive = false;
				}else{
					switch (actStatus) {
					case ACTION_FLY:
						// Flight is drawn before the start flash so the flash paints on top; in
						// the end state the flash keeps playing if it has not finished.
						actionFly(g);
						actionSta(g);
						break;
					case ACTION_END:
						actionSta(g);
						actionEnd(g);
						break;
					}
				}
				paintDebug(g);
			}
		} catch (Exception e) {
			T.log("Bullet.java paint() : "+e.getMessage());
		}
	}
	
	/**
	 * Advances one start-flash frame per paint at the fixed firing point; with a 3-frame table it
	 * draws frames 0, 1, 2 on three paints, then sets the counter to -1 and draws nothing more.
	 */
	private void actionSta(Graphics g){
		if(BULLET_STA==0){
			actStatus = ACTION_FLY;
		}
		
		switch (BULLET_STA) {
		case 1:
			if(frameStaCnum!=-1){
				MapCtrl.paintImageX(
						g, imageSta1,
						b_final_x-GameCanvas.mc.camera_x(),
						b_final_y-GameCanvas.mc.camera_y(),
						BulletData.imgPathSta1_Frames[frameStaCnum], 
						BulletData.imgPathSta1_FrameW, BulletData.imgPathSta1_FrameH
				);
				
				// Resets the clip to the whole screen so the next drawing is not limited by the
				// clip left from painting a single frame.
				g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
				
				frameStaCnum++;
				if(frameStaCnum>=BulletData.imgPathSta1_Frames.length){
					frameStaCnum = -1;
				}
			}
			break;
		}
	}
	
	/**
	 * Moves the bullet first, then draws it at the new position, rebuilds the hit box from that
	 * position and only then runs the collision tests, so hits always use this frame's location.
	 * For example, moving up at speed 8 from y=100 draws at y=92.
	 */
	private void actionFly(Graphics g){
		if(BULLET_FLY==0){
			actStatus = ACTION_END;
			return;
		}
		
		// Downward flight uses no transform, so the sheets face down and the other directions are
		// rotations of that image.
		int trans = Sprite.TRANS_NONE;
		
		// direction: 0 up, 1 down, 2 left, 3 right
		switch (actDirStatus) {
		case BF.DIRECTION_U:
			trans = Sprite.TRANS_ROT180;
			b_map_y -= speed;
			break;
		case BF.DIRECTION_D:
			trans = Sprite.TRANS_NONE;
			b_map_y += speed;
			break;
		case BF.DIRECTION_L:
			trans = Sprite.TRANS_ROT90;
			b_map_x -= speed;
			break;
		case BF.DIRECTION_R:
			trans = Sprite.TRANS_ROT270;
			b_map_x += speed;
			break;
		}
		
		// Each case picks the sheet, frame table and frame size for the flight type. The hit box
		// is placed at fixed offsets from b_map_x/y, and for the 90 and 270 degree rotations the
		// offsets and the width/height pair are swapped.
		switch (BULLET_FLY) {
		case BulletData.BULLET_FLY_1:
			MapCtrl.paintImageX(
					g,
					imageSrc3,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath1_Frames[frameFlyCnum],
					16, 30,
					trans
			);
			
			// Example for the horizontal branch: at (200,120) the box corner is (193,116), with
			// width imgPath1_CollideH and height imgPath1_CollideW, so it lies along the direction
			// of travel.
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-7;
				collisionsBs[1] = b_map_y-4;
				collisionsBs[2] = BulletData.imgPath1_CollideH;
				collisionsBs[3] = BulletData.imgPath1_CollideW;
			}else{
				collisionsBs[0] = b_map_x-4;
				collisionsBs[1] = b_map_y-7;
				collisionsBs[2] = BulletData.imgPath1_CollideW;
				collisionsBs[3] = BulletData.imgPath1_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			// The flight animation loops: after the last index it wraps to 0 and keeps cycling
			// while the bullet flies.
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath1_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_2:
			MapCtrl.paintImageX(
					g,
					imageSrc3,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath2_Frames[frameFlyCnum],
					16, 45,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-11;
				collisionsBs[1] = b_map_y-4;
				collisionsBs[2] = BulletData.imgPath2_CollideH;
				collisionsBs[3] = BulletData.imgPath2_CollideW;
			}else{
				collisionsBs[0] = b_map_x-4;
				collisionsBs[1] = b_map_y-11;
				collisionsBs[2] = BulletData.imgPath2_CollideW;
				collisionsBs[3] = BulletData.imgPath2_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath2_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_3:
			MapCtrl.paintImageX(
					g,
					imageSrc3,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath3_Frames[frameFlyCnum],
					BulletData.imgPath3_FrameW, BulletData.imgPath3_FrameH,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-12;
				collisionsBs[1] = b_map_y-5;
				collisionsBs[2] = BulletData.imgPath3_CollideH;
				collisionsBs[3] = BulletData.imgPath3_CollideW;
			}else{
				collisionsBs[0] = b_map_x-5;
				collisionsBs[1] = b_map_y-12;
				collisionsBs[2] = BulletData.imgPath3_CollideW;
				collisionsBs[3] = BulletData.imgPath3_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath3_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_4:
			MapCtrl.paintImageX(
					g,
					imageSrc6,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath4_Frames[frameFlyCnum],
					15, 32,
					trans
			);
			
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-8;
				collisionsBs[1] = b_map_y-4;
				collisionsBs[2] = BulletData.imgPath4_CollideH;
				collisionsBs[3] = BulletData.imgPath4_CollideW;
			}else{
				collisionsBs[0] = b_map_x-4;
				collisionsBs[1] = b_map_y-8;
				collisionsBs[2] = BulletData.imgPath4_CollideW;
				collisionsBs[3] = BulletData.imgPath4_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath4_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_5:
			MapCtrl.paintImageX(
					g,
					imageSrc6,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath5_Frames[frameFlyCnum],
					15, 34,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-8;
				collisionsBs[1] = b_map_y-4;
				collisionsBs[2] = BulletData.imgPath5_CollideH;
				collisionsBs[3] = BulletData.imgPath5_CollideW;
			}else{
				collisionsBs[0] = b_map_x-4;
				collisionsBs[1] = b_map_y-8;
				collisionsBs[2] = BulletData.imgPath5_CollideW;
				collisionsBs[3] = BulletData.imgPath5_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath5_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_6:
			MapCtrl.paintImageX(
					g,
					imageSrc6,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath6_Frames[frameFlyCnum],
					BulletData.imgPath6_FrameW, BulletData.imgPath6_FrameH,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-9;
				collisionsBs[1] = b_map_y-4;
				collisionsBs[2] = BulletData.imgPath6_CollideH;
				collisionsBs[3] = BulletData.imgPath6_CollideW;
			}else{
				collisionsBs[0] = b_map_x-4;
				collisionsBs[1] = b_map_y-9;
				collisionsBs[2] = BulletData.imgPath6_CollideW;
				collisionsBs[3] = BulletData.imgPath6_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath6_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_7:
			MapCtrl.paintImageX(
					g,
					imageSrc8,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath7_Frames[frameFlyCnum],
					11, 68,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-3;
				collisionsBs[2] = BulletData.imgPath7_CollideH;
				collisionsBs[3] = BulletData.imgPath7_CollideW;
			}else{
				collisionsBs[0] = b_map_x-3;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath7_CollideW;
				collisionsBs[3] = BulletData.imgPath7_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath7_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_8:
			MapCtrl.paintImageX(
					g,
					imageSrc8,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath8_Frames[frameFlyCnum],
					BulletData.imgPath8_FrameW, BulletData.imgPath8_FrameH,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-3;
				collisionsBs[2] = BulletData.imgPath8_CollideH;
				collisionsBs[3] = BulletData.imgPath8_CollideW;
			}else{
				collisionsBs[0] = b_map_x-3;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath8_CollideW;
				collisionsBs[3] = BulletData.imgPath8_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath8_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_9:
			MapCtrl.paintImageX(
					g,
					imageSrc8,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath9_Frames[frameFlyCnum],
					11, 167,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-3;
				collisionsBs[2] = BulletData.imgPath9_CollideH;
				collisionsBs[3] = BulletData.imgPath9_CollideW;
			}else{
				collisionsBs[0] = b_map_x-3;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath9_CollideW;
				collisionsBs[3] = BulletData.imgPath9_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath9_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_10:
			MapCtrl.paintImageX(
					g,
					imageSrc12,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath10_Frames[frameFlyCnum],
					28, 54,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-7;
				collisionsBs[2] = BulletData.imgPath10_CollideH;
				collisionsBs[3] = BulletData.imgPath10_CollideW;
			}else{
				collisionsBs[0] = b_map_x-7;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath10_CollideW;
				collisionsBs[3] = BulletData.imgPath10_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath10_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_11:
			MapCtrl.paintImageX(
					g,
					imageSrc12,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath11_Frames[frameFlyCnum],
					30, 53,
					trans
			);
			
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-7;
				collisionsBs[2] = BulletData.imgPath11_CollideH;
				collisionsBs[3] = BulletData.imgPath11_CollideW;
			}else{
				collisionsBs[0] = b_map_x-7;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath11_CollideW;
				collisionsBs[3] = BulletData.imgPath11_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath11_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		case BulletData.BULLET_FLY_12:
			MapCtrl.paintImageX(
					g,
					imageSrc12,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPath12_Frames[frameFlyCnum],
					BulletData.imgPath12_FrameW, BulletData.imgPath12_FrameH,
					trans
			);
			
			// For this sheet both orientations use the same 10-pixel offset; only the width and
			// height swap.
			if(trans==Sprite.TRANS_ROT90 || trans==Sprite.TRANS_ROT270){
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath12_CollideH;
				collisionsBs[3] = BulletData.imgPath12_CollideW;
			}else{
				collisionsBs[0] = b_map_x-10;
				collisionsBs[1] = b_map_y-10;
				collisionsBs[2] = BulletData.imgPath12_CollideW;
				collisionsBs[3] = BulletData.imgPath12_CollideH;
			}
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameFlyCnum++;
			if(frameFlyCnum>=BulletData.imgPath12_Frames.length){
				frameFlyCnum = 0;
			}
			break;
		}
		
		// Sprite hits are tested before tile hits and both run in the same frame, so one frame can
		// damage a sprite and a tile. A hit only changes state; the move already made this frame
		// stays.
		collideLogic_Sprite();
		collideLogic_Map();
	}
	
	/**
	 * 子弹的碰撞检测点为子弹图形框
	 * */
	private void collideLogic_Sprite(){
		// Enemy and player rectangles from getCollides* get the camera offset added, which puts
		// them in the same map coordinates as collisionsBs. tsB, ab and ambs rectangles are
		// compared without it. The loops do not stop at the first hit, so every overlapping target
		// in this frame takes damage. After ACTION_END is set, paint no longer calls actionFly, so
		// no further hits are tested.
		if(isMy){
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if(GameCanvas.aggs[i].isLive()){
					if(T.TM.intersectRect(
							collisionsBs[0],collisionsBs[1],
							collisionsBs[2],collisionsBs[3],
							GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(),
							GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(),
							GameCanvas.aggs[i].as.getCollidesWidth(0),
							GameCanvas.aggs[i].as.getCollidesHeight(0)
					)){
						actStatus = ACTION_END;
						
						GameCanvas.aggs[i].goHurt(attack);
					}
				}
			}
			// Only tsB entries on the other side that are live and not dead can be hit.
			for (int i = 0; i < GameCanvas.tsB.length; i++) {
				if(!GameCanvas.tsB[i].isMy && GameCanvas.tsB[i].isLive() && !GameCanvas.tsB[i].isDead()){
					if(T.TM.intersectRect(
							collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
							GameCanvas.tsB[i].collides[0], GameCanvas.tsB[i].collides[1], GameCanvas.tsB[i].collides[2],GameCanvas.tsB[i].collides[3]
					)){
						actStatus = ACTION_END;
						
						GameCanvas.tsB[i].goHurt(attack);
					}
				}
			}
			if(GameCanvas.ab1.isLive()){
				if(T.TM.intersectRect(
						collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
						GameCanvas.ab1.collidesCheck[0],GameCanvas.ab1.collidesCheck[1],GameCanvas.ab1.collidesCheck[2],GameCanvas.ab1.collidesCheck[3]
				)){
					actStatus = ACTION_END;
					GameCanvas.ab1.goHurt(attack);
				}
			}
			if(GameCanvas.ab2.isLive()){
				if(T.TM.intersectRect(
						collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
						GameCanvas.ab2.collidesCheck[0],GameCanvas.ab2.collidesCheck[1],GameCanvas.ab2.collidesCheck[2],GameCanvas.ab2.collidesCheck[3]
				)){
					actStatus = ACTION_END;
					GameCanvas.ab2.goHurt(attack);
				}
			}
		}else{
			// While xman.invincible is set the player is skipped entirely, so the bullet passes
			// through rather than ending.
			if(GameCanvas.xman.isLive() && !GameCanvas.xman.invincible){
				if(T.TM.intersectRect(
						collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
						GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),
						GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),
						GameCanvas.xman.xs.getCollidesWidth(0),
						GameCanvas.xman.xs.getCollidesHeight(0)
				)){
					actStatus = ACTION_END;
					
					GameCanvas.xman.goHurt(attack);
				}
			}
			for (int i = 0; i < GameCanvas.tsB.length; i++) {
				if(GameCanvas.tsB[i].isMy && GameCanvas.tsB[i].isLive() && !GameCanvas.tsB[i].isDead()){
					if(T.TM.intersectRect(
							collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
							GameCanvas.tsB[i].collides[0], GameCanvas.tsB[i].collides[1], GameCanvas.tsB[i].collides[2],GameCanvas.tsB[i].collides[3]
					)){
						actStatus = ACTION_END;
						
						GameCanvas.tsB[i].goHurt(attack);
					}
				}
			}
		}
		
		// Both sides' bullets test ambs; their goHurt takes no damage amount.
		for (int i = 0; i < GameCanvas.ambs.length; i++) {
			if(GameCanvas.ambs[i].isLive()){
				if(T.TM.intersectRect(
						collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
						GameCanvas.ambs[i].collides[0], GameCanvas.ambs[i].collides[1], GameCanvas.ambs[i].collides[2],GameCanvas.ambs[i].collides[3]
				)){
					actStatus = ACTION_END;
					GameCanvas.ambs[i].goHurt();
				}
			}
		}
	}
	
	/**
	 * Converts the bullet position to tile indices by integer division by unit and centres a
	 * COLLIDES_Buffer window on it. The window is clamped so i_+i and j_+j stay inside the map.
	 * Example with unit 16, buffer 5 and mapWNum 20: x=40 gives ii=2 and xx=0. A position in the
	 * last tile column gives ii=19 and xx=17, clamped to 15. A bullet that moved slightly past 0
	 * this frame divides toward zero and is caught by the clamp to 0.
	 */
	private void collideLogic_Map(){
		int ii = b_map_x / GameCanvas.mc.unit;
		int jj = b_map_y / GameCanvas.mc.unit;

		int xx = ii-(GameCanvas.mc.COLLIDES_Buffer-1)/2;
		int yy = jj-(GameCanvas.mc.COLLIDES_Buffer-1)/2;

		if(xx<0){
			xx = 0;
		}else if(xx>GameCanvas.mc.mapWNum-GameCanvas.mc.COLLIDES_Buffer){
			xx = GameCanvas.mc.mapWNum-GameCanvas.mc.COLLIDES_Buffer;
		}
		if(yy<0){
			yy = 0;
		}else if(yy>GameCanvas.mc.mapHNum-GameCanvas.mc.COLLIDES_Buffer){
			yy = GameCanvas.mc.mapHNum-GameCanvas.mc.COLLIDES_Buffer;
		}
		
		// The window origin is kept in fields, and the loops read it back when indexing
		// moveCollides.
		i_ = xx;
		j_ = yy;
		
		for (int i = 0; i < GameCanvas.mc.COLLIDES_Buffer; i++) {
			for (int j = 0; j < GameCanvas.mc.COLLIDES_Buffer; j++) {
				
				// Slot 4 of a moveCollides cell says whether the tile is still live; dead tiles
				// are only flagged in slot 6 and never tested.
				if(GameCanvas.mc.moveCollides[i_+i][j_+j][4]==GameCanvas.mc.COLLIDES_LIVE){
					
					fireCollidesCheck[i][j][0] = GameCanvas.mc.moveCollides[i_+i][j_+j][0];
					fireCollidesCheck[i][j][1] = GameCanvas.mc.moveCollides[i_+i][j_+j][1];
					fireCollidesCheck[i][j][2] = GameCanvas.mc.moveCollides[i_+i][j_+j][2];
					fireCollidesCheck[i][j][3] = GameCanvas.mc.moveCollides[i_+i][j_+j][3];
					
					fireCollidesCheck[i][j][4] = (short) (i_+i);
					fireCollidesCheck[i][j][5] = (short) (j_+j);
					fireCollidesCheck[i][j][6] = GameCanvas.mc.COLLIDES_LIVE;
					
					fireCollidesCheck[i][j][7] = GameCanvas.mc.moveCollides[i_+i][j_+j][5];
					
					// A slot-5 value of -1 copies the tile but skips the hit test, so the bullet
					// passes over it.
					if(fireCollidesCheck[i][j][7]!=-1){
						if(T.TM.intersectRect(
								collisionsBs[0],collisionsBs[1],collisionsBs[2],collisionsBs[3],
								fireCollidesCheck[i][j][0],fireCollidesCheck[i][j][1],fireCollidesCheck[i][j][2],fireCollidesCheck[i][j][3]
						)){
							actStatus = ACTION_END;
							
							// Passes the tile's map indices so the map controller applies the
							// damage to that exact tile.
							GameCanvas.mc.goHurt(attack,fireCollidesCheck[i][j][4],fireCollidesCheck[i][j][5]);
						}
					}
				}else{
					fireCollidesCheck[i][j][6] = GameCanvas.mc.COLLIDES_DEAD;
				}
			}
		}
	}
	
	/**
	 * Plays the end animation at the bullet's current (impact) position, one frame per paint.
	 * After the last frame the bullet is marked not live and the counter is reset, ready for the
	 * next fire(). With BULLET_END 0 the bullet is simply marked not live.
	 */
	private void actionEnd(Graphics g){
		if(BULLET_END==0){
			isLive = false;
		}
		
		switch (BULLET_END) {
		case 1:
			MapCtrl.paintImageX(
					g, imageEnd1,
					b_map_x-GameCanvas.mc.camera_x(),
					b_map_y-GameCanvas.mc.camera_y(),
					BulletData.imgPathEnd1_Frames[frameEndCnum], 
					BulletData.imgPathEnd1_FrameW, BulletData.imgPathEnd1_FrameH
			);
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameEndCnum++;
			if(frameEndCnum>=BulletData.imgPathEnd1_Frames.length){
				isLive = false;
				frameEndCnum = 0;
			}
			break;
		}
	}
	
	private void paintDebug(Graphics g){
	}
	
	/**
	 * Used by callers to tell an active bullet from one that can be fired again.
	 */
	public boolean isLive() {
		return isLive;
	}
	
	public boolean isMy() {
		return isMy;
	}
}
