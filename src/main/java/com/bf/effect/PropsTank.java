/*
 * A single pickup item that is placed on the map with impl and advances only when painted, because
 * each paint runs logic first and then draws. logic is a three-state machine. State 0 picks the
 * item type. State 1 shows and animates the item and tests it against the player's and
 * GameCanvas.aggs' collision boxes. State 2 either applies a one-shot effect or keeps a public
 * isPROPS_* flag raised until a timeout. setLiveFalse ends the item and clears every flag. The
 * sprite sheet is a static image shared by all instances.
 */
package com.bf.effect;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.MapCtrl;
import com.bf.tool.StrData;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 道具系统
 * 
 */
public class PropsTank {
	private String path = "/pic/effect/";
	private boolean isLive = false;
	public int b_map_x = 0;
	public int b_map_y = 0;
	public int b_scr_x = 0;
	public int b_scr_y = 0;
	private static Image imageSrc = null;

	private final int PROPS = -1;
	private final int PROPS_0 = 0;
	private final int PROPS_1 = 1;
	private final int PROPS_2 = 2;
	private final int PROPS_3 = 3;//加血
	private final int PROPS_4 = 4;//满血
	private final int PROPS_5 = 5;//钱
	private int propsType = 0;
	
	/**
	 * Frame offsets within a type's five frames. Each offset appears twice, so every frame stays
	 * up for two state-1 paints before the ten-entry cycle restarts.
	 */
	private int[] propsNums = {0,0,1,1,2,2,3,3,4,4};
	private int propsNumc = 0;
	private final int propsS_0 = 0;
	private final int propsS_1 = 1;
	private final int propsS_2 = 2;
	/**
	 * 0 means the type is not chosen yet, 1 means the item is on the map and collectable, and 2
	 * means it was collected and is waiting. impl resets this to 0, and paint draws only in state
	 * 1.
	 */
	private int propsStatus = 0;

	public boolean isPROPS = false;
	/**
	 * Only the collected type's flag is raised. Other code reads these public flags, and
	 * setLiveFalse lowers them all.
	 */
	public boolean isPROPS_0 = false;
	public boolean isPROPS_1 = false;
	public boolean isPROPS_2 = false;
	public boolean isPROPS_3 = false;
	public boolean isPROPS_4 = false;
	public boolean isPROPS_5 = false;
	
	/**
	 * Time a collected item waits in state 2, counted in the same units as GameCanvas.timeMS.
	 */
	private int waitDelay = 12*2;
	private int waitTime = 0;
	private int waitTimeLast = 0;
	
	private boolean isView = false;
	
	public PropsTank() {
		loadingImage();
	}
	
	private void loadingImage(){
		// Loaded by the first instance only; later instances reuse the same static image.
		if (imageSrc == null) {
			imageSrc = T.TP.createImg(path,PropsTankData.imgPath);
		}
	}
	
