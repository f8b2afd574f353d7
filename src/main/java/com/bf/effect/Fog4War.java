/*
 * Drifting fog. show places one fog image and picks a random step delay and image variant. Each
 * paint draws the fog and, once its delay has passed, moves it left by fogSpeed pixels. When it
 * has gone far enough left, it jumps back past the right edge of the map at a random height with a
 * new variant, so one instance loops for good.
 */
package com.bf.effect;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fog4War 
{
	private String path = "/pic/effect/";
	
	private boolean isLive = false;
	
	public int b_map_x;
	public int b_map_y;
	public int b_scr_x;
	public int b_scr_y;
	
	private int map_w;
	private int map_h;
	
	private static Image imageSrc;

	private int  fogSpeed = 1;
	/**
	 * Milliseconds between 1-pixel steps; show picks one entry per instance so fogs drift at
	 * different speeds.
	 */
	private int[] fogDelay = 
	{
		50,100,150
	};
	private int fogDelayNum;
	/**
	 * Time of the last step; it starts at 0, so the first paint always takes a step.
	 */
	private long fogTime;
	private long fogLastTime;
	
	private int fogNum;
	
	public Fog4War()
	{
		loadingImage();
	}
	private void loadingImage()
	{
		//未加载进行加载
		if(imageSrc==null) imageSrc  = T.TP.createImg(path, Fog4WarData.imgPath);
	}
	public void show(int x,int y,int mapw,int maph)
	{
		if(!isLive)
		{
			isLive = true;
			b_map_x = x;
			b_map_y = y;		
			map_w = mapw;
			map_h = maph;

			fogDelayNum = T.getRandom(3);
	
			fogNum = T.getRandom(Fog4WarData.NUM);
			
		}
	}	
	public void paint(Graphics g)
	{
		try 
		{
			if(isLive)
			{
				MapCtrl.paintImageX(g,imageSrc, b_map_x-GameCanvas.mc.camera_x(), b_map_y-GameCanvas.mc.camera_y(), fogNum, Fog4WarData.imgPath_FrameW, Fog4WarData.imgPath_FrameH);
				g.setClip(0,0,ICanvas.sWidth,ICanvas.sHeight);
				
				fogLastTime = System.currentTimeMillis();
				if(fogLastTime - fogTime >= fogDelay[fogDelayNum])// 每隔一段延时位移 fogSpeed 像素
				{
					fogTime = fogLastTime;
					b_map_x -= fogSpeed;
					// Uses half the loaded image's width. With a 240-pixel-wide image, the fog
					// wraps once x reaches -120 and restarts at map_w + 120.
					if( b_map_x+imageSrc.getWidth()/2<=0)
					{
						b_map_x = map_w+imageSrc.getWidth()/2;
						b_map_y = T.getRandom(map_h);	
						fogNum = T.getRandom(Fog4WarData.NUM);
					}
				}
			}
		} 
		catch (Exception e)
		{
			T.log("Fog4War.java paint() : " + e.getMessage());
		} 
	
	}
	public boolean isLive()
	{
		return isLive;
	}
}
