/*
 * Draws an animated shield over a tank at a given map position on every call. The image is rotated
 * to match the tank's direction, and the frame counter loops. There is no live flag; the caller
 * decides when to draw it.
 */
package com.bf.effect;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;
import com.bf.tool.BF;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Invincible 
{
	private String path = "/pic/effect/";
		
	public int b_map_x;
	public int b_map_y;
	public int b_scr_x;
	public int b_scr_y;
	
	private static Image imageSrc;

	private int frameCnum = 0;
	
	public Invincible()
	{
		loadingImage();
	}
	private void loadingImage()
	{
		//未加载进行加载
		if(imageSrc==null) imageSrc  = T.TP.createImg(path, InvincibleData.imgPath);
	}
	public void paint(Graphics g,int x,int y,int actDirStatus)
	{
		b_map_x = x;
		b_map_y = y;	
		
		try{
			// 按坦克朝向旋转护盾图片
			int trans = Sprite.TRANS_NONE;
			// The art faces down unrotated; up turns it 180°, left 90° and right 270°. Any other
			// direction value keeps TRANS_NONE.
			switch (actDirStatus) 
			{
				case BF.DIRECTION_U:
					trans = Sprite.TRANS_ROT180;
					break;
				case BF.DIRECTION_D:
					trans = Sprite.TRANS_NONE;
					break;
				case BF.DIRECTION_L:
					trans = Sprite.TRANS_ROT90;
					break;
				case BF.DIRECTION_R:
					trans = Sprite.TRANS_ROT270;
					break;
			}
			
			MapCtrl.paintImageX(g, imageSrc, b_map_x-GameCanvas.mc.camera_x(), b_map_y-GameCanvas.mc.camera_y(), InvincibleData.imgPath_Frames[frameCnum], InvincibleData.imgPath_FrameW, InvincibleData.imgPath_FrameH,trans);
			
			frameCnum++;
			if (frameCnum >= InvincibleData.imgPath_Frames.length)
			{
				frameCnum = 0;
			}
			
			g.setClip(0,0,ICanvas.sWidth,ICanvas.sHeight);
		}
		catch(Exception e)
		{
			T.log("BoomTank.java paint() : " + e.getMessage());
		}
	}
}
