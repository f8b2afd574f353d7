/*
 * A looping flame animation. show starts it at a fixed map position. paint(g, x, y) moves it and
 * turns it on in the same call, so it can follow a moving object. Frames cycle without end;
 * nothing shown here sets isLive back to false.
 */
package com.bf.effect;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Flame 
{
	private String path = "/pic/effect/";
	
	private boolean isLive = false;
	
	public int b_map_x;
	public int b_map_y;
	public int b_scr_x;
	public int b_scr_y;
	
	private static Image imageSrc;

	private int frameCnum = 0;
	
	public Flame()
	{
		loadingImage();
	}
	private void loadingImage()
	{
		//未加载进行加载
		if(imageSrc==null) imageSrc  = T.TP.createImg(path, FlameData.imgPath);
	}
	public void show(int x,int y)
	{
		if(!isLive)
		{
			isLive = true;
			b_map_x = x;
			b_map_y = y;		
			frameCnum = 0;
		}
	}	
	/**
	 * Turns the effect on without resetting frameCnum, so the animation carries on from where it
	 * was.
	 */
	public void paint(Graphics g,int x,int y)
	{
		b_map_x = x;
		b_map_y = y;	
		isLive = true;
		paint(g);
	}
	public void paint(Graphics g)
	{
		try 
		{
			if(isLive)
			{
				MapCtrl.paintImageX(g,imageSrc, b_map_x-GameCanvas.mc.camera_x(), b_map_y-GameCanvas.mc.camera_y(), FlameData.imgPath_Frames[frameCnum], FlameData.imgPath_FrameW, FlameData.imgPath_FrameH);
				g.setClip(0,0,ICanvas.sWidth,ICanvas.sHeight);
					
				frameCnum++;
				// Wraps around instead of stopping, unlike BoomTank.
				if (frameCnum >= FlameData.imgPath_Frames.length)
				{
					frameCnum = 0;
				}
			}
		} 
		catch (Exception e)
		{
			T.log("Flame.java paint() : " + e.getMessage());
		} 
	
	}
	public boolean isLive()
	{
		return isLive;
	}
}
