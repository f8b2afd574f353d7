/*
 * A bridge that xman repairs. impl() places it, and each paint() checks whether xman is within a
 * 188 by 104 area around it, draws the bridge and records its hit box; while xman is near, it also
 * shows the wrench and a progress arc. repair() adds 3 per call and removes the bridge once
 * progress reaches 360, so 120 calls complete it. Leaving the area or calling repair_() resets
 * progress to zero.
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 桥
 *
 */
public class Bridge {
	private String path = "/pic/spx/other/";
	
	private boolean isLive = false;//是否存在
	private boolean isAllowR = false;//是否允许补充
	
	public int b_map_x;
	public int b_map_y;
	
	public int b_scr_x;
	public int b_scr_y;
	
	private static Image imageSrc1;
	private static Image imageSrc2;
	
	public static final String imgPath1 = "bridge.png";
	public static final String imgPath2 = "wrench.png";
	
	
	/**
	 * Vertical pixel offsets for the wrench and its label, advanced once per paint, so the bob
	 * repeats every 8 paints.
	 */
	private short[] frames = {0,1,2,1,0,-1,-2,-1};//扳手上下浮动偏移
	private int framec ;
	


	public Bridge(){
		loadingImage();
	}
	
	private void loadingImage(){
		if(imageSrc1 == null){
			imageSrc1 = T.TP.createImg(path,imgPath1);
		}
		
		if(imageSrc2 == null){
			imageSrc2 = T.TP.createImg(path,imgPath2);
		}
	}

	public void impl(int x, int y){
		if(!isLive){
			isLive = true;
			
			b_map_x = x;
			b_map_y = y;
			
		}
	}
	
	/**
	 * 尝试补充桥
	 * 检查是否允许维修
	 * 是：继续
	 * 否：返回
	 */
	public void repair(){
		// Progress counts only while xman is inside the repair area; waitIngLogic refreshes that
		// check on each paint.
		if(isLive && isAllowR){
			//如果正常，加3
			repairc += 3;
			
			if(repairc >= repairo){
				//消除
				isLive = false;
				
				repairc = 0;
			}
		}
	}
	
	public void repair_(){
		if(isLive && isAllowR){
			repairc = 0;
		}
	}
	
	public void paint(Graphics g){
		try {
			if(isLive){
				//碰撞桥的Box
				waitIngLogic();
				
				MapCtrl.paintImageX(g, imageSrc1, b_map_x - GameCanvas.mc.camera_x(),b_map_y- GameCanvas.mc.camera_y(), 3);
				// Hit box as x, y, width, height centred on the bridge position, sized from the
				// bridge image.
				collides[0] = b_map_x - imageSrc1.getWidth() / 2;
				collides[1] = b_map_y - imageSrc1.getHeight() / 2;
				collides[2] = imageSrc1.getWidth();
				collides[3] = imageSrc1.getHeight();
				
				paintWrench(g);
				
				paintDebug(g);
			}
		} catch (Exception e) {
			T.log("Bridge.java paint() : "+e.getMessage());
		}
	}
	
	private void paintWrench(Graphics g){
		//是否允许维修
		if(isAllowR){
			// Colour follows progress: red below 180, yellow from 180 to 269, green from 270; the
			// arc sweeps repairc degrees, so it closes into a full circle at 360.
			if(repairc > 0 && repairc<180){
				g.setColor(255, 0, 0);
			}else if(repairc >= 180 && repairc < 270){
				g.setColor(255, 255, 0);
			}else if(repairc >= 270){
				g.setColor(10, 252, 10);
			}
			
			g.fillArc(b_map_x - arcNum / 2 - GameCanvas.mc.camera_x(), b_map_y - arcNum / 2 - GameCanvas.mc.camera_y(),arcNum, arcNum, 0, repairc);
			
			MapCtrl.paintImageX(g, imageSrc2, b_map_x - GameCanvas.mc.camera_x(),b_map_y- GameCanvas.mc.camera_y() + frames[framec], 3);
			
			T.TS.paintStringX(g, "1", b_map_x - GameCanvas.mc.camera_x() - g.getFont().stringWidth("1") / 2, b_map_y - GameCanvas.mc.camera_y() - g.getFont().getHeight() / 2 + frames[framec], 255, 180, 0, 116, 50, 7,0);
			
			framec ++;
			if(framec >= frames.length){
				framec = 0;
			}
			
		}
		
	
	}
	
	private int arcNum = 50;//弧度范围
	
	private int repairc = 0;//维修状态（扳手）
	private final int repairo = 360;//维修完成所需的值
	
	private void paintDebug(Graphics g){
		
	}
	
	private final static int collidew = 188, collideh = 104;
	
	
	public int[] collides = new int[4];
	
	
	/**
	 * 等待中的逻辑
	 */
	private void waitIngLogic(){
		// xman's box is converted from screen to map coordinates by adding the camera offset
		// before the test.
		if(GameCanvas.xman.isLive() &&
			T.TM.intersectRect(
				b_map_x - collidew/2 , b_map_y - collideh/2, collidew, collideh ,
				
				GameCanvas.xman.xs.getCollidesX(0) + GameCanvas.mc.camera_x(), 
				GameCanvas.xman.xs.getCollidesY(0) + GameCanvas.mc.camera_y(), 
				GameCanvas.xman.xs.getCollidesWidth(0), 
				GameCanvas.xman.xs.getCollidesHeight(0))){
			
			isAllowR = true;
			
		}else{
			isAllowR = false;
			repairc = 0;
		}
	}
	
	public boolean isLive() {
		return isLive;
	}
	
}
