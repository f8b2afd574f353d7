/*
 * A pooled projectile aimed at xman. fire() claims an idle instance at a map position and
 * direction index, and each paint() call then both advances and draws it. In the fly state it
 * steps along a precomputed line of offsets and tests xman's hit box; in the end state it plays an
 * impact animation and then frees the instance. A start animation plays at the launch point
 * alongside both states. The 36 direction lines, their step sizes and the three images are static,
 * so they are built once and shared by every instance.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;
import com.bf.sprite.aggressor.BulletDataAgg;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AggBossBullet {
private String path = "/pic/bullet/agg/";
	
	private boolean isLive = false;
	private int actDirStatus;
	
	public int b_map_x;
	public int b_map_y;
	
	public int b_map_x_temp;
	public int b_map_y_temp;
	
	private final int ACTION_FLY = 0x01;//飞行
	private final int ACTION_END = 0x02;//结束
	
	private int actStatus;//状态
	
	public int b_final_x;
	public int b_final_y;
	
	public int b_scr_x;
	public int b_scr_y;
	
	/**
	 * Loaded only by the first construction, since loadingImage checks for null; later instances
	 * reuse the same images.
	 */
	private static Image imageSrc;
	private static Image imageSta;
	private static Image imageEnd;
	
	private String imagePath = "bossbullet.png";
	private int imagePathWH = 8;
	
	private int BULLET_FLY = 1;
	private int BULLET_STA = 1;
	private int BULLET_END = 1;
	
	private short[] imageFrames = {0,0,1,1};
	
	private int imageFramec = 0;
	
	public  int  attack = 1;
	public  int  speed = 220;
	
	/**
	 * Hit box as x, y, width, height in map coordinates, refreshed on every fly step; fire()
	 * zeroes it so a reused instance does not keep its old box.
	 */
	public short[] collisionsBs = new short[4];
	
	public AggBossBullet(){
		// Field initializers and the instance initializer block at the end of the class run before
		// this constructor body, so mathSin and mathCos are already filled when initData reads
		// them.
		loadingImage();
		
		initData();
	}
	
	private void initData(){
		// Only the first instance fills the shared tables; a null first entry marks them as not
		// yet built.
		if(buttletPoints[0] == null){
			for (int i = 0; i < buttletPoints.length; i++) {
				// Each line runs from the origin to a point offset from the screen centre by
				// (sWidth + sHeight) times the scaled table values, divided back by mathSinCosNum;
				// with a 240 by 320 screen that factor is 560 around (120, 160). The step per
				// frame is line length divided by speed, so a 440-point line advances 2 points a
				// frame and is crossed in about 220 frames.
				buttletPoints[i] = T.TM.getLine(0,0 , 
						ICanvas.sWidth / 2 + ( ICanvas.sWidth + ICanvas.sHeight ) * mathSin[i] / mathSinCosNum + 0 ,
						ICanvas.sHeight / 2 + ( ICanvas.sWidth + ICanvas.sHeight ) * mathCos[i] / mathSinCosNum +0);
				
				//一定帧数走到头
				
				buttletPointsSpeed[i] = (short) ( buttletPoints[i].length / speed );
					
			}
		}
	}
	
	
	private void loadingImage(){
		if(imageSrc == null){
			imageSrc = T.TP.createImg(path,imagePath);
		}
		
		if(imageSta == null){
			imageSta = T.TP.createImg(path,BulletDataAgg.imgPathSta1);
		}
		
		if(imageEnd == null){
			imageEnd = T.TP.createImg(path,BulletDataAgg.imgPathEnd1);
		}
	}
	
	public void fire(int actDirStatus,int bulletType,int x, int y){
		// A live bullet ignores further fire() calls, so the caller must pick an idle instance.
		if(!isLive){
			isLive = true;
			
			this.bulletType = bulletType;
			this.actDirStatus = actDirStatus;
			actStatus = ACTION_FLY;
			
			b_map_x = x;
			b_map_y = y;
			
			// b_final_x/y stay at the launch point, where the start animation is drawn while the
			// bullet moves.
			b_final_x = x;
			b_final_y = y;
			
			
			collisionsBs[0] = 0;
			collisionsBs[1] = 0;
			collisionsBs[2] = 0;
			collisionsBs[3] = 0;
			
			// Resetting these counters restarts the start, flight and end animations and the walk
			// along the direction line for a reused instance.
			frameStaCnum = 0;
			frameFlyCnum = 0;
			frameEndCnum = 0;
			
			bstartNum = 0; 
		}
	}
	
	public void paint(Graphics g) {
		try {
			if(isLive){
				// In the fly state the start effect keeps playing over the launch point; in the
				// end state it finishes while the impact animation plays.
				switch (actStatus) {
				case ACTION_FLY:
					actionFly(g);
					actionSta(g);
					break;
				case ACTION_END:
					actionSta(g);
					actionEnd(g);
					break;

				default:
					break;
				}
				paintDebug(g);
			}
			
				
		} catch (Exception e) {
			// Exceptions during a frame are logged and dropped, so they do not propagate to the
			// caller of paint().
			T.log("Bullet.java paint() : "+e.getMessage());
		}
	}
	
	private int frameStaCnum = 0;
	
	private void actionSta(Graphics g){
		if(BULLET_STA == 0 ){
			actStatus = ACTION_FLY;
		}else{
			// -1 marks the start animation as finished; it stays hidden until fire() resets the
			// counter.
			if(frameStaCnum == -1) return;
			
			MapCtrl.paintImageX(g, imageSta, 
					b_final_x - GameCanvas.mc.camera_x(),
					b_final_y - GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPathSta1_Frames[frameStaCnum],
					BulletDataAgg.imgPathSta1_FrameW, BulletDataAgg.imgPathSta1_FrameH);
			
			// Restores a full-screen clip before the next drawing call.
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameStaCnum ++;
			
			if(frameStaCnum  >= BulletDataAgg.imgPathSta1_Frames.length){
				frameStaCnum  = -1;
			}
		}
	}
	
	private int frameFlyCnum = 0;
	private int frameEndCnum = 0;
	
	private void actionFly(Graphics g){
		if(BULLET_FLY == 0){
			actStatus = ACTION_END;
		}else{
			// The offset index jumps by this direction's step each frame; once it passes the end
			// of the line the bullet switches to END but still draws and tests collision at the
			// last reached point this frame.
			bstartNum+= buttletPointsSpeed[actDirStatus];
			if(buttletPoints[actDirStatus].length > bstartNum){
				// The line holds offsets from the origin, so adding them to the launch position
				// gives the current map position.
				b_map_x_temp = b_map_x + buttletPoints[actDirStatus][bstartNum][0];
				b_map_y_temp = b_map_y + buttletPoints[actDirStatus][bstartNum][1];
					
			}else{
				actStatus = ACTION_END;
			}
			
			int t_sx = imagePathWH; //子弹的宽度
			int t_sy = (int)(imagePathWH * 1f);//子弹的高度
			// Types 0 and 1 draw a fixed frame; type 2 walks imageFrames {0,0,1,1}, so each image
			// frame is held for two paints. Any other type draws nothing but still moves and is
			// collision-tested.
			switch (bulletType) {
			case 0:
				MapCtrl.paintImageX(g, imageSrc, 
						b_map_x_temp - GameCanvas.mc.camera_x(),
						b_map_y_temp - GameCanvas.mc.camera_y(),
						0,
						t_sx, t_sy);
				
				break;
			case 1:
				MapCtrl.paintImageX(g, imageSrc, 
						b_map_x_temp - GameCanvas.mc.camera_x(),
						b_map_y_temp - GameCanvas.mc.camera_y(),
						1,
						t_sx, t_sy);
				
				break;
			case 2:
				MapCtrl.paintImageX(g, imageSrc, 
						b_map_x_temp - GameCanvas.mc.camera_x(),
						b_map_y_temp - GameCanvas.mc.camera_y(),
						
						imageFrames[imageFramec],
						t_sx, t_sy);
					
				imageFramec ++;
				if(imageFramec >= imageFrames.length){
					imageFramec = 0;
				}
				break;

			default:
				break;
			}
			
			
			// An 8 by 8 box centred on the current position: with the bullet at (100, 60) it
			// covers x 96 to 103 and y 56 to 63.
			collisionsBs[0] = (short) ( b_map_x_temp - imagePathWH / 2 );
			collisionsBs[1] = (short) ( b_map_y_temp - imagePathWH / 2 );
			collisionsBs[2] = (short) imagePathWH ;
			collisionsBs[3] = (short) imagePathWH ;

			
			frameFlyCnum ++;
			if(frameFlyCnum  >= BulletDataAgg.imgPath1_Frames.length){
				frameFlyCnum  = 0;
			}
			
			collideLogic_Sprite();

		}
	}
	
	private void collideLogic_Sprite(){
		// A dead or invincible xman is not tested, so the bullet flies on through.
		if(GameCanvas.xman.isLive() && !GameCanvas.xman.invincible){
			
			// xman's box is in screen coordinates; adding the camera offset moves it into the map
			// coordinates the bullet uses.
			if(T.TM.intersectRect(
					collisionsBs[0], collisionsBs[1], collisionsBs[2], collisionsBs[3] ,
					
					GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), 
					GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(), 
					GameCanvas.xman.xs.getCollidesWidth(0), 
					GameCanvas.xman.xs.getCollidesHeight(0))){
				// Any hit ends the flight, but damage is applied only when T.getRandom(5) returns
				// 0, so some hits do no harm.
				actStatus = ACTION_END;
				
				if(T.getRandom(5) == 0){
					GameCanvas.xman.goHurt(attack);
				}
			}
		}
		
	}
	
	int bulletType ;
	
	private int[] mathSin; 

	
	/**
	 * mathSin and mathCos hold values scaled by this factor, which initData divides back out.
	 */
	private int  mathSinCosNum = 1000000;

	private int[] mathCos;
	
	/**
	 * Plays the impact animation at the last flight position; after its final frame the instance
	 * is marked dead and fire() can reuse it.
	 */
	private void actionEnd(Graphics g){
		if(BULLET_END == 0){
			isLive = false;
		}else{
			MapCtrl.paintImageX(g, imageEnd, 
					b_map_x_temp - GameCanvas.mc.camera_x(),
					b_map_y_temp - GameCanvas.mc.camera_y(),
					BulletDataAgg.imgPathEnd1_Frames[frameEndCnum],
					BulletDataAgg.imgPathEnd1_FrameW, BulletDataAgg.imgPathEnd1_FrameH);
			
			g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			
			frameEndCnum ++;
			
			if(frameEndCnum  >= BulletDataAgg.imgPathEnd1_Frames.length){
				isLive = false;
				frameEndCnum  = 0;
			}
		}
	}
	
	/**
	 * Direction lines of x/y offsets and their per-frame steps, indexed by the actDirStatus passed
	 * to fire(); an index outside 0 to 35 throws inside paint, where it is caught and logged.
	 */
	private static short[][][] buttletPoints = new short[36][][];
	private static short[] buttletPointsSpeed = new short[36];
	
	private int bstartNum = 0;
	private void paintDebug(Graphics g){
	}
	
	
	public boolean isLive(){
		return isLive;
	}
	
	{
		// Both tables need one entry per direction in buttletPoints, 36 each.
		mathSin = new int[]{
				0 , -544021 , 912945 ,  -988031 ,745113, -262374, -304810, 773890, -993888, 893996, -506365, -18594, 580611, -930105, 980239, -714876, 219425, 346649, -801152, 997799, -873297, 467718, 88398, -616064, 945445, -970528, 683239, -176045, -387809, 826845 ,-999755, 850887, -428155, -132381, 650310, -958932};
		
		mathCos = new int[]{
				 1000000, -839071, 408082, 154251, -666938, 964966, -952412, 633319, -110387, -448073, 862318, -999020, 814180, -367291, -197813, 699250, -975629, 937994, -598460, 66306, 487187, -883877, 996085, -787695, 325781, 240988, -730194, 984381, -921739, 562428, -22096, -525347, 903705, -991198, 759668, -283633};
		
	}
}
