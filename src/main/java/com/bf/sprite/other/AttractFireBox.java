/*
 * An invisible trap that, once placed with impl(), checks on every paint whether live entries of
 * GameCanvas.aggs stand in any of four arms reaching up, down, left and right from its cell. For
 * some of those overlaps it calls show_bs_Back with the arm's index. It stays active until
 * setLive(false).
 */
package com.bf.sprite.other;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;

import javax.microedition.lcdui.Graphics;

public class AttractFireBox {
	private boolean isLive = false;
	
	public int b_map_x;
	public int b_map_y;
	
	public int b_scr_x;
	public int b_scr_y;
	
	private int box_WH ;//宽和高 一个单元格
	
	private int fireWH;//碰撞区域
	
	private int[][] collides = new int[4][4];//碰撞区域

	
	public AttractFireBox(){
		initData();
	}
	
	private void initData(){
		// Each arm is one cell wide and four cells long; with a unit of 20 the up arm spans x-10
		// to x+9 and y-90 to y-11.
		box_WH = GameCanvas.mc.unit;
		
		fireWH = box_WH * 4;
	}
	
	public void impl(int x, int y){
		if(!isLive){
			isLive = true;
			
			b_map_x = x;
			b_map_y = y;
		}
	}

	public void paint(Graphics g) {
		if(isLive){
			checkFireBox();
			paintDebug(g);
		}
	}
	
	private void paintDebug(Graphics g){
		
	}
	
	private void checkFireBox(){
		//上
		collides[0][0] = b_map_x - box_WH /2;
		collides[0][1] = b_map_y - box_WH /2 - fireWH;
		
		collides[0][2] = box_WH;
		collides[0][3] = fireWH;
		
		//下
		collides[1][0] = b_map_x - box_WH /2;
		collides[1][1] = b_map_y + box_WH /2;
		
		collides[1][2] = box_WH;
		collides[1][3] = fireWH;
		
		//左
		collides[2][0] = b_map_x - box_WH /2 - fireWH;
		collides[2][1] = b_map_y - box_WH /2;
		
		collides[2][2] = fireWH;
		collides[2][3] = box_WH;
				
		//右
		collides[3][0] = b_map_x + box_WH /2;
		collides[3][1] = b_map_y - box_WH /2;
		
		collides[3][2] = fireWH;
		collides[3][3] = box_WH;
		
		for (int i = 0; i < GameCanvas.aggs.length; i++) {
			if(GameCanvas.aggs[i].isLive()){
				
				for (int j = 0; j < collides.length; j++) {
					if(T.TM.intersectRect(
							collides[j][0], 
							collides[j][1],
							collides[j][2], 
							collides[j][3],
							
							GameCanvas.aggs[i].as.getCollidesX(0) + GameCanvas.mc.camera_x(), 
							GameCanvas.aggs[i].as.getCollidesY(0) + GameCanvas.mc.camera_y(), 
							GameCanvas.aggs[i].as.getCollidesWidth(0), 
							GameCanvas.aggs[i].as.getCollidesHeight(0) 
							
							)){
						// Index j is 0 up, 1 down, 2 left, 3 right; the call happens only when
						// T.getRandom(10) returns 9, and an entry inside two arms gets two
						// chances.
						if(T.getRandom(10) == 9){
							GameCanvas.aggs[i].show_bs_Back(j);
						}
					}
				}
				
			}
		}
		
	}
	
	public boolean isLive() {
		return isLive;
	}

	public void setLive(boolean isLive) {
		this.isLive = isLive;
	}
}
