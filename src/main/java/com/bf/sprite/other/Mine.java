/*
 * A mine that waits hidden until a target touches its 40 by 40 trigger box, then plays an
 * explosion animation. On the animation's last frame it damages every target inside a 50 by 50
 * blast box. impl() places it and sets its side: with isMy true it reacts to GameCanvas.aggs and
 * ab1, with isMy false to xman. After damage it calls GameCanvas.show_bts and show_cts at its
 * position and frees itself for reuse by impl().
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 地雷
 */
public class Mine {
	private boolean isMy;
	private String path = "/pic/spx/other/";
	
	private boolean isLive = false;//是否存在
	
	public int b_map_x;
	public int b_map_y;
	
	public int b_scr_x;
	public int b_scr_y;
	
	private static Image imageSrc;
	
	private int frameCnum = 0;
	
	public static final String imgPath = "mine.png";
	public static final int imgPath_Frame = 6;//总帧数
	public static final int imgPath_FrameW = 20;//一帧宽
	public static final int imgPath_FrameH = 20;//一帧高
	/**
	 * Index 0 is the trigger size used while hidden, index 1 the blast size used when the
	 * explosion ends.
	 */
	public static final short[] collidew = {40, 50};//碰撞宽高
	public static final short[] collideh = {40, 50};//碰撞宽高 0 等待状态 1 爆炸状态
	/**
	 * Frame indices played one per paint during the explosion; after the first three, frames 4 and
	 * 5 alternate, and the explosion lasts as many paints as this array has entries.
	 */
	public static final short[] imgPath_Frames = {1,2,3,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5,4,5};//爆炸效果图片
	
	
	private int mineStatus;//地雷状态
	
	private final int MINE_Hidden = 0x01;//隐藏状态
	private final int MINE_Explosion = 0x02;//爆炸状态
	
	
	public Mine(){
		loadingImage();
	}

	private void loadingImage(){
		if(imageSrc == null){
			imageSrc = T.TP.createImg(path,imgPath);
		}
	}
	
	public void impl(int x, int y, boolean isMy){
		// A live mine ignores impl(), so callers need an idle instance.
		if(!isLive){
			isLive = true;
			
			b_map_x = x;
			b_map_y = y;
			
			frameCnum = 0;
			
			mineStatus = MINE_Hidden;
			
			this.isMy = isMy;
		}
	}
	
	
	public void paint(Graphics g){
		try {
			if(isLive){
				switch (mineStatus) {
				case MINE_Hidden:
					// The hidden mine draws frame 1 when isMy is true and frame 0 otherwise.
					if(isMy){
						initNum = 1;
					}else{
						initNum = 0;
					}
					
					MapCtrl.paintImageX(g, imageSrc, 
							b_map_x - GameCanvas.mc.camera_x(),
							b_map_y - GameCanvas.mc.camera_y(),
							initNum,
							
							imgPath_FrameW, imgPath_FrameH );
					
					g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
					
					//碰撞检测
					hiddenLogic();
					break;
				case MINE_Explosion:
				
					MapCtrl.paintImageX(g, imageSrc, 
							b_map_x - GameCanvas.mc.camera_x(),
							b_map_y - GameCanvas.mc.camera_y(),
							imgPath_Frames[frameCnum],
							imgPath_FrameW, imgPath_FrameH );
					
					g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
					
					// Damage is applied only when the animation ends, so only targets inside the
					// blast box on that paint are hurt, wherever they were during the animation.
					frameCnum ++;
					if(frameCnum >= imgPath_Frames.length){
						
						//检测爆炸范围内的敌人
						explosionLogic();
						
						GameCanvas.show_bts(b_map_x, b_map_y);
						
						GameCanvas.show_cts(b_map_x, b_map_y);
						
						// Clearing isLive and frameCnum here lets impl() reuse the instance.
						isLive = false;
						frameCnum = 0;
					}
					break;

				default:
					break;
				}
				
				
				paintDebug(g);
				
			}
		} catch (Exception e) {
			T.log("MINE.java paint() : "+e.getMessage());
		}
	}