	private void logic() {
		// isView ends up true only when a state-1 call leaves the item live and uncollected.
		isView = false;
		switch (propsStatus) {
		case propsS_0:
			// Values 3 through 8 all map to PROPS_3, so six of the eleven handled values give that
			// type and each other type gets one value.
			switch (T.getRandom(11)) {
			case 0:
				propsType = PROPS_0;
				break;
			case 1:
				propsType = PROPS_1;
				break;
			case 2:
				propsType = PROPS_2;
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				propsType = PROPS_3;
				break;
			case 9:
				propsType = PROPS_4;
				break;
			case 10:
				propsType = PROPS_5;
				break;
			}
			// paint draws right after logic returns, so the item appears on the very first paint
			// after impl.
			propsStatus = propsS_1;
			break;
		case propsS_1:
			isView = true;
			//道具拾取判断
			if (GameCanvas.xman.isLive() && T.TM.intersectRect(b_map_x-(PropsTankData.imgPath_FrameW/2), b_map_y-(PropsTankData.imgPath_FrameH/2), PropsTankData.imgPath_FrameW, PropsTankData.imgPath_FrameH,
					GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(), GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(), GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))) {
				// The item's box is 36x36 and centred on b_map_x/b_map_y. It is checked against
				// the player's first collision box, shifted by the camera into map coordinates. On
				// overlap, the type's name is shown, its flag is raised and the wait timer starts.
				GameCanvas.xman.showWord(StrData.propsName[propsType]);
				switch (propsType) {
				case PROPS_0:
					isPROPS_0 = true;
					break;
				case PROPS_1:
					isPROPS_1 = true;
					break;
				case PROPS_2:
					isPROPS_2 = true;
					break;
				case PROPS_3:
					isPROPS_3 = true;
					break;
				case PROPS_4:
					isPROPS_4 = true;
					break;
				case PROPS_5:
					isPROPS_5 = true;
					break;
				}
				propsStatus = propsS_2;
				isView = false;
				initWait();
			}
			// Any live entry of GameCanvas.aggs whose first collision box overlaps the item
			// removes it uncollected. The propsStatus test skips this when the player already took
			// the item in this same call.
			for (int i = 0; i < GameCanvas.aggs.length; i++) {
				if (propsStatus == propsS_1 && GameCanvas.aggs[i].isLive() && T.TM.intersectRect(b_map_x-(PropsTankData.imgPath_FrameW/2), b_map_y-(PropsTankData.imgPath_FrameH/2), PropsTankData.imgPath_FrameW, PropsTankData.imgPath_FrameH,
						GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(), GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(), GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))) {
					setLiveFalse();
				}
			}
			break;
		case propsS_2:
			// Heal, full heal and money each act in the first state-2 call and end the item at
			// once through setLiveFalse. The heal adds 15 to the player's current HP.
			if (isLive && isPROPS_3) {
				//加血
				GameCanvas.xman.xs.setHp(GameCanvas.xman.xs.getHp()+15);
				setLiveFalse();
			}
			if (isLive && isPROPS_4) {
				//满血
				GameCanvas.xman.xs.setHp();
				setLiveFalse();
			}
			if (isLive && isPROPS_5) {
				//钱
				GameCanvas.moneyUp(200);
				setLiveFalse();
			}
			//等待超时后消失
			waitTimeLast = GameCanvas.timeMS;
			if (waitTimeLast - waitTime > waitDelay) {
				setLiveFalse();
			}
			break;
		}
	}

	/**
	 * @param x
	 * @param y
	 * 设置数据
	 */
	public void impl(int x, int y) {
		// Only a dead item can be placed again; calling impl on a live one changes nothing.
		if (!isLive) {
			// Clears flags left over from the item's previous use before reviving it.
			setLiveFalse();
			isLive = true;
			// PROPS (-1) marks the type as unset until the next logic call rolls one.
			propsType = PROPS;
			propsStatus = propsS_0;
			b_map_x = x;
			b_map_y = y;
		}
	}
	
	/**
	 * 初始化等待时间
	 */
	private void initWait(){
		waitTime = GameCanvas.timeMS;
		waitTimeLast = GameCanvas.timeMS;
	}

	/**
	 * Drawing also drives the state, so an item that is not painted never progresses. Exceptions
	 * are logged and swallowed.
	 */
	public void paint(Graphics g) {
		try {
			if (isLive) {
				logic();
				switch (propsStatus) {
				case propsS_1:
					// The frame index is type * 5 plus the animation step. For example, PROPS_3 at
					// propsNumc 5 gives 3*5+2 = 17 of the sheet's 30 frames.
					MapCtrl.paintImageX(g, imageSrc, b_map_x-GameCanvas.mc.camera_x(), b_map_y-GameCanvas.mc.camera_y(), propsType*5+propsNums[propsNumc], PropsTankData.imgPath_FrameW,PropsTankData.imgPath_FrameH);
					propsNumc++;
					if (propsNumc >=propsNums.length) {
						propsNumc = 0;
					}
					break;
				case propsS_2:
					break;
				}
			}
		} catch (Exception e) {
			T.log("PropsTank.java paint() : "+e.getMessage());
		}
	}

	public boolean isLive() {
		return isLive;
	}
	
	public boolean isView() {
		return isView;
	}

	/**
	 * Leaves propsStatus and propsType as they are; impl resets them when the item is reused.
	 */
	public void setLiveFalse(){
		isLive = false;
		isView = false;

		isPROPS_0 = false;
		isPROPS_1 = false;
		isPROPS_2 = false;
		isPROPS_3 = false;
		isPROPS_4 = false;
		isPROPS_5 = false;
	}
}
