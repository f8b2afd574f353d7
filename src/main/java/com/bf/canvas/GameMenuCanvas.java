/*
 * Runs the tank game's menu system on one canvas. keyAction reads the pressed keys and changes a
 * set of state fields, and paint draws whatever those fields select, so the two share all state
 * and never call each other. menuStatus is the highlighted top-menu item. menuStatusSel is the
 * screen that has been entered, with MENU_0 meaning the top menu itself. Inside MENU_1,
 * menu_1StatusSel chooses the map hall, factory, garage or shop sub-screen. menu2_StatusSel is a
 * confirmation dialog that, while set, takes key input before any screen and is painted last over
 * it. Purchases and upgrades read and write the GameConfig singleton with prices from StrData, and
 * loadingData must run before the first paint because paint dereferences the static images.
 */
package com.bf.canvas;

import com.jalnotia.bf.tool.T;
import com.bf.db.GameConfig;
import com.bf.i.ICanvas;
import com.bf.i.IConstance;
import com.bf.i.IDisplay;
import com.bf.midlet.TW_MIDlet;
import com.bf.sms.GameSMSDB;
import com.bf.tool.StrData;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameMenuCanvas extends ICanvas implements IConstance {

	/**
	 * Resource folder for the menu and map pictures; the second path holds the images shared with
	 * other screens.
	 */
	private String path1 = "/pic/menu/"; 

	private String path2 = "/pic/other/"; 

	/**
	 * The images are static, so every instance shares them; lodingImage fills only the null ones
	 * and disingData clears them all.
	 */
	private static Image imageSrc1;
	private final String imgSrc1Path = "menubg.png";

	 

	private static Image imageSrc4;
	private final String imgSrc4Path = "arrow_1.png";

	/**
	 * Vertical bob offsets for the top-menu arrows, cycling 0, +2, 0, -2 across 18 frames; paint
	 * adds the current entry to the arrow's y and wraps imgSrc4Framec at the array length.
	 */
	private short[] imgSrc4Frames = new short[] { 0, 0, 1, 1, 2, 2, 1, 1, 0,
			0, -1, -1, -2, -2, -1, -1, 0, 0 };

	private int imgSrc4Framec;


	/**
	 * Map background as loaded; imageSrc13Temp is a mutable copy, because MIDP only allows
	 * getGraphics on mutable images and paint draws level markers onto the copy.
	 */
	private static Image imageSrc13;
	private static Image imageSrc13Temp;
	private final String imgSrc13Path = "hallbg1.png";

	/**
	 * imgSrc13PathNumo caps the map's vertical shift at 40 px in either direction;
	 * imgSrc13PathNumc is the current shift and moves 4 px per painted frame.
	 */
	private short imgSrc13PathNumo = 40;
	private short imgSrc13PathNumc = 0;


	private static Image imageSrc25;
	private final String imgSrc25Path = "hallbg1Point.png";

	/**
	 * Size of one marker frame in the marker strip, used when painting each level point.
	 */
	private int imgSrc25FrameW = 16;
	private int imgSrc25FrameH = 18;
	/**
	 * One row per level, 21 in total: x and y relative to the map image's top-left, then the
	 * marker frame used once the level is reached. The row index is the level index, so the length
	 * also bounds imgSrc26Num and the StrData.layerName lookup.
	 */
	private short[][] imgSrc25Point = new short[][] { { 124, 296, 1 }, { 168, 296, 0 },
			{ 120, 245, 1 }, { 44, 266, 0 }, { 71, 198, 1 }, { 25, 207, 0 },
			{ 110, 176, 1 }, { 169, 190, 0 }, { 140, 145, 1 }, { 28, 149, 0 },
			{ 113, 119, 1 }, { 82, 136, 0 }, { 129, 89, 1 }, { 196, 103, 0 },
			{ 84, 73, 1 }, { 25, 95, 0 }, { 115, 54, 1 }, { 47, 68, 0 },
			{ 121, 29, 1 }, { 76, 37, 0 }, { 199, 33, 1 } };


	private static Image imageSrc26;
	private final String imgSrc26Path = "hallindex.png";

	/**
	 * Level under the hall cursor; pageLayerName keeps it in 0..20 and inWar resets it to the
	 * number of cleared levels.
	 */
	private int imgSrc26Num = 0;
	/**
	 * Bob offsets for the hall cursor, 16 frames, indexed by imgSrc26Framec, which paint advances
	 * and wraps.
	 */
	private short[] imgSrc26Frames = new short[] { 0, 0, 1, 1, 2, 2, 1, 1, 0,
			0, -1, -1, -2, -2, -1, -1 };

	private int imgSrc26Framec;


	private static Image imageSrc30;
	private final String imgSrc30Path = "tanks.png";
	/**
	 * The tank strip holds 42x42 frames; the frame index is the tank number, 0..11.
	 */
	private int imgSrc30FrameW = 42;
	private int imgSrc30FrameH = 42;




	private static Image imageSrc32;
	private final String imgSrc32Path = "num_2.png";

	private static Image imageSrc33;
	private final String imgSrc33Path = "tanklight.png";


	private static Image imageSrc42;
	private final String imgSrc42Path = "hallbg1Line.png";
	/**
	 * Y of the sweeping line on the map; paint lowers it by 5 each frame and resets it to the
	 * screen height once it goes below 0.
	 */
	private int imgSrc42H_num = 0;

	// 主菜单状态, MENU_0 表示未进入任何菜单
	public final short MENU_0 = -1;
	/**
	 * The main-menu values double as indexes into StrData.menuWords. Because they are final and
	 * have constant initializers, they can serve as case labels, so they must stay that way.
	 */
	public final short MENU_1 = 0;
	public final short MENU_2 = 1;
	public final short MENU_3 = 2;
	public final short MENU_4 = 3;
	public final short MENU_5 = 4;
	public final short MENU_6 = 5;
	public final short MENU_7 = 6;
	/**
	 * menuStatus is the item highlighted on the top menu; menuStatusSel is the screen actually
	 * shown, and it stays MENU_0 until Select copies menuStatus into it.
	 */
	public short menuStatus;
	public short menuStatusSel;

	public final short MENU_1_0 = 0;
	public final short MENU_1_1 = 1;
	public final short MENU_1_2 = 2;
	public final short MENU_1_3 = 3;
	/**
	 * Sub-screen inside MENU_1: 0 is the level map, 1 the factory, 2 the garage and 3 the shop.
	 */
	public short menu_1StatusSel;

	public final short MENU_1_1_0 = 0;
	public final short MENU_1_1_1 = 1;
	public final short MENU_1_1_2 = 2;
	public final short MENU_1_1_3 = 3;
	/**
	 * Attribute row selected in the factory, 0..3, which is also the offset within the tank's
	 * block of four config values.
	 */
	public short MENU_1_1StatusSel;

	/**
	 * Tank highlighted in the garage, 0..11, matching getGame_tank() and the frames of the tank
	 * strip.
	 */
	public short MENU_1_2StatusSel;

	public final short MENU_1_3_0 = 0;
	public final short MENU_1_3_1 = 1;
	public final short MENU_1_3_2 = 2;
	public final short MENU_1_3_3 = 3;
	public final short MENU_1_3_4 = 4;
	public final short MENU_1_3_5 = 5;
	public final short MENU_1_3_6 = 6;
	public final short MENU_1_3_7 = 7;
	public final short MENU_1_3_8 = 8;
	public final short MENU_1_3_9 = 9;
	public final short MENU_1_3_10 = 10;
	public final short MENU_1_3_11 = 11;
	public final short MENU_1_3_12 = 12;
	public final short MENU_1_3_13 = 13;
	public final short MENU_1_3_14 = 14;
	public final short MENU_1_3_15 = 15;
	public final short MENU_1_3_16 = 16;
	public final short MENU_1_3_17 = 17;
	public final short MENU_1_3_18 = 18;
	/**
	 * Selected shop row, 0..18. Rows 0..4 act on the current tank's shop config, rows 5..16 buy
	 * tanks 0..11, and rows 17..18 go to the SMS canvas. The rows must line up with
	 * StrData.shopItems and StrData.shopItemsMoney.
	 */
	public short MENU_1_3StatusSel;
	/**
	 * Number of shop rows that fit in the list area; paint recomputes it each frame from the font
	 * height and reads it for scrolling.
	 */
	public short shopPageLine;

	public final short SHOP_0 = 0;
	public final short SHOP_1 = 1;
	public final short SHOP_2 = 2;
	public final short SHOP_3 = 3;
	/**
	 * Shop dialog phase: SHOP_0 is asking for confirmation. rellyShop then sets SHOP_1 on a
	 * purchase, SHOP_2 when money is short, or SHOP_3 when the stat is full or the tank is already
	 * owned.
	 */
	public short shopStatus;

	// 弹出对话框状态, MENU2_0 表示没有对话框
	public final short MENU2_0 = -1;
	public final short MENU2_1 = 0;
	public final short MENU2_2 = 1;
	public final short MENU2_3 = 2;
	public final short MENU2_4 = 3;
	public final short MENU2_5 = 4;
	public final short MENU2_6 = 5;
	/**
	 * Active confirmation dialog, or MENU2_0 when none is open; while set, keyAction handles only
	 * the dialog's soft keys.
	 */
	public short menu2_StatusSel;

	/**
	 * Index of the first tank drawn in the garage grid; paint updates it from the selection, and
	 * it is kept between frames.
	 */
	private short pageTank;



	/**
	 * Images must be loaded before initData leaves the canvas ready for paint; calling this again
	 * reuses any images that are still held.
	 */
	public void loadingData() { 
	 
		lodingImage();
		initData();
	}

 
	/**
	 * Nulls every static image so the collector can reclaim them; the next loadingData reloads
	 * them because each load is guarded by a null check.
	 */
	public void disingData() {
		imageSrc1 = null;
		imageSrc4 = null;
		imageSrc13 = null;
		imageSrc13Temp = null;
		imageSrc25 = null;
		imageSrc26 = null;
		imageSrc30 = null;
		imageSrc32 = null;
		imageSrc33 = null;
		imageSrc42 = null;
		System.gc();
	}

	 

	/**
	 * Each image is loaded only when its field is null, so repeated calls keep the images already
	 * held.
	 */
	private void lodingImage() {
		if (imageSrc1 == null) {
			imageSrc1 = T.TP.createImg(path1, imgSrc1Path);
		}
		if (imageSrc4 == null) {
			imageSrc4 = T.TP.createImg(path2, imgSrc4Path);
		}
		if (imageSrc13 == null) {
			imageSrc13 = T.TP.createImg(path1, imgSrc13Path);
		}
		// The mutable copy is rebuilt on every call, which also wipes the level markers drawn onto
		// it earlier.
		imageSrc13Temp = Image.createImage(imageSrc13.getWidth(), imageSrc13
				.getHeight());
		Graphics gc = imageSrc13Temp.getGraphics();
		// Anchor 0 is treated as TOP|LEFT, so the original lands exactly over the copy.
		gc.drawImage(imageSrc13, 0, 0, 0);
		
		
		if (imageSrc25 == null) {
			imageSrc25 = T.TP.createImg(path1, imgSrc25Path);
		}
		if (imageSrc26 == null) {
			imageSrc26 = T.TP.createImg(path1, imgSrc26Path);
		}
		if (imageSrc30 == null) {
			imageSrc30 = T.TP.createImg(path2, imgSrc30Path);
		}
		if (imageSrc32 == null) {
			imageSrc32 = T.TP.createImg(path2, imgSrc32Path);
		}
		if (imageSrc33 == null) {
			imageSrc33 = T.TP.createImg(path1, imgSrc33Path);
		}
		if (imageSrc42 == null) {
			imageSrc42 = T.TP.createImg(path1, imgSrc42Path);
		}
	}


	private void initData() {
		// With at least one cleared level, the top menu starts on MENU_2 rather than MENU_1; both
		// the screen and any dialog are reset to none.
		if(GameConfig.getInstance().getGame_layer_suc() > 0){
			menuStatus = MENU_2;
		} else {
			menuStatus = MENU_1;
		}
		menuStatusSel = MENU_0;
		menu2_StatusSel = MENU2_0;
		clearWordBg();
	}
	 
	public void run() {
		 
	}
    
	/**
	 * Dialogs are checked first and every dialog case returns, so a key pressed while a dialog is
	 * open never reaches the screen underneath.
	 */
	public void keyAction() {
		 
		switch (menu2_StatusSel) {
			// Confirming starts the level under the hall cursor and closes the dialog, so it is
			// not showing when this canvas comes back.
			case MENU2_1 :
					if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
						TW_MIDlet.midlet.gameCanvas.setLayerc(imgSrc26Num);
						TW_MIDlet.showGameCanvas();
						menu2_StatusSel = MENU2_0;
					}
					if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
						menu2_StatusSel = MENU2_0;
					}
                return;
			// Makes the tank highlighted in the garage the player's current tank.
			case MENU2_2 :
					if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
						GameConfig.getInstance().setGame_UserTank(MENU_1_2StatusSel);
						menu2_StatusSel = MENU2_0;
					}
					if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
						menu2_StatusSel = MENU2_0;
					}
                return;
			// Confirm leaves through TW_MIDlet.disDisplay; only cancel clears the dialog.
			case MENU2_3 : 
					if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
						TW_MIDlet.disDisplay();
					}
					if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
						menu2_StatusSel = MENU2_0;
					}
 				return;
			// Confirm returns to the top menu, keeping menuStatus, so the previously highlighted
			// item stays highlighted.
			case MENU2_4 : 
					if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
						menuStatusSel = MENU_0;
						clearWordBg();
						menu2_StatusSel = MENU2_0;
					}
					if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
						menu2_StatusSel = MENU2_0;
					}
				return;
			// The first left press in SHOP_0 runs the purchase, which sets shopStatus to a result
			// phase and leaves the dialog open. A second left press dismisses the result and
			// resets to SHOP_0. Right cancels only in SHOP_0, so a result can only be closed with
			// left.
			case MENU2_5 : 
					if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
						switch (shopStatus) {
							case SHOP_0 :
								rellyShop();
							break;
							case SHOP_1 :
							case SHOP_2 :
							case SHOP_3 :
								menu2_StatusSel = MENU2_0;
								shopStatus = SHOP_0;
							break;
						}
					}
					if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
						switch (shopStatus) {
						case SHOP_0:
							menu2_StatusSel = MENU2_0;
							break;
						}
					}
				return;
			// Reached from the top menu when a new game is chosen with saved progress; confirming
			// wipes the save through inWar(true).
			case MENU2_6 : 
					if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
						inWar(true);
						menu2_StatusSel = MENU2_0;
					}
					if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
						menu2_StatusSel = MENU2_0;
					}
				return;
		}

		// Only reached with no dialog open; each entered screen handles its own keys below.
		switch (menuStatusSel) {
			case MENU_1 : 
				switch (menu_1StatusSel) {
					case MENU_1_0 :
						// Key 0 jumps to the shop from the map, the factory and the garage once
						// more than 4 levels are cleared, the same rule the titles use to show the
						// shop hint.
						if (IDisplay.isKeyPressed(KEY_NUM0)) {
							if (GameConfig.getInstance().getGame_layer_suc() > 4) {
								menu_1StatusSel = MENU_1_3;
								MENU_1_3StatusSel = MENU_1_3_0;
							}
						}
						if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
							// The factory opens only after a level is cleared. The money snapshot
							// is taken, the spent counter is zeroed and the attribute row is
							// reset, so moneyTemp counts only this visit.
							if (GameConfig.getInstance().getGame_layer_suc() > 0) {
			 					menu_1StatusSel = MENU_1_1;
			 					moneyAllTemp = GameConfig.getInstance().getGame_money(); 
			 					moneyTemp = 0;
			 					clearWordBg();
			 					MENU_1_1StatusSel = MENU_1_1_0;
			 				}
						} 
						if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
							menu2_StatusSel = MENU2_4;
						}
						if (IDisplay.isKeyPressed(KEY_SELECT) || IDisplay.isKeyPressed(KEY_NUM5)) {
							// Select on level 2 or higher while GameSMSDB's layer count is 0 goes
							// to the SMS canvas with code 2. Level 6 or higher with count 1 uses
							// code 3. Either case returns before the dialog opens, so for level 3
							// with count 0 the game is not offered.
							if (imgSrc26Num >= 2 && GameSMSDB.getInstance().getGame_layerc() == 0) {
								TW_MIDlet.showSMSCanvas();
								TW_MIDlet.midlet.gameSMScanvas.implSMS(2);
								return;
							}
							if (imgSrc26Num >= 6 && GameSMSDB.getInstance().getGame_layerc() == 1) {
								TW_MIDlet.showSMSCanvas();
								TW_MIDlet.midlet.gameSMScanvas.implSMS(3);
								return;
							}
							menu2_StatusSel = MENU2_1;
						}
						// Up and left step forward through the levels and down and right step
						// back, because pageLayerName(1) raises the index.
						if (IDisplay.isKeyPressed(KEY_UP) || IDisplay.isKeyPressed(KEY_NUM2)) {
 							pageLayerName(1);
 							return;
	 					}
						if (IDisplay.isKeyPressed(KEY_DOWN) || IDisplay.isKeyPressed(KEY_NUM8)) {
	 						pageLayerName(-1);
	 						return;
	 					}
						if (IDisplay.isKeyPressed(KEY_LEFT) || IDisplay.isKeyPressed(KEY_NUM4)) {
	 						pageLayerName(1);
	 						return;
	 					}
						if (IDisplay.isKeyPressed(KEY_RIGHT) || IDisplay.isKeyPressed(KEY_NUM6)) {
							pageLayerName(-1);
							return;
	 					}
					break;
					case MENU_1_1 :
						if (IDisplay.isKeyPressed(KEY_NUM0)) {
							if (GameConfig.getInstance().getGame_layer_suc() > 4) {
								menu_1StatusSel = MENU_1_3;
								MENU_1_3StatusSel = MENU_1_3_0;
							}
						}
						if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
							// Entering the garage starts the highlight on the tank the player is
							// currently using.
							menu_1StatusSel = MENU_1_2;
			 					clearWordBg();
			 					MENU_1_2StatusSel = (short)GameConfig.getInstance().getGame_UserTank();
			 					
	 					}
						if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
			 					menu_1StatusSel = MENU_1_0;
			 					clearWordBg();
	 					}
						if (IDisplay.isKeyPressed(KEY_SELECT) || IDisplay.isKeyPressed(KEY_NUM5)) {  
							 // Select buys one step of the highlighted attribute; the row is moved
							 // only by the arrow handlers below.
							 countProperties();
						}
						if (IDisplay.isKeyPressed(KEY_UP) || IDisplay.isKeyPressed(KEY_NUM2)) {
 							pageProperties(-1);
 							return;
	 					}
						if (IDisplay.isKeyPressed(KEY_DOWN) || IDisplay.isKeyPressed(KEY_NUM8)) {
	 						pageProperties(1);
	 						return;
	 					}
						if (IDisplay.isKeyPressed(KEY_LEFT) || IDisplay.isKeyPressed(KEY_NUM4)) {
	 						pageProperties(-1); 
	 						return;
	 					}
						if (IDisplay.isKeyPressed(KEY_RIGHT) || IDisplay.isKeyPressed(KEY_NUM6)) {
							pageProperties(1);
							return;
	 					}

					break;
					case MENU_1_2 :
						if (IDisplay.isKeyPressed(KEY_NUM0)) {
							if (GameConfig.getInstance().getGame_layer_suc() > 4) {
								menu_1StatusSel = MENU_1_3;
								MENU_1_3StatusSel = MENU_1_3_0;
							}
						}
						// Soft-left from the garage goes to the factory and resets the money
						// counters the same way as entering from the map.
						if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
			 					menu_1StatusSel = MENU_1_1;
			 					moneyAllTemp = GameConfig.getInstance().getGame_money(); 
			 					moneyTemp = 0;
			 					clearWordBg();
			 				return;
	 					}
						if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
			 					menu_1StatusSel = MENU_1_0;
			 					clearWordBg();
			 				return;
	 					}
						// Select asks to switch to the highlighted tank; nothing changes until the
						// dialog is confirmed.
						if (IDisplay.isKeyPressed(KEY_SELECT) || IDisplay.isKeyPressed(KEY_NUM5)) {
							menu2_StatusSel = MENU2_2;
							return;
	 					}
						// The grid shows four tanks per row, so up and down make four single
						// steps, each of which already skips unowned tanks.
						if (IDisplay.isKeyPressed(KEY_UP) || IDisplay.isKeyPressed(KEY_NUM2)) {
							for (int j = 0; j < 4; j++) {
								pageTank(-1);
	 						}
							return;
	 					}
						if (IDisplay.isKeyPressed(KEY_DOWN) || IDisplay.isKeyPressed(KEY_NUM8)) {
							for (int j = 0; j < 4; j++) {
								pageTank(1);
	 						}
							return;
	 					}
						if (IDisplay.isKeyPressed(KEY_LEFT) || IDisplay.isKeyPressed(KEY_NUM4)) {
							pageTank(-1);
							return;
	 					}
						if (IDisplay.isKeyPressed(KEY_RIGHT) || IDisplay.isKeyPressed(KEY_NUM6)) {
							pageTank(1);
							return;
	 					}
					break;
					// Soft-left and Select both open the purchase dialog at the confirmation
					// phase; only up and down move the selection.
					case MENU_1_3 :
						if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
			 					menu2_StatusSel = MENU2_5;
			 					shopStatus = SHOP_0;
			 					return;
 					}
						if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
			 					menu_1StatusSel = MENU_1_0;
			 					clearWordBg();
			 					return;
						}
						if (IDisplay.isKeyPressed(KEY_SELECT) || IDisplay.isKeyPressed(KEY_NUM5)) {
							menu2_StatusSel = MENU2_5;
			 					shopStatus = SHOP_0;
			 					return;
 					}
						if (IDisplay.isKeyPressed(KEY_UP) || IDisplay.isKeyPressed(KEY_NUM2)) {
							shopItems(-1);
							return;
	 					}
						if (IDisplay.isKeyPressed(KEY_DOWN) || IDisplay.isKeyPressed(KEY_NUM8)) {
							shopItems(1);
							return;
	 					}
 					break;
				}  
				break;
			// These values never stay selected: the top-menu Select handler either moves on to
			// another screen or resets menuStatusSel to MENU_0 in the same press.
			case MENU_2 :
			case MENU_6 :
			case MENU_7 :
				
				break;
			// Key 1 toggles background sound and key 2 toggles audio effects; the flags are static
			// on TW_MIDlet, so other screens see the change at once.
			case MENU_3 :
				if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
					menuStatusSel = MENU_0;
					clearWordBg();
				}
				if (IDisplay.isKeyPressed(KEY_NUM1)) {
					TW_MIDlet.IS_SoundBG = !TW_MIDlet.IS_SoundBG;
				} 
				if (IDisplay.isKeyPressed(KEY_NUM2)) {
					TW_MIDlet.IS_SoundAU = !TW_MIDlet.IS_SoundAU;
				} 
				break;
			// Both text screens scroll with up and down by calling T.TS.showPage with a direction
			// of -1 or 1; soft-right returns to the top menu.
			case MENU_4 : 
			case MENU_5 : 
 				if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
 					menuStatusSel = MENU_0;
 					clearWordBg(); 
 				}

				if (IDisplay.isKeyPressed(KEY_UP) || IDisplay.isKeyPressed(KEY_NUM2)) {
					T.TS.showPage(0, -1);
					return;
				}
				if (IDisplay.isKeyPressed(KEY_DOWN) || IDisplay.isKeyPressed(KEY_NUM8)) {
					T.TS.showPage(0, 1);
					return;
				}

				break;

			default :
				// Select enters the highlighted item. MENU_1 with no progress starts fresh at
				// once. With progress it first asks through the delete-save dialog and stays on
				// the top menu. MENU_2 continues without wiping, and MENU_6 starts level 21
				// directly.
				if (IDisplay.isKeyPressed(KEY_SELECT) || IDisplay.isKeyPressed(KEY_NUM5)) {
					menuStatusSel = menuStatus;
					if (menuStatusSel == MENU_1) {
						if (GameConfig.getInstance().getGame_layer_suc() == 0) {
							inWar(true); 
						} else {
							this.menu2_StatusSel = MENU2_6;
							menuStatusSel = MENU_0;
						}
					} 	
					if (menuStatusSel == MENU_2) {
						inWar(false);
					} 	
					if (menuStatusSel == MENU_6) { 
						TW_MIDlet.midlet.gameCanvas.setLayerc(21);
						TW_MIDlet.showGameCanvas();
						menuStatusSel = MENU_0;
					}
					// MENU_7 does not stay entered; it opens the exit dialog over the top menu.
					if (menuStatusSel == MENU_7) {
						this.menuStatusSel = MENU_0;
						this.menu2_StatusSel = MENU2_3;
					}
 					return;
				}
				
				// Up and down move the top-menu highlight, and pageMenuStatus skips entries that
				// are not available yet.
				if (IDisplay.isKeyPressed(KEY_UP) || IDisplay.isKeyPressed(KEY_NUM2)) {
					pageMenuStatus(-1);
					return;
				}
				if (IDisplay.isKeyPressed(KEY_DOWN) || IDisplay.isKeyPressed(KEY_NUM8)) {
					pageMenuStatus(1);
					return;
				}
 				break;
		}

	}
	

	/**
	 * Base cost of an attribute's first upgrade step; each later step multiplies it by 1.5.
	 */
	public short[] makeMoney = new short[] {100};
	/**
	 * Money held when the factory was entered; moneyTemp is the sum spent on upgrades since then
	 * and is shown in the factory panel.
	 */
	public int moneyAllTemp = 0;
	public int moneyTemp = 0; 
	   
	/**
	 * The price check comes before the switch, so every row, including the two SMS rows, needs
	 * money of at least its listed price. shopConfig holds five ints per tank, read at
	 * getGame_UserTank()*5 + k, so rows 0..4 only affect the tank currently in use.
	 */
	private void rellyShop() { 
		int[] shopConfig = GameConfig.getInstance().getGame_shopTankConfig();
		if (GameConfig.getInstance().getGame_money() >= (StrData.shopItemsMoney[MENU_1_3StatusSel])) {
			switch (MENU_1_3StatusSel) {
				case MENU_1_3_0:
					// Rows 0, 3 and 4 add 2 while the value is under 10. From 8 this reaches 10
					// and the next attempt reports SHOP_3; from 9 it would reach 11.
					if(shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 0] < 10){
						shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 0] += 2;
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_1:
					// Rows 1 and 2 are one-time switches, 0 for off and 1 for owned.
					if (shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 1] == 0 ) {
						shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 1] = 1;
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_2:
					if (shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 2] == 0 ) {
						shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 2] = 1;
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_3:
					if(shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 3] < 10){
						shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 3] += 2;
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_4:
					if(shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 4] < 10){
						shopConfig[GameConfig.getInstance().getGame_UserTank() * 5 + 4] += 2;
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_5:
					// Rows 5..16 award tank number row-4 through gameAwardTank, but check
					// ownership at getGame_tank()[row-5]. Row 5 therefore checks index 0 and
					// awards tank 1.
					if (GameConfig.getInstance().getGame_tank()[0] == 0 ) {
						GameConfig.getInstance().gameAwardTank(1);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_6:
					if (GameConfig.getInstance().getGame_tank()[1] == 0 ) {
						GameConfig.getInstance().gameAwardTank(2);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_7:
					if (GameConfig.getInstance().getGame_tank()[2] == 0 ) {
						GameConfig.getInstance().gameAwardTank(3);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_8:
					if (GameConfig.getInstance().getGame_tank()[3] == 0 ) {
						GameConfig.getInstance().gameAwardTank(4);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;	
					}
					break;
				case MENU_1_3_9:
					if (GameConfig.getInstance().getGame_tank()[4] == 0 ) {
						GameConfig.getInstance().gameAwardTank(5);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_10:
					if (GameConfig.getInstance().getGame_tank()[5] == 0 ) {
						GameConfig.getInstance().gameAwardTank(6);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_11:
					if (GameConfig.getInstance().getGame_tank()[6] == 0 ) {
						GameConfig.getInstance().gameAwardTank(7);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_12:
					if (GameConfig.getInstance().getGame_tank()[7] == 0 ) {
						GameConfig.getInstance().gameAwardTank(8);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;	
					}
					break;
				case MENU_1_3_13:
					if (GameConfig.getInstance().getGame_tank()[8] == 0 ) {
						GameConfig.getInstance().gameAwardTank(9);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_14:
					if (GameConfig.getInstance().getGame_tank()[9] == 0 ) {
						GameConfig.getInstance().gameAwardTank(10);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_15:
					if (GameConfig.getInstance().getGame_tank()[10] == 0 ) {
						GameConfig.getInstance().gameAwardTank(11);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_16:
					if (GameConfig.getInstance().getGame_tank()[11] == 0 ) {
						GameConfig.getInstance().gameAwardTank(12);
						shopStatus = SHOP_1;
					} else {
						shopStatus = SHOP_3;
					}
					break;
				case MENU_1_3_17:
					// The SMS rows switch canvases and close the dialog. shopStatus is reset to
					// SHOP_0, so the commit below takes no money.
					TW_MIDlet.showSMSCanvas();
					TW_MIDlet.midlet.gameSMScanvas.implSMS(0);
					menu2_StatusSel = MENU2_0;
					shopStatus = SHOP_0;
 					break;
				case MENU_1_3_18:
					TW_MIDlet.showSMSCanvas();
					TW_MIDlet.midlet.gameSMScanvas.implSMS(1);
					menu2_StatusSel = MENU2_0;
					shopStatus = SHOP_0;
 					break;
			}
		} else {
			// Not enough money: shopStatus becomes SHOP_2, and neither the config nor the balance
			// changes.
			shopStatus = SHOP_2;
		} 
		// Only a successful purchase saves. It writes the possibly changed shopConfig back and
		// subtracts the same price that was checked above.
		switch (shopStatus) {
			case SHOP_1:
				GameConfig.getInstance().setGame_shopTankConfig(shopConfig);
				GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()-(StrData.shopItemsMoney[MENU_1_3StatusSel]));
			break;
		}
	}
 
	/**
	 * Wraps the shop selection so that moving up from row 0 lands on row 18, and moving down from
	 * row 18 lands on row 0.
	 */
	private void shopItems(int type){
		MENU_1_3StatusSel += type;
		if(MENU_1_3StatusSel <0){
			MENU_1_3StatusSel = MENU_1_3_18;
		}
		if(MENU_1_3StatusSel > MENU_1_3_18){
			MENU_1_3StatusSel = MENU_1_3_0;
		}
	}

	/**
	 * 进入指挥大厅
	 * @param isNew 为真时先清除存档
	 */
	public void inWar(boolean isNew){  
		if(isNew){ 
			GameConfig.getInstance().deldb();
		}
		// The save is wiped before the cleared-level count is read, so a new game puts the cursor
		// on level 0. Continuing after, for example, 3 clears puts it on level 3, the first
		// uncleared one.
		menuStatusSel = MENU_1;
		menu_1StatusSel = MENU_1_0;
		clearWordBg();
		imgSrc26Num = GameConfig.getInstance().getGame_layer_suc();
	}

	/**
	 * Wraps over the 12 tank slots and recurses in the same direction until it finds an owned
	 * tank. It relies on at least one getGame_tank() entry being nonzero, since otherwise the
	 * recursion would never stop.
	 */
	private void pageTank(int type){
		MENU_1_2StatusSel += type;
		if(MENU_1_2StatusSel < 0){
			MENU_1_2StatusSel = 11;
		}
		if(MENU_1_2StatusSel > 11){
			MENU_1_2StatusSel = 0;
		}
		if(GameConfig.getInstance().getGame_tank()[MENU_1_2StatusSel]==0){
			pageTank(type);
		}
	}

	/**
	 * The factory config holds four ints per tank, read at getGame_UserTank()*4 + row. If all four
	 * values are already 10, nothing can be bought.
	 */
	private void countProperties(){
		int count = 0;
		int temp = 0;
		int[] tankConfig = GameConfig.getInstance().getGame_tankConfig();
		for (int i = 0; i < 4; i++) {
			if(tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + i] == 10){
				count+=1;	
			}
		}
		if(count != 4){
			switch(MENU_1_1StatusSel){
				case MENU_1_1_0 :
					// The cost is 100, multiplied by 3/2 once per current level, truncating each
					// time. Levels 0..5 cost 100, 150, 225, 337, 505 and 757. If the balance
					// covers the cost, the money is deducted and the level is raised and saved at
					// once.
					if(tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 +  MENU_1_1_0] < 10){
						temp = makeMoney[0];
						for (int i = 0; i <tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 +  MENU_1_1_0]; i++) {
							temp = (temp * 3 / 2);
						}
						if(GameConfig.getInstance().getGame_money() >= temp){
							GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()-temp);
							moneyTemp +=temp;
							tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_0] += 1;

							GameConfig.getInstance().setGame_tankConfig(tankConfig);//保存数据
						}
					}
				break;
				case MENU_1_1_1 :
					if(tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_1] < 10){
						temp = makeMoney[0];
						for (int i = 0; i <tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_1]; i++) {
							temp = (temp * 3 / 2);
						}
						if(GameConfig.getInstance().getGame_money() >= temp){
							GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()-temp);
							moneyTemp +=temp;
							tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_1] += 1;

							GameConfig.getInstance().setGame_tankConfig(tankConfig);//保存数据
						}
					}
				break;
				case MENU_1_1_2 :
					if(tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_2] < 10){
						temp = makeMoney[0];
						for (int i = 0; i <tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_2]; i++) {
							temp = (temp * 3 / 2);
						}
						T.log(temp+"");
						if(GameConfig.getInstance().getGame_money() >= temp){
							GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()-temp);
							moneyTemp +=temp;
							tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_2] += 1;

							GameConfig.getInstance().setGame_tankConfig(tankConfig);//保存数据
						}
					}
				break;
				case MENU_1_1_3 :
					if(tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_3] < 10){
					temp = makeMoney[0];
					for (int i = 0; i <tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_3]; i++) {
						temp = (temp * 3 / 2);
					}
					if(GameConfig.getInstance().getGame_money() >= temp){
						GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()-temp);
						moneyTemp +=temp;
						tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + MENU_1_1_3] += 1;
						GameConfig.getInstance().setGame_tankConfig(tankConfig);//保存数据
					}
				}
				break;
			}
			
			// The count is taken again after the purchase. Because of the guard above, the upgrade
			// and its animation fire only on the press that brings the fourth attribute to 10.
			count = 0;
			for (int i = 0; i < 4; i++) {
				if(tankConfig[GameConfig.getInstance().getGame_UserTank() * 4 + i] == 10){
					count+=1;	
				}
			}
			if(count == 4){
				GameConfig.getInstance().setGame_UserTankUpdata();
				playTankUpdataVedio();
			}
		}
		
	}

	/**
	 * State of the upgrade banner that the factory paint pass slides down the screen: whether it
	 * runs, its y, and its step per frame.
	 */
	private boolean isTankUpdataSuc = false; //坦克升级成功
	private int tankUpdataSucNum = 0;
	private int tankUpdataSucSpeed = 0;
	/**
	 * The start time of the banner and the latest time read in paint; waitDelay is the pause in
	 * milliseconds, counted from the start.
	 */
	private long waitTime; //时间
	private long waitTimeLast;
	private int waitDelay = 2000;
	/**播放坦克升级动画*/
	private void playTankUpdataVedio(){
		// The step is one fifteenth of the screen height, for example 21 px on a 320 px high
		// screen, so the banner reaches mid-screen in about 8 frames.
		isTankUpdataSuc = true;
		tankUpdataSucNum = 0;
		waitTime = System.currentTimeMillis();
		tankUpdataSucSpeed = ICanvas.sHeight/15;
	}
	
	private void pageProperties(int type){
		// The factory row can only be changed once more than 4 levels are cleared; before that it
		// stays on row 0, where entering the factory put it.
		if(GameConfig.getInstance().getGame_layer_suc() > 4){
			MENU_1_1StatusSel += type;
			if(MENU_1_1StatusSel < 0){
				MENU_1_1StatusSel = MENU_1_1_3;
			}
			if(MENU_1_1StatusSel > MENU_1_1_3){
				MENU_1_1StatusSel = MENU_1_1_0;
			}
		}
	}

	/**
	 * Has no body; every screen change calls it, so per-screen cleanup added here would run on
	 * every switch.
	 */
	private void clearWordBg(){
		 
	}

	private void pageLayerName(int type){
		// Wraps over the 21 map points, then recurses in the same direction past any index that is
		// not allowed.
		imgSrc26Num += type;
		if (imgSrc26Num < 0) {
			imgSrc26Num = imgSrc25Point.length-1;
		}
		if (imgSrc26Num >= imgSrc25Point.length) {
			imgSrc26Num = 0;
		}
		// Unless TW_MIDlet.IS_OtherTask is set, odd indexes are skipped, because (n+1)%2 == 0
		// holds exactly when n is odd.
		if(!TW_MIDlet.IS_OtherTask){
			if ((imgSrc26Num + 1) % 2 == 0) {
				pageLayerName(type);
			}
		}
		// Levels past the cleared count are skipped too. With 5 cleared, stepping up from 4 passes
		// 5 through 20, wraps, and stops at 0. Index 0 always qualifies, so the recursion ends.
		if (imgSrc26Num > GameConfig.getInstance().getGame_layer_suc()) {
			pageLayerName(type);
		}
	}

	private void pageMenuStatus(int type){
		// Wraps over the seven items, MENU_1 (0) through MENU_7 (6), then recurses past any item
		// that is not available.
		menuStatus += type;

		if(menuStatus < 0){
			menuStatus = MENU_7;
		}
		if(menuStatus > MENU_7){
			menuStatus = MENU_1;
		}

		// MENU_6 appears only when exactly 20 levels are cleared, and MENU_2 only when at least
		// one is. With 3 cleared, moving down from MENU_5 skips MENU_6 and lands on MENU_7.
		if(GameConfig.getInstance().getGame_layer_suc() != 20&& menuStatus == MENU_6){
			pageMenuStatus(type);
		} 

		if(GameConfig.getInstance().getGame_layer_suc() ==0&& menuStatus == MENU_2){
			pageMenuStatus(type);
		} 
	}
 

    public void paint(Graphics g) {

    	T.cls(g);
    	// The first pass draws the framed title bar and body panel shared by the sound, key-help
    	// and credits screens; both heights come from the current font.
    	switch (menuStatusSel) {   
    		case MENU_1 : 
    			switch (menu_1StatusSel) {  
    				case MENU_1_3 : 		 
    				break;
    				 
    			}
    			break;
    		case MENU_2 :
    			break;
    		case MENU_3 :   
    		case MENU_4 : 
    		case MENU_5 :  
    			g.setColor(StrData.coloRGB_U1[0],StrData.coloRGB_U1[1],StrData.coloRGB_U1[2]);
    			g.fillRect(2, 2, ICanvas.sWidth - 4,
    					g.getFont().getHeight() + 6);
    			g.setColor(StrData.coloRGB_D1[0],StrData.coloRGB_D1[1],StrData.coloRGB_D1[2]);
    			g.fillRect(2, g.getFont().getHeight() + 8, ICanvas.sWidth - 4,
    					ICanvas.sHeight - g.getFont().getHeight() * 2 - 12);
    			g.setColor(0x00FF00);
    			g.drawRect(2, 2, ICanvas.sWidth - 4,
    					g.getFont().getHeight() + 6);
    			g.drawRect(2, g.getFont().getHeight() + 8, ICanvas.sWidth - 4,
    					ICanvas.sHeight - g.getFont().getHeight() * 2 - 12);
    			break;


    	}
    	
    	// The second pass draws each screen's body, and the third draws its soft-key labels;
    	// paintMenu2 then overlays any dialog.
    	switch (menuStatusSel) {
			case MENU_1 : 
				switch (menu_1StatusSel) { 
					case MENU_1_0 : 
						// Markers are drawn onto the mutable map copy each frame. Levels past the
						// cleared count use frame 2, and the rest use the frame given in the point
						// table.
						Graphics gc = imageSrc13Temp.getGraphics(); 
						for (int i = 0; i < imgSrc25Point.length; i++) {
							if (i > GameConfig.getInstance().getGame_layer_suc()) {
								T.TP.paintImageX(gc, imageSrc25, imgSrc25Point[i][0], imgSrc25Point[i][1],2, imgSrc25FrameW, imgSrc25FrameH);

							} else {
								T.TP.paintImageX(gc, imageSrc25, imgSrc25Point[i][0], imgSrc25Point[i][1],imgSrc25Point[i][2], imgSrc25FrameW, imgSrc25FrameH);

							}
						}

						// Clips drawing to the map's rectangle centred on screen, so the shifted
						// map does not spill past its frame.
						g.setClip((ICanvas.sWidth-imageSrc13Temp.getWidth()) / 2,(ICanvas.sHeight-imageSrc13Temp.getHeight()) / 2,
								 imageSrc13Temp.getWidth(), imageSrc13Temp.getHeight());
						int posix = ICanvas.sWidth / 2;
						int posiy = ICanvas.sHeight / 2;
						// For cursor levels above 10, whose points lie higher on the map, the
						// image eases 4 px per frame toward 40 px lower, bringing the upper part
						// into view. Otherwise it eases toward 40 px higher.
						if (imgSrc26Num > 10) {
							if (imgSrc13PathNumc < imgSrc13PathNumo) {
								imgSrc13PathNumc += 4; 
							}
							posiy += imgSrc13PathNumc;
						} else {
							if (imgSrc13PathNumc > -imgSrc13PathNumo) {
								imgSrc13PathNumc -= 4; 
							}
							posiy += imgSrc13PathNumc;
						}
						T.TP.paintImageX(g, imageSrc13Temp, posix,posiy,  Graphics.HCENTER | Graphics.VCENTER);
						// Turns the centre point into the map's top-left corner with an extra +70,
						// which the cursor's -70 cancels. The name label uses -20 instead and so
						// sits 50 px lower relative to its point.
						posix -= imageSrc13Temp.getWidth() / 2;
						posiy -= imageSrc13Temp.getHeight() / 2-70;

						T.TP.paintImageX(g, imageSrc26,posix + imgSrc25Point[imgSrc26Num][0], posiy + imgSrc25Point[imgSrc26Num][1] - 70 - imgSrc25FrameH
								+ imgSrc26Frames[imgSrc26Framec],Graphics.HCENTER | Graphics.VCENTER);
						 
						T.TS.paintStringX(g,
								StrData.layerName[imgSrc26Num][0],
								posix + imgSrc25Point[imgSrc26Num][0] - g.getFont().stringWidth(StrData.layerName[imgSrc26Num][0])/2,
								posiy + imgSrc25Point[imgSrc26Num][1] -20 - imgSrc25FrameH - imageSrc26.getHeight()/2 - g.getFont().getHeight(),0,255,0, 27, 87, 3,0); 

					   

						// The sweep line moves 5 px up each frame and restarts from the bottom.
						T.TP.paintImageX(g, imageSrc42,   ICanvas.sWidth / 2,imgSrc42H_num,Graphics.HCENTER | Graphics.VCENTER);
						imgSrc42H_num-=5;
						if(imgSrc42H_num < 0){
							imgSrc42H_num = ICanvas.sHeight;
						}
						String showStr = "指挥大厅";
						// The shop hint appears under the same "more than 4 cleared" rule that key
						// 0 checks.
						if (GameConfig.getInstance().getGame_layer_suc() > 4) {
	 						showStr+="  [0]键商店";
						}
						T.TS.paintStringX_H(g,showStr, 1, 1, ICanvas.sWidth-2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], T.STR_TROCK, 0);

						// Advances the cursor bob one frame per paint, so its speed follows the
						// repaint rate.
						imgSrc26Framec++;
						if (imgSrc26Framec >= imgSrc26Frames.length) {
							imgSrc26Framec = 0;
						}

						 

					break;
					case MENU_1_1 :

						showStr = "坦克工厂";
 						if (GameConfig.getInstance().getGame_layer_suc() > 4) {
 	 						showStr+="  [0]键商店";
 						}
						T.TS.paintStringX_H(g,showStr, 1, 1, ICanvas.sWidth-2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], T.STR_TROCK, 0);

						// The factory layout is drawn for a 320x240 area centred on the screen.
						posix = ICanvas.sWidth / 2 - 160;
						posiy = ICanvas.sHeight / 2 - 120;
						int width = 320;

						//外框
						g.setColor(0x00ff00);
						g.drawRect(posix, posiy + 25, width - 102, 100);
						g.drawRect(width - 100, posiy + 25, 98, 50);
						g.drawRect(width - 100, posiy + 75, 98, 50);
						 
						T.TP.paintImageX(g, imageSrc30,posix + 270, posiy + 50,GameConfig.getInstance().getGame_UserTank(),imgSrc30FrameW, imgSrc30FrameH);
						T.TS.paintStringX(g,StrData.tankName[GameConfig.getInstance().getGame_UserTank()][0],   
								posix +  (width - 102-g.getFont().stringWidth(StrData.tankName[GameConfig.getInstance().getGame_UserTank()][0])) / 2,
								posiy + 27,
								255,180,0,116,50,7,0);
						g.setColor(0x00ff00);
						T.TS.paintStringX_V(g,StrData.tankName[GameConfig.getInstance().getGame_UserTank()][1], posix + 4,
                                posiy + 27 + g.getFont().getHeight() + 2,
                                width - 106, 100 - g.getFont().getHeight() - 6, 0);

						int[] tankConfigs = GameConfig.getInstance().getGame_tankConfig();
						// Clips to the radar box. Each attribute's arc starts at its own quarter
						// (0, 90, 180 or 270 degrees) and spans level×9 degrees, so level 10 fills
						// exactly 90 degrees.
						g.setClip(width - 98, posiy + 77, 95, 47);
						int itemTemp = 9 ;
						g.setColor(0xff2207);
						g.fillArc(width - 125, posiy + 28, 150, 150, 0, tankConfigs[GameConfig.getInstance().getGame_UserTank() * 4 + 0]*itemTemp);
						g.setColor(0x0097ff);
						g.fillArc(width - 125, posiy + 28, 150, 150, 90, tankConfigs[GameConfig.getInstance().getGame_UserTank() * 4 + 1]*itemTemp);
						g.setColor(0x1bff00);
						g.fillArc(width - 125, posiy + 28, 150, 150, 180, tankConfigs[GameConfig.getInstance().getGame_UserTank() * 4 + 2]*itemTemp);
						g.setColor(0xfdc400);
     					g.fillArc(width - 125, posiy + 28, 150, 150, 270, tankConfigs[GameConfig.getInstance().getGame_UserTank() * 4 + 3]*itemTemp);
						g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);

						g.setColor(0x00ff00);
						g.drawRect(posix, posiy + 127, width - 72, 90);
						g.drawRect(width - 70, posiy + 127, 68, 90);

						T.TS.paintStringX(g,StrData.moneyType[0], width - 66, posiy + 129, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.LEFT);
						T.TP.paintNumberX(g,imageSrc32,moneyTemp, width - 66,posiy + 129 + 2 + g.getFont().getHeight(), 6, 0);
 
						T.TS.paintStringX(g,StrData.moneyType[1], width - 66, posiy + 115 + 60, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.LEFT);
						// A negative balance is shown as 0.
						int last = GameConfig.getInstance().getGame_money();
						if(last < 0){
  							last = 0;
						}
						T.TP.paintNumberX(g,imageSrc32,last, width - 66,posiy + 115 + 60 + 2 + g.getFont().getHeight(),  6, 0);
  						 
						int image28x = posix + 50;
						int image28y = posiy + 135;
						// Each attribute row is ten 15x10 cells spaced 19 px apart, lit green up
						// to the attribute's level; rows are 21 px apart, and the selected row
						// gets a rounded frame.
						for (int int1 = 0; int1 < 4; int1++) {
							image28x = posix + 50;
							T.TS.paintStringX(g,StrData.preTank[int1], image28x - g.getFont().getHeight(), image28y - 5, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
									StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.RIGHT);

							if(MENU_1_1StatusSel == int1){
								g.drawRoundRect(image28x-5,image28y-5,200,20,5,5);
							}
							for (int int2 = 0; int2 < 10; int2++) {
								if(int2<tankConfigs[GameConfig.getInstance().getGame_UserTank() * 4 + int1]){
									g.setColor(0x00ff00);
								}else {
									g.setColor(50,50,50);
								}
								g.fillRect(image28x, image28y, 15, 10);
								image28x+=19;
							}
							image28y+=21;
						}

						 
					break;
					case MENU_1_2 : 

						showStr = "我的车库";
 						if (GameConfig.getInstance().getGame_layer_suc() > 4) {
 	 						showStr+="  [0]键商店";
 						}
						T.TS.paintStringX_H(g,showStr, 1, 1, ICanvas.sWidth-2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], T.STR_TROCK, 0);

						posix = ICanvas.sWidth / 2 - 160;
						posiy = ICanvas.sHeight / 2 - 120;
						width = 320;

						//外框
						g.setColor(0x00ff00);
						g.drawRect(posix, posiy + 25, width - 102, 100);
						g.drawRect(width - 100, posiy + 25, 98, 50);
						g.drawRect(width - 100, posiy + 75, 98, 50);

						T.TS.paintStringX(g,StrData.tankName[MENU_1_2StatusSel][0],   
								posix +  (width - 102-g.getFont().stringWidth(StrData.tankName[MENU_1_2StatusSel][0])) / 2,
								posiy + 27,
								255,180,0,116,50,7,0);
						g.setColor(0x00ff00);
						T.TS.paintStringX_V(g,StrData.tankName[MENU_1_2StatusSel][1], posix + 4, posiy + 27 + g.getFont().getHeight() + 2, width - 106,
                                100 - g.getFont().getHeight() - 6, 0);
						T.TP.paintImageX(g, imageSrc30, posix + 270, posiy + 50, MENU_1_2StatusSel, imgSrc30FrameW, imgSrc30FrameH);
						tankConfigs = GameConfig.getInstance().getGame_tankConfig();
						g.setClip(width - 98, posiy + 77, 95, 47);
						itemTemp = 9 ;
						g.setColor(0xff2207);
						g.fillArc(width - 125, posiy + 28, 150, 150, 0, tankConfigs[MENU_1_2StatusSel * 4 + 0]*itemTemp);
						g.setColor(0x0097ff);
						g.fillArc(width - 125, posiy + 28, 150, 150, 90, tankConfigs[MENU_1_2StatusSel * 4 + 1]*itemTemp);
						g.setColor(0x1bff00);
						g.fillArc(width - 125, posiy + 28, 150, 150, 180, tankConfigs[MENU_1_2StatusSel * 4 + 2]*itemTemp);
						g.setColor(0xfdc400);
     					g.fillArc(width - 125, posiy + 28, 150, 150, 270, tankConfigs[MENU_1_2StatusSel * 4 + 3]*itemTemp);
						g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);

 						image28x = posix + 26; 
						image28y = posiy + 150;
						int image28cNum = 0;
						int pageUp=-1;
						int pageDown=-1;
						g.setColor(0x00ff00);
						g.drawRect(posix, posiy + 128, width - 2, 90);
						// Counts the owned tanks: pageUp is the index of the 4th owned tank and
						// pageDown the index of the 9th, each staying -1 if fewer are owned.
						for (int i = 0; i < 12; i++) {
							if (GameConfig.getInstance().getGame_tank()[i]!=0) {
								image28cNum++;
								if(image28cNum==4){
									pageUp = i;
								}
	 							if(image28cNum==9){
	 								pageDown = i;
	  							}
							}					 
						}
  
						// A selection up to the 4th owned tank shows the first page, and one at or
						// past the 9th starts the page just after pageUp. Otherwise the previous
						// pageTank is kept. With all 12 owned, selecting 9 starts at 4 and shows
						// tanks 4..11.
						if (MENU_1_2StatusSel >= 0&&MENU_1_2StatusSel <= pageUp) {
							pageTank = 0;
						} else if (pageDown!=-1&&MENU_1_2StatusSel >= pageDown&&MENU_1_2StatusSel <= 12) {
 							pageTank = (short)(pageUp + 1);
 						}
 						 
						image28cNum = 0;
						int w = 0;
						int h = 0;
						// Owned tanks fill a grid of four 88 px columns and 45 px rows, stopping
						// after 8. The highlight image is drawn under the selected tank.
						for (int int1 =  pageTank; int1 < 12; int1++) {
							w = (image28cNum+4) % 4 * 88;
 							h = (image28cNum) / 4 * 45;
  							 if (GameConfig.getInstance().getGame_tank()[int1]!=0) {
 	 							image28cNum++;
 	 							if (MENU_1_2StatusSel == int1) {
 		 							T.TP.paintImageX(g, imageSrc33, image28x +w , image28y + h+5, Graphics.HCENTER | Graphics.VCENTER);
 	 							}

								T.TP.paintImageX(g, imageSrc30, image28x + w, image28y +  h, int1, imgSrc30FrameW, imgSrc30FrameH);
  							}
 							if(image28cNum>=8){
 								break;
 							}
						}
					break;
					case MENU_1_3 :

						showStr = "坦克商店";
						T.TS.paintStringX_H(g,showStr, 0, 1, ICanvas.sWidth, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], T.STR_TROCK, 1);

						// Rows 0..4 have no picture. Rows 5 and up show tank frame row-5, the same
						// mapping rellyShop uses for ownership.
						if(MENU_1_3StatusSel < 5){
							T.TS.paintStringX(g, "[ 无展示品 ]", (ICanvas.sWidth - g.getFont().stringWidth("[ 无展示品 ]")) / 2 + 110,
                                    ICanvas.sHeight / 2 - 60, 255, 180, 0, 116, 50, 7, 0);
						} else { 
							T.TP.paintImageX(g, imageSrc30, 110 + ICanvas.sWidth / 2, ICanvas.sHeight / 2 - 60, MENU_1_3StatusSel-5, imgSrc30FrameW, imgSrc30FrameH);
						}
						String[][] tempStrs = StrData.shopItems;
						T.TS.paintStringX(g,tempStrs[MENU_1_3StatusSel][0], 
								ICanvas.sWidth / 2 - g.getFont().stringWidth(tempStrs[MENU_1_3StatusSel][0]) / 2 - 65, 
								-10 + ICanvas.sHeight / 2 - 75 - g.getFont().getHeight(), 255, 180, 0, 116, 50, 7, 0);
  						g.setColor(0x00ff00);
  						T.TS.paintStringX_V(g, tempStrs[MENU_1_3StatusSel][1], ICanvas.sWidth / 2 - 157,
                                ICanvas.sHeight / 2 - 80,
                                220, 80, 0);
 					break; 
 				}
 				break;
			case MENU_2 :
			case MENU_6 :
			case MENU_7 :
				break;
			case MENU_3 :
 				T.TS.paintStringX(g,
						"< " + StrData.menuWords[MENU_3] + " >",
						(ICanvas.sWidth - g.getFont().stringWidth("< " + StrData.menuWords[MENU_3] + " >")) / 2, 4, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.LEFT);

				g.setColor(0x00ff00);
	 			g.drawString(StrData.setSound[0], (ICanvas.sWidth - g.getFont()
						.stringWidth(StrData.setSound[0])) / 2, ICanvas.sHeight / 2
						- g.getFont().getHeight(), Graphics.BOTTOM | Graphics.LEFT);
				if (TW_MIDlet.IS_SoundBG) {
					g.drawString(StrData.onoff[0],
							(ICanvas.sWidth - g.getFont().stringWidth(StrData.onoff[0])) / 2, ICanvas.sHeight / 2,
							Graphics.BOTTOM | Graphics.LEFT);
				} else {
					g.drawString(StrData.onoff[1],
							(ICanvas.sWidth - g.getFont().stringWidth(StrData.onoff[1])) / 2, ICanvas.sHeight / 2,
							Graphics.BOTTOM | Graphics.LEFT);

				}

 				break;

			case MENU_4 :
 				T.TS.paintStringX(g,
						"< " + StrData.menuWords[MENU_4] + " >",
						(ICanvas.sWidth - g.getFont().stringWidth("< " + StrData.menuWords[MENU_4] + " >")) / 2, 4, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.LEFT);
				g.setColor(0x00ff00);
	 			T.TS.paintStringX(g,"数字[2]号键对应上方向*数字[4]号键对应左方向*数字[6]号键对应右方向*数字[8]号键对应下方向*在特定关卡中,*数字[3]号键为埋雷键.",
	 					4, g.getFont().getHeight() + 10, ICanvas.sWidth - 8,
 						ICanvas.sHeight - g.getFont().getHeight() * 2 - 16,
 						T.STR_TCENTER | T.STR_TSCROLL, 0);
 				break;
	         
			case MENU_5 :
 				T.TS.paintStringX(g,
						"< " + StrData.menuWords[MENU_5] + " >",
						(ICanvas.sWidth - g.getFont().stringWidth("< " + StrData.menuWords[MENU_5] + " >")) / 2, 4, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.LEFT);
				g.setColor(0x00ff00);
	 			T.TS.paintStringX(g,"游戏名称:*坦克大战核心装备 *公司名称:*示例游戏工作室",
	 					4, g.getFont().getHeight() + 10, ICanvas.sWidth - 8,
 						ICanvas.sHeight - g.getFont().getHeight() * 2 - 16,
 						T.STR_TCENTER | T.STR_TSCROLL, 0);
				break;

			default :
				T.TP.paintImageX(g, imageSrc1, ICanvas.sWidth / 2, imageSrc1
						.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
				int w1 = g.getFont().stringWidth(StrData.menuWords[menuStatus]);
 				int h1 = g.getFont().getHeight();
 				int x1 = (ICanvas.sWidth - w1) / 2;
 				int y1 = ICanvas.sHeight - g.getFont().getHeight() * 2 -6;

 				g.setColor(18, 11, 15);
				g.fillRoundRect(x1-15, y1-2, w1+30, h1+4, 20, 20);

				g.setColor(0x00ff00);
				g.drawRoundRect(x1-15, y1-2, w1+30, h1+4, 20, 20);

 				T.TS.paintStringX(g,StrData.menuWords[menuStatus],  
						x1, 
						y1, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.TOP | Graphics.LEFT);

				T.TP.paintImageX(g, imageSrc4, ICanvas.sWidth / 2,
						ICanvas.sHeight - g.getFont().getHeight() * 2 -12 + imgSrc4Frames[imgSrc4Framec],
 						 Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_ROT180);
				T.TP.paintImageX(g, imageSrc4, ICanvas.sWidth / 2,
						ICanvas.sHeight - g.getFont().getHeight() - 0
								- imgSrc4Frames[imgSrc4Framec],
								Graphics.HCENTER | Graphics.VCENTER, 0);
				imgSrc4Framec++;
				if (imgSrc4Framec >= imgSrc4Frames.length) {
					imgSrc4Framec = 0;
				}

				break;
		}

		switch (menuStatusSel) {
			case MENU_1 : 
				switch (menu_1StatusSel) { 
					case MENU_1_0 : 
						if(GameConfig.getInstance().getGame_layer_suc() > 0){
							T.TS.paintStringX(g, "[ 坦克工厂 ]", 2,
									ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
									StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.LEFT);
						}
						T.TS.paintStringX(g, StrData.okcancel[1], ICanvas.sWidth-2,
								ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.RIGHT);
					break;
					case MENU_1_1 :
 
						// The banner slides down to mid-screen, is held there until waitDelay has
						// passed since playTankUpdataVedio started, then continues and switches
						// off once it passes the bottom edge.
						if(isTankUpdataSuc){
							if(tankUpdataSucNum < ICanvas.sHeight/2){
								tankUpdataSucNum += tankUpdataSucSpeed;				
							} else {
								waitTimeLast = System.currentTimeMillis();
								if(waitTimeLast-waitTime >=waitDelay){
									tankUpdataSucNum += tankUpdataSucSpeed;
									if(tankUpdataSucNum > ICanvas.sHeight){
										isTankUpdataSuc = false;
									}
								} else {
									// Pins the banner at mid-screen during the wait so that
									// overshoot from the last step is undone.
									tankUpdataSucNum = ICanvas.sHeight/2;
								}
							}
							String tempstr = "* 坦克升级 *";
							int tempX = (ICanvas.sWidth - g.getFont().stringWidth(tempstr))/2;
							g.setColor(255,255,245);
							g.fillRect(tempX-5,tankUpdataSucNum-3,g.getFont().stringWidth(tempstr)+10,g.getFont().getHeight()+6);
							g.setColor(255,180,0);
							g.drawRect(tempX-5,tankUpdataSucNum-3,g.getFont().stringWidth(tempstr)+10,g.getFont().getHeight()+6);

							T.TS.paintStringX(g,tempstr,tempX,tankUpdataSucNum, 255, 180, 0,116,50, 7, Graphics.TOP | Graphics.LEFT);
						}

						T.TS.paintStringX(g, "[ 我的车库 ]", 2,
								ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.LEFT);
						T.TS.paintStringX(g, "[ 指挥大厅 ]", ICanvas.sWidth-2,
								ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.RIGHT);
					break;
					case MENU_1_2 :
 						T.TS.paintStringX(g, "[ 坦克工厂 ]", 2,
								ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.LEFT);
						T.TS.paintStringX(g, "[ 指挥大厅 ]", ICanvas.sWidth-2,
								ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
								StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.RIGHT);
					break;
					case MENU_1_3 : 
						 
						//绘制外框
						g.setColor(37,38,37);
						g.fillRect(ICanvas.sWidth / 2 - 159, ICanvas.sHeight / 2+6,
								ICanvas.sWidth - 2,
								g.getFont().getHeight()+2);
						
						T.TS.paintStringX(g,StrData.shopNameMoney[0],
								ICanvas.sWidth / 2 - 155 + 2, ICanvas.sHeight / 2+7, 255, 180, 0,116,50,7,Graphics.TOP | Graphics.LEFT);
						
						T.TS.paintStringX(g,StrData.shopNameMoney[1],  
								ICanvas.sWidth / 2 + 143,
								ICanvas.sHeight / 2+7, 255, 180, 0,116,50,7,Graphics.TOP | Graphics.RIGHT);
 						
						g.setColor(83,133,134);
						//画线
						g.drawLine(ICanvas.sWidth / 2 - 159, ICanvas.sHeight / 2+7+g.getFont().getHeight()+1, ICanvas.sWidth / 2 + 119,
								ICanvas.sHeight / 2+7+g.getFont().getHeight()+1);
						
						// The list fills the space between the header line and the bottom bar;
						// shopPageLine is how many whole rows of font height fit in it.
						int shopy = ICanvas.sHeight / 2+7+g.getFont().getHeight()+2;
						int shopHeight = ICanvas.sHeight - shopy - 4-g.getFont().getHeight();
						shopPageLine = (short)(shopHeight/g.getFont().getHeight());

  						int shopy_t = shopy;
  						g.setClip(0,  shopy_t, ICanvas.sWidth, shopHeight);
  						
						// Keeps the selection in the middle of the list. With 6 rows and 19 items,
						// selection 3 does not scroll, 8 shifts 5 rows, and 16 and above shift the
						// fixed 13 rows of the last page.
						if(MENU_1_3StatusSel > shopPageLine/2 && MENU_1_3StatusSel < StrData.shopItems.length - shopPageLine/2){
							shopy_t -= (MENU_1_3StatusSel-shopPageLine/2)*g.getFont().getHeight();
						}
						if(MENU_1_3StatusSel > shopPageLine/2 && MENU_1_3StatusSel >=StrData.shopItems.length - shopPageLine/2){
							shopy_t -= (StrData.shopItems.length-shopPageLine)*g.getFont().getHeight();
						}
  						//方框
						g.setColor(27,47,29);
						// The highlight bar uses the same shifted origin as the rows, so it stays
						// behind the selected row.
						g.fillRect(0, shopy_t + g.getFont().getHeight() * MENU_1_3StatusSel,
								ICanvas.sWidth,
								g.getFont().getHeight());
	
						for (int i = 0; i < StrData.shopItems.length; i++) {
							
							if(i==MENU_1_3StatusSel){
								g.setColor(0,255,0);
							} else {
								g.setColor(0,150,0);
							}
 							g.drawString(StrData.shopItems[i][0],  5, shopy_t+i * g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);

 							g.drawString(StrData.shopItemsMoney[i]+"", ICanvas.sWidth-15, shopy_t+i * g.getFont().getHeight(), Graphics.RIGHT | Graphics.TOP);

						}
						
						g.setColor(0,255,0);
						g.drawRect(ICanvas.sWidth-8, shopy, 5, shopHeight-1);
						// The scrollbar thumb is shopHeight/19 high plus the remainder and moves
						// down one thumb height per selected row.
						g.fillRect(ICanvas.sWidth-8, shopy+
								(shopHeight/StrData.shopItems.length)*MENU_1_3StatusSel, 5,
								(shopHeight/StrData.shopItems.length)+shopHeight%StrData.shopItems.length);
  						g.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
  		
  						g.setColor(120,120,120);
						g.fillRect(ICanvas.sWidth / 2 - 159, ICanvas.sHeight -g.getFont().getHeight()-3,
								ICanvas.sWidth - 2,
								g.getFont().getHeight()+2);
 						
 						// The bottom bar shows the confirm and back labels and, between them, the
 						// current balance.
 						T.TS.paintStringX(g,StrData.okcancel[0],
								ICanvas.sWidth / 2 - 158, ICanvas.sHeight -2, 255, 180, 0,116,50,7,Graphics.BOTTOM | Graphics.LEFT);
						
						T.TS.paintStringX(g,StrData.okcancel[1],  
								ICanvas.sWidth / 2 + 158,
								ICanvas.sHeight -2, 255, 180, 0,116,50,7,Graphics.BOTTOM | Graphics.RIGHT);

						g.setColor(255, 180, 0);
 						T.TS.paintStringX_H(g,"当前金额:"+GameConfig.getInstance().getGame_money(),
	 								ICanvas.sWidth / 2 - 155 + g.getFont().stringWidth(StrData.okcancel[0]),
									ICanvas.sHeight -2-g.getFont().getHeight(),  
 									ICanvas.sWidth-4-g.getFont().stringWidth(StrData.okcancel[0]+StrData.okcancel[1]), 0, 0);
						break;
				}  
				break;
			case MENU_2 :
				
				break;
			case MENU_3 :
				T.TS.paintStringX(g, StrData.okcancel[1], ICanvas.sWidth-2,
						ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.RIGHT);
				break;

			case MENU_4 :
			case MENU_5 : 
				T.TS.paintStringX(g, StrData.okcancel[1], ICanvas.sWidth-2,
						ICanvas.sHeight -2, StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.RIGHT);
				break;    
		}
		// Drawn last so that an open dialog covers whatever the screen drew.
		paintMenu2(g);
	}

	/**
	 * The yes/no dialogs clear the whole screen and draw their soft-key labels. The shop dialog
	 * instead draws a box over the shop list, and text-bearing dialogs set showStr for the centred
	 * prompt at the end.
	 */
	private void paintMenu2(Graphics g){
		switch (menu2_StatusSel) {
			case MENU2_1 :
			case MENU2_2 :
			case MENU2_3 :
			case MENU2_4 :
			case MENU2_6 :
				T.cls(g);
				g.setColor(0x00ff00);
				g.drawLine(0, ICanvas.sHeight - g.getFont().getHeight() - 4,
						ICanvas.sWidth, ICanvas.sHeight - g.getFont().getHeight() - 4);

				T.TS.paintStringX(g, StrData.yesorno[0], 2, ICanvas.sHeight - 2,StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5],Graphics.BOTTOM | Graphics.LEFT);
				T.TS.paintStringX(g, StrData.yesorno[1],ICanvas.sWidth-2, ICanvas.sHeight - 2,StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
						StrData.colorRGBs1[4],StrData.colorRGBs1[5], Graphics.BOTTOM | Graphics.RIGHT);
				break;
		}

		String showStr = "";
		switch (menu2_StatusSel) {
			case MENU2_1 :
				showStr = "进入战场?";
				break;
			case MENU2_2 :
				showStr = "更换坦克?";
				break;
			case MENU2_3 :
				showStr = StrData.exitGame;
				break;
			case MENU2_4 :
				showStr = "返回主菜单?";
				break;
			case MENU2_5 : 
				g.setColor(37,38,37);
				// The box body is font height × (tip width / (screen width - 20) + 3) tall, which
				// is the tip's wrapped line count plus three. A 200 px tip on a 240 px screen
				// gives 200/220 = 0, so three lines.
				g.fillRect(ICanvas.sWidth / 2 - 155,ICanvas.sHeight / 2
						- g.getFont().getHeight() * 3 - g.getFont().getHeight() / 2,
						ICanvas.sWidth - 10, g.getFont().getHeight() * (g.getFont().stringWidth("购买后只对当前乘坐机体有效!")/(ICanvas.sWidth - 20)+3));

				g.setColor(120,120,120);
				g.fillRect(ICanvas.sWidth / 2 - 155,ICanvas.sHeight / 2
						- g.getFont().getHeight() * 3 - g.getFont().getHeight() / 2+g.getFont().getHeight() * (g.getFont().stringWidth("购买后只对当前乘坐机体有效!")/(ICanvas.sWidth - 20)+3),
						ICanvas.sWidth - 10, g.getFont().getHeight());
				g.setColor(255,180,0);
				
				String tip = "";
				// The warning that a purchase applies only to the current tank appears for rows
				// 0..4, the ones rellyShop stores under getGame_UserTank().
				if (MENU_1_3StatusSel <5) {
					tip = "购买后只对当前乘坐机体有效!*";
				}

				// The body text follows the purchase phase: a question in SHOP_0, then the
				// matching StrData.shopStatus message for each result.
				switch (shopStatus) {
					case SHOP_0 :
						T.TS.paintStringX(g, tip+"确认购买?", ICanvas.sWidth / 2 - 150,
								ICanvas.sHeight / 2 - g.getFont().getHeight() * 3,
								ICanvas.sWidth - 20, g.getFont().getHeight() * 5, T.STR_TCENTER, 0);
						break;
					case SHOP_1 :
						T.TS.paintStringX(g, StrData.shopStatus[0], ICanvas.sWidth / 2 - 150,
								ICanvas.sHeight / 2 - g.getFont().getHeight() * 3,
								ICanvas.sWidth - 20, g.getFont().getHeight() * 5, T.STR_TCENTER, 0);
						break;
					case SHOP_2 :
						T.TS.paintStringX(g, StrData.shopStatus[1], ICanvas.sWidth / 2 - 150,
								ICanvas.sHeight / 2 - g.getFont().getHeight() * 3,
								ICanvas.sWidth - 20, g.getFont().getHeight() * 5, T.STR_TCENTER, 0);
						break;
					case SHOP_3:
						T.TS.paintStringX(g, StrData.shopStatus[2], ICanvas.sWidth / 2 - 150,
								ICanvas.sHeight / 2 - g.getFont().getHeight() * 3,
								ICanvas.sWidth - 20, g.getFont().getHeight() * 5, T.STR_TCENTER, 0);
						break;
				}
				
				T.TS.paintStringX(g, StrData.okcancel[0],
						ICanvas.sWidth / 2 - 155 + 3,
						ICanvas.sHeight / 2
						- g.getFont().getHeight() * 3 - g.getFont().getHeight() / 2+g.getFont().getHeight() * (g.getFont().stringWidth("购买后只对当前乘坐机体有效!")/(ICanvas.sWidth - 20)+3),
						255, 180, 0, 116, 50, 7, Graphics.TOP | Graphics.LEFT);
				// The cancel label appears only in SHOP_0, matching keyAction, where right closes
				// the shop dialog only in that phase.
				switch (shopStatus) {
				case SHOP_0:
					T.TS.paintStringX(g, StrData.okcancel[1],
							ICanvas.sWidth / 2 + 152,
							ICanvas.sHeight / 2
							- g.getFont().getHeight() * 3 - g.getFont().getHeight() / 2+g.getFont().getHeight() * (g.getFont().stringWidth("购买后只对当前乘坐机体有效!")/(ICanvas.sWidth - 20)+3),
							255, 180, 0, 116, 50, 7, Graphics.TOP | Graphics.RIGHT);
					break;
				}
				
				g.setColor(150,150,150);
				// The top edge appears on both sides of the height expression and cancels, leaving
				// a height of body plus one font line for the bottom bar.
				g.drawRect(ICanvas.sWidth / 2 - 155,
						ICanvas.sHeight / 2 - g.getFont().getHeight() * 3
						- g.getFont().getHeight() / 2,
						ICanvas.sWidth - 10, ICanvas.sHeight / 2 - g.getFont().getHeight() * 3
						- g.getFont().getHeight() / 2+g.getFont().getHeight() * (g.getFont().stringWidth("购买后只对当前乘坐机体有效!")/(ICanvas.sWidth - 20)+3)-(ICanvas.sHeight / 2 - g.getFont().getHeight() * 3
								- g.getFont().getHeight() / 2) + g.getFont().getHeight());
				break;
			case MENU2_6:
				showStr = "删除存档?";
				break;
		}

		// The shop dialog and the no-dialog state leave showStr empty, so only the yes/no dialogs
		// draw a centred prompt.
		if (!showStr.equals("")) {

			T.TS.paintStringX(g, showStr, 2,
					ICanvas.sHeight / 2 - g.getFont().getHeight()*2,
					ICanvas.sWidth-4, g.getFont().getHeight()*3,
					StrData.colorRGBs1[0],StrData.colorRGBs1[1],StrData.colorRGBs1[2],StrData.colorRGBs1[3],
					StrData.colorRGBs1[4],StrData.colorRGBs1[5], T.STR_TCENTER, 0);
		}
	}
}