	private int initNum;
	
	private int attack = 1;
	
	
	private void paintDebug(Graphics g){
		
	}
	
	/**
	 * 隐藏状态检测
	 */
	private void hiddenLogic(){
		//检查是否有目标靠近
		if(isMy){
			// Every live entry of aggs is tested without stopping at the first, but a single
			// overlap is enough to start the explosion.
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if( GameCanvas.aggs[i].isLive() &&
					T.TM.intersectRect(
						b_map_x - collidew[0]/2 , b_map_y - collideh[0]/2, collidew[0], collideh[0] ,
						GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(), 
						GameCanvas.aggs[i].as.getCollidesY(0) + GameCanvas.mc.camera_y(), 
						GameCanvas.aggs[i].as.getCollidesWidth(0), 
						GameCanvas.aggs[i].as.getCollidesHeight(0)) ){
					
					//变为爆炸状态
					mineStatus = MINE_Explosion;
					
				}
			}
			
			// ab1's collidesCheck values are passed as they are, with no camera offset added,
			// unlike the boxes of aggs and xman.
			if(GameCanvas.ab1.isLive() &&
				T.TM.intersectRect(
					b_map_x - collidew[0]/2 , b_map_y - collideh[0]/2, collidew[0], collideh[0] ,
					GameCanvas.ab1.collidesCheck[0], 
					GameCanvas.ab1.collidesCheck[1],
					GameCanvas.ab1.collidesCheck[2], 
					GameCanvas.ab1.collidesCheck[3]) ){
				
				mineStatus = MINE_Explosion;
				
			}
		}else{
			if(GameCanvas.xman.isLive() &&
				T.TM.intersectRect(
					b_map_x - collidew[0]/2 , b_map_y - collideh[0]/2, collidew[0], collideh[0] ,
					GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), 
					GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(), 
					GameCanvas.xman.xs.getCollidesWidth(0), 
					GameCanvas.xman.xs.getCollidesHeight(0)) ){
				
				mineStatus = MINE_Explosion;
				
			}
		}

	}
	
	/**
	 * 爆炸状态检测
	 */
	private void explosionLogic(){
		//检查目标是否在爆炸区域内
		if(isMy){
			// Each entry of aggs inside the blast box takes attack damage once; the same box is
			// then tested against ab1.
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if( GameCanvas.aggs[i].isLive() &&
					T.TM.intersectRect(
						b_map_x - collidew[1]/2 , b_map_y - collideh[1]/2, collidew[1], collideh[1] ,
						GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(), 
						GameCanvas.aggs[i].as.getCollidesY(0) + GameCanvas.mc.camera_y(), 
						GameCanvas.aggs[i].as.getCollidesWidth(0), 
						GameCanvas.aggs[i].as.getCollidesHeight(0)) ){
					//伤害
					GameCanvas.aggs[i].goHurt(attack);
				}
			}
			
			if( GameCanvas.ab1.isLive() &&
				T.TM.intersectRect(
						b_map_x - collidew[1]/2 , b_map_y - collideh[1]/2, collidew[1], collideh[1] ,
						GameCanvas.ab1.collidesCheck[0], 
						GameCanvas.ab1.collidesCheck[1],
						GameCanvas.ab1.collidesCheck[2], 
						GameCanvas.ab1.collidesCheck[3]) ){
				
				GameCanvas.ab1.goHurt(attack);
			}
		}else{
			if( GameCanvas.xman.isLive() &&
				T.TM.intersectRect(
						b_map_x - collidew[1]/2 , b_map_y - collideh[1]/2, collidew[1], collideh[1] ,
						GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), 
						GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(), 
						GameCanvas.xman.xs.getCollidesWidth(0), 
						GameCanvas.xman.xs.getCollidesHeight(0)) ){
				
				GameCanvas.xman.goHurt(attack);
			}
		}
		
		
	}
	
	public boolean isLive() {
		return isLive;
	}
	
}
