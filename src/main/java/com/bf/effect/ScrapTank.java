/*
 * A wreck image drawn at a fixed map position. show places it once and picks its frame, and paint
 * draws it relative to the camera on every call while it is live. Nothing here ends it, so a shown
 * wreck stays live. The image is static and shared by every instance.
 */
package com.bf.effect;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrapTank {
	private String path = "/pic/effect/";
	private boolean isLive = false;
	public int b_map_x = 0;
	public int b_map_y = 0;
	public int b_scr_x = 0;
	public int b_scr_y = 0;
	private static Image imageSrc = null;

	private int SCRAPTANK = 0;
	
	public ScrapTank() {
		loadingImage();
	}
	
	private void loadingImage(){
		if (imageSrc == null) {
			imageSrc = T.TP.createImg(path,ScrapTankData.imgPath);
		}
	}
	
	/**初始化*/
	public void show(int x,int y){
		// Calling show on a live wreck changes neither its position nor its frame.
		if (!isLive) {
			isLive = true;
			b_map_x = x;
			b_map_y = y;
			SCRAPTANK = T.getRandom(ScrapTankData.imgPath_Frame);
		}
	}
	
	public void paint(Graphics g) {
		try {
			if (isLive) {
				MapCtrl.paintImageX(g, imageSrc, b_map_x-GameCanvas.mc.camera_x(), b_map_y-GameCanvas.mc.camera_y(), SCRAPTANK, ScrapTankData.imgPath_FrameW, ScrapTankData.imgPath_FrameH);
				// Restores a whole-screen clip so later drawing on g is not confined to the
				// sprite's area.
				g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
			}
		} catch (Exception e) {
			T.log("BoomTank.java paint() : "+e.getMessage());
		}
	}

	public boolean isLive() {
		return isLive;
	}
}
