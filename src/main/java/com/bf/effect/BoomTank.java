/*
 * A one-shot tank explosion effect. show starts it at a map position and plays a boom sound. Each
 * paint call draws the next frame, moved into screen space by the camera offset. After the last
 * table entry the effect stops until show is called again. The sprite sheet is static and loaded
 * once for all instances.
 */
package com.bf.effect;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;
import com.bf.midlet.TW_MIDlet;
import com.bf.sound.AudioPlay;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoomTank 
{
	private String path = "/pic/effect/";
	
	private boolean isLive = false;
	
	public int b_map_x;
	public int b_map_y;
	public int b_scr_x;
	public int b_scr_y;
	
	private static Image imageSrc3;

	private int frameCnum = 0;
	
	public BoomTank()
	{
		loadingImage();
	}
	private void loadingImage()
	{
		//未加载进行加载
		if(imageSrc3==null) imageSrc3  = T.TP.createImg(path, BoomTankData.imgPath3);
	}
	public void show(int x,int y)
	{
		// A call made while the explosion is already playing is ignored, so it is never restarted
		// halfway.
		if(!isLive)
		{
			isLive = true;
			b_map_x = x;
			b_map_y = y;		
			frameCnum = 0;

			TW_MIDlet.playAu(AudioPlay.BOOM_4);
		}
	}	
	public void paint(Graphics g)
	{
		try 
		{
			if(isLive)
			{
				MapCtrl.paintImageX(g,imageSrc3, b_map_x-GameCanvas.mc.camera_x(), b_map_y-GameCanvas.mc.camera_y(), BoomTankData.imgPath3_Frames[frameCnum], BoomTankData.imgPath3_FrameW, BoomTankData.imgPath3_FrameH);
				// Sets the clip back to the whole screen so later drawing is not cut off.
				g.setClip(0,0,ICanvas.sWidth,ICanvas.sHeight);
					
				frameCnum++;
				// With the 10-entry frame table, the explosion lasts exactly 10 paint calls.
				if (frameCnum >= BoomTankData.imgPath3_Frames.length)
				{
					isLive = false;
					frameCnum = 0;
				}
			}
		} 
		catch (Exception e)
		{
			T.log("BoomTank.java paint() : " + e.getMessage());
		} 
	
	}
	public boolean isLive()
	{
		return isLive;
	}
}
