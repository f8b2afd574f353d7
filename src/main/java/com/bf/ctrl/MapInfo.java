/*
 * Loads the images and layout tables for one numbered map into static fields that the rest of the
 * game reads. loadIng is the entry point: it clears every field, then loadRes calls loadBigImage,
 * which reads eight shared sprite sheets and copies the tables of the map class chosen by number.
 * loadRes then cuts one sub-image per nDrawPos row out of those sheets, drops the sheets, and
 * builds per-frame index tables from the npc and obj action arrays. All state is static, so each
 * call replaces the previously loaded map.
 */
package com.bf.ctrl;

import com.jalnotia.bf.tool.T;
import com.bf.map.Map1;
import com.bf.map.Map10;
import com.bf.map.Map11;
import com.bf.map.Map12;
import com.bf.map.Map13;
import com.bf.map.Map14;
import com.bf.map.Map15;
import com.bf.map.Map16;
import com.bf.map.Map17;
import com.bf.map.Map18;
import com.bf.map.Map19;
import com.bf.map.Map2;
import com.bf.map.Map20;
import com.bf.map.Map21;
import com.bf.map.Map22;
import com.bf.map.Map23;
import com.bf.map.Map24;
import com.bf.map.Map25;
import com.bf.map.Map26;
import com.bf.map.Map27;
import com.bf.map.Map28;
import com.bf.map.Map29;
import com.bf.map.Map3;
import com.bf.map.Map30;
import com.bf.map.Map31;
import com.bf.map.Map4;
import com.bf.map.Map5;
import com.bf.map.Map6;
import com.bf.map.Map7;
import com.bf.map.Map8;
import com.bf.map.Map9;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * All members are static, so only one map is held at a time, and callers read the fields directly
 * after loadIng returns.
 */
public class MapInfo {

	/** 图片路径 */
	private static String path = "/pic/map/";

	/** 绘制的图像 */
	protected static Image[] allImage, drawImg;
	/** npc每帧的动画对应的图像序列 */
	protected static byte[][][] frameNpcItemIndex;
	/** obj每帧的动画对应的图像序列 */
	protected static byte[][][] frameObjItemIndex;

	/** 切割图片用的数组 */
	public static short[][] nDrawPos;
	/** 地图的动画动作数组 */
	public static short[] mapItem0;
	/** 地图中所有obj的动画动作数组 */
	public static short[][][] objItem0;
	/** 地图中所有npc的动画动作数组（包括了有动作时的动画，无动作时的动画，说话时的动画等……） */
	public static short[][][][] npcItem0;
	/**
	 * Copied unchanged from the selected map class's getMapInfo0; like nMask0 and nMapData0 below,
	 * this class only stores it and clears it on release.
	 */
	public static byte mapInfo0[];
	public static int nMask0[];
	public static int nMapData0[][];

	/**
	 * @描述转场景加载地图 
	 * @参数 mapNum 地图的编号
	 */
	public static void loadIng(int mapNum) {
		// Releasing first matters because loadRes only allocates allImage when it is null; without
		// this, a map with a different number of nDrawPos rows would reuse the old array with its
		// old length.
		releaseRes();
		loadRes(mapNum);
	}

	/** 释放地图资源 */
	private static void releaseRes() {
		// Every field is set to null so the previous map's images and tables become unreachable
		// before the next map's are loaded, so the two need not be held at the same time.
		allImage = null;
		drawImg = null;
		frameNpcItemIndex = null;
		frameObjItemIndex = null;
		nDrawPos = null;
		mapItem0 = null;
		objItem0 = null;
		npcItem0 = null;
		mapInfo0 = null;
		nMask0 = null;
		nMapData0 = null;
		// System.gc only suggests a collection; it runs here so the old sheets and pieces can be
		// reclaimed before the new ones are decoded.
		System.gc();
	}

	/**
	 * @描述 加载对应地图的资源
	 * @参数 mapNum 地图的编号
	 */
	private static final void loadRes(int mapNum) {
		// Fills drawImg and every map table; nDrawPos, npcItem0 and objItem0 must be set by this
		// call before the loops below read them.
		loadBigImage(mapNum);
		// When reached through loadIng, releaseRes has just set this to null, so the array gets
		// one slot per nDrawPos row and allImage[i] is the piece described by row i.
		if (allImage == null) {
			allImage = new Image[nDrawPos.length];
		}
		// Each row is {sheet index into drawImg (0 to 7), x, y, width, height} with an optional
		// sixth transform code; for example {3, 16, 32, 24, 24, 4} cuts a 24 by 24 region at (16,
		// 32) of drawImg[3] and mirrors it.
		for (int i = 0; i < nDrawPos.length; i++) {
			// Rows of five values keep 0, which is Sprite.TRANS_NONE, so the region is copied as
			// drawn.
			int transform = 0;
			if (nDrawPos[i].length == 6) {
				// Codes 1 to 5 select mirrored Sprite transforms; codes 2 and 5 both give
				// TRANS_MIRROR_ROT180, and any other code prints a message and leaves the
				// transform at 0.
				switch (nDrawPos[i][5]) {
				case 1: {
					transform = Sprite.TRANS_MIRROR_ROT270;
					break;
				}
				case 2: {
					transform = Sprite.TRANS_MIRROR_ROT180;
					break;
				}
				case 3: {
					transform = Sprite.TRANS_MIRROR_ROT90;
					break;
				}
				case 4: {
					transform = Sprite.TRANS_MIRROR;
					break;
				}
				case 5: {
					transform = Sprite.TRANS_MIRROR_ROT180;
					break;
				}
				default: {
					System.out.println("Transform error!");
					break;
				}
				}
			}
			// Uses the MIDP createImage overload that copies a region of a source image with a
			// transform; the region must lie within the sheet, otherwise createImage throws
			// IllegalArgumentException, which is not caught in this method.
			allImage[i] = Image.createImage(drawImg[nDrawPos[i][0]], nDrawPos[i][1], nDrawPos[i][2], nDrawPos[i][3],
					nDrawPos[i][4], transform);
		}
		// The sheets are only needed for cutting, so they are dropped once every piece exists;
		// allImage holds separate images created from them.
		drawImg = null;
		// Reads npcItem0 and objItem0, which loadBigImage set above, so it must come after that
		// call.
		getFrameItemIndex();
		// Lets the collector reclaim the dropped sheets.
		System.gc();
	}

	/** 获取每帧用哪个item动作绘制 */
	private static final void getFrameItemIndex() {
		// 处理npc每帧对应的item索引
		frameNpcItemIndex = new byte[npcItem0.length][][];
		// Each frame index table has the same shape as the action array it mirrors and stores its
		// own position, so frame k is drawn with item k; for instance, if npcItem0[0][1] has three
		// rows, frameNpcItemIndex[0][1] becomes {0, 1, 2}.
		for (int i = 0; i < npcItem0.length; i++) {
			frameNpcItemIndex[i] = new byte[npcItem0[i].length][];
			for (int j = 0; j < npcItem0[i].length; j++) {
				frameNpcItemIndex[i][j] = new byte[npcItem0[i][j].length];
				for (int k = 0; k < frameNpcItemIndex[i][j].length; k++) {
					// The cast to byte holds positions up to 127; from 128 on the stored value
					// wraps to a negative number.
					frameNpcItemIndex[i][j][k] = (byte) k;
				}
			}
		}
		// 处理obj每帧对应的item索引
		frameObjItemIndex = new byte[objItem0.length][][];
		// Same mapping for objects, but objItem0[i][j] is a one-dimensional short array, so k runs
		// over its individual values rather than over rows; an entry of length 4 yields {0, 1, 2,
		// 3}.
		for (int i = 0; i < objItem0.length; i++) {
			frameObjItemIndex[i] = new byte[objItem0[i].length][];
			for (int j = 0; j < objItem0[i].length; j++) {
				frameObjItemIndex[i][j] = new byte[objItem0[i][j].length];
				for (int k = 0; k < frameObjItemIndex[i][j].length; k++) {
					frameObjItemIndex[i][j][k] = (byte) k;
				}
			}
		}
	}

	/**
	 * @描述 加载对应地图的资源
	 * @参数 mapNum 地图的编号
	 */
	private static void loadBigImage(int mapNum) {
		// Any exception while loading sheets or building a map class is caught below and only
		// logged, so loadRes then continues with whatever fields were set before the failure.
		try {
			// After releaseRes this is null, so each load gets a fresh eight-slot array; the slot
			// order fixes the sheet index used in column 0 of nDrawPos.
			if (drawImg == null) {
				drawImg = new Image[8];
			}
			// Each sheet is read from path plus the file name through T.TP.createImg; all eight
			// are loaded for every map, whichever of them its rows refer to.
			drawImg[0] = T.TP.createImg(path, "dibaoceng1.png");
			drawImg[1] = T.TP.createImg(path, "dibiaocheng2.png");
			drawImg[2] = T.TP.createImg(path, "yingzi.png");
			drawImg[3] = T.TP.createImg(path, "gongyong.png");
			drawImg[4] = T.TP.createImg(path, "baozha.png");
			drawImg[5] = T.TP.createImg(path, "kongbai.png");
			drawImg[6] = T.TP.createImg(path, "daxingjianzhu.png");
			drawImg[7] = T.TP.createImg(path, "qiao.png");
			// Map numbers differ from class numbers: odd numbers 1 to 21 select Map1 to Map11 ((n
			// + 1) / 2, e.g. 7 gives Map4), even numbers 2 to 20 select Map12 to Map21 (n / 2 +
			// 11, e.g. 8 gives Map15), and 22 to 31 select the class with the same number.
			switch (mapNum) {
			// Each case builds one map class and copies its seven tables into the static fields;
			// the instance itself is not kept after the switch.
			case 1: {
				Map1 map1 = new Map1();
				nDrawPos = map1.getnDrawPos();
				mapItem0 = map1.getMapItem0();
				objItem0 = map1.getObjItem0();
				npcItem0 = map1.getNpcItem0();
				mapInfo0 = map1.getMapInfo0();
				nMask0 = map1.getnMask0();
				nMapData0 = map1.getnMapData0();
				break;
			}
			case 2: {
				Map12 map12 = new Map12();
				nDrawPos = map12.getnDrawPos();
				mapItem0 = map12.getMapItem0();
				objItem0 = map12.getObjItem0();
				npcItem0 = map12.getNpcItem0();
				mapInfo0 = map12.getMapInfo0();
				nMask0 = map12.getnMask0();
				nMapData0 = map12.getnMapData0();
				break;
			}
			case 3: {
				Map2 map2 = new Map2();
				nDrawPos = map2.getnDrawPos();
				mapItem0 = map2.getMapItem0();
				objItem0 = map2.getObjItem0();
				npcItem0 = map2.getNpcItem0();
				mapInfo0 = map2.getMapInfo0();
				nMask0 = map2.getnMask0();
				nMapData0 = map2.getnMapData0();
				break;
			}
			case 4: {
				Map13 map13 = new Map13();
				nDrawPos = map13.getnDrawPos();
				mapItem0 = map13.getMapItem0();
				objItem0 = map13.getObjItem0();
				npcItem0 = map13.getNpcItem0();
				mapInfo0 = map13.getMapInfo0();
				nMask0 = map13.getnMask0();
				nMapData0 = map13.getnMapData0();
				break;
			}
			case 5: {
				Map3 map3 = new Map3();
				nDrawPos = map3.getnDrawPos();
				mapItem0 = map3.getMapItem0();
				objItem0 = map3.getObjItem0();
				npcItem0 = map3.getNpcItem0();
				mapInfo0 = map3.getMapInfo0();
				nMask0 = map3.getnMask0();
				nMapData0 = map3.getnMapData0();
				break;
			}
			case 6: {
				Map14 map14 = new Map14();
				nDrawPos = map14.getnDrawPos();
				mapItem0 = map14.getMapItem0();
				objItem0 = map14.getObjItem0();
				npcItem0 = map14.getNpcItem0();
				mapInfo0 = map14.getMapInfo0();
				nMask0 = map14.getnMask0();
				nMapData0 = map14.getnMapData0();
				break;
			}
			case 7: {
				Map4 map4 = new Map4();
				nDrawPos = map4.getnDrawPos();
				mapItem0 = map4.getMapItem0();
				objItem0 = map4.getObjItem0();
				npcItem0 = map4.getNpcItem0();
				mapInfo0 = map4.getMapInfo0();
				nMask0 = map4.getnMask0();
				nMapData0 = map4.getnMapData0();
				break;
			}
			case 8: {
				Map15 map15 = new Map15();
				nDrawPos = map15.getnDrawPos();
				mapItem0 = map15.getMapItem0();
				objItem0 = map15.getObjItem0();
				npcItem0 = map15.getNpcItem0();
				mapInfo0 = map15.getMapInfo0();
				nMask0 = map15.getnMask0();
				nMapData0 = map15.getnMapData0();
				break;
			}
			case 9: {
				Map5 map5 = new Map5();
				nDrawPos = map5.getnDrawPos();
				mapItem0 = map5.getMapItem0();
				objItem0 = map5.getObjItem0();
				npcItem0 = map5.getNpcItem0();
				mapInfo0 = map5.getMapInfo0();
				nMask0 = map5.getnMask0();
				nMapData0 = map5.getnMapData0();
				break;
			}
			case 10: {
				Map16 map16 = new Map16();
				nDrawPos = map16.getnDrawPos();
				mapItem0 = map16.getMapItem0();
				objItem0 = map16.getObjItem0();
				npcItem0 = map16.getNpcItem0();
				mapInfo0 = map16.getMapInfo0();
				nMask0 = map16.getnMask0();
				nMapData0 = map16.getnMapData0();
				break;
			}
			case 11: {
				Map6 map6 = new Map6();
				nDrawPos = map6.getnDrawPos();
				mapItem0 = map6.getMapItem0();
				objItem0 = map6.getObjItem0();
				npcItem0 = map6.getNpcItem0();
				mapInfo0 = map6.getMapInfo0();
				nMask0 = map6.getnMask0();
				nMapData0 = map6.getnMapData0();
				break;
			}
			case 12: {
				Map17 map17 = new Map17();
				nDrawPos = map17.getnDrawPos();
				mapItem0 = map17.getMapItem0();
				objItem0 = map17.getObjItem0();
				npcItem0 = map17.getNpcItem0();
				mapInfo0 = map17.getMapInfo0();
				nMask0 = map17.getnMask0();
				nMapData0 = map17.getnMapData0();
				break;
			}
			case 13: {
				Map7 map7 = new Map7();
				nDrawPos = map7.getnDrawPos();
				mapItem0 = map7.getMapItem0();
				objItem0 = map7.getObjItem0();
				npcItem0 = map7.getNpcItem0();
				mapInfo0 = map7.getMapInfo0();
				nMask0 = map7.getnMask0();
				nMapData0 = map7.getnMapData0();
				break;
			}
			case 14: {
				Map18 map18 = new Map18();
				nDrawPos = map18.getnDrawPos();
				mapItem0 = map18.getMapItem0();
				objItem0 = map18.getObjItem0();
				npcItem0 = map18.getNpcItem0();
				mapInfo0 = map18.getMapInfo0();
				nMask0 = map18.getnMask0();
				nMapData0 = map18.getnMapData0();
				break;
			}
			case 15: {
				Map8 map8 = new Map8();
				nDrawPos = map8.getnDrawPos();
				mapItem0 = map8.getMapItem0();
				objItem0 = map8.getObjItem0();
				npcItem0 = map8.getNpcItem0();
				mapInfo0 = map8.getMapInfo0();
				nMask0 = map8.getnMask0();
				nMapData0 = map8.getnMapData0();
				break;
			}
			case 16: {
				Map19 map19 = new Map19();
				nDrawPos = map19.getnDrawPos();
				mapItem0 = map19.getMapItem0();
				objItem0 = map19.getObjItem0();
				npcItem0 = map19.getNpcItem0();
				mapInfo0 = map19.getMapInfo0();
				nMask0 = map19.getnMask0();
				nMapData0 = map19.getnMapData0();
				break;
			}
			case 17: {
				Map9 map9 = new Map9();
				nDrawPos = map9.getnDrawPos();
				mapItem0 = map9.getMapItem0();
				objItem0 = map9.getObjItem0();
				npcItem0 = map9.getNpcItem0();
				mapInfo0 = map9.getMapInfo0();
				nMask0 = map9.getnMask0();
				nMapData0 = map9.getnMapData0();
				break;
			}
			case 18: {
				Map20 map20 = new Map20();
				nDrawPos = map20.getnDrawPos();
				mapItem0 = map20.getMapItem0();
				objItem0 = map20.getObjItem0();
				npcItem0 = map20.getNpcItem0();
				mapInfo0 = map20.getMapInfo0();
				nMask0 = map20.getnMask0();
				nMapData0 = map20.getnMapData0();
				break;
			}
			case 19: {
				Map10 map10 = new Map10();
				nDrawPos = map10.getnDrawPos();
				mapItem0 = map10.getMapItem0();
				objItem0 = map10.getObjItem0();
				npcItem0 = map10.getNpcItem0();
				mapInfo0 = map10.getMapInfo0();
				nMask0 = map10.getnMask0();
				nMapData0 = map10.getnMapData0();
				break;
			}
			case 20: {
				Map21 map21 = new Map21();
				nDrawPos = map21.getnDrawPos();
				mapItem0 = map21.getMapItem0();
				objItem0 = map21.getObjItem0();
				npcItem0 = map21.getNpcItem0();
				mapInfo0 = map21.getMapInfo0();
				nMask0 = map21.getnMask0();
				nMapData0 = map21.getnMapData0();
				break;
			}
			case 21: {
				Map11 map11 = new Map11();
				nDrawPos = map11.getnDrawPos();
				mapItem0 = map11.getMapItem0();
				objItem0 = map11.getObjItem0();
				npcItem0 = map11.getNpcItem0();
				mapInfo0 = map11.getMapInfo0();
				nMask0 = map11.getnMask0();
				nMapData0 = map11.getnMapData0();
				break;
			}
			case 22: {
				Map22 map22 = new Map22();
				nDrawPos = map22.getnDrawPos();
				mapItem0 = map22.getMapItem0();
				objItem0 = map22.getObjItem0();
				npcItem0 = map22.getNpcItem0();
				mapInfo0 = map22.getMapInfo0();
				nMask0 = map22.getnMask0();
				nMapData0 = map22.getnMapData0();
				break;
			}
			case 23: {
				Map23 map23 = new Map23();
				nDrawPos = map23.getnDrawPos();
				mapItem0 = map23.getMapItem0();
				objItem0 = map23.getObjItem0();
				npcItem0 = map23.getNpcItem0();
				mapInfo0 = map23.getMapInfo0();
				nMask0 = map23.getnMask0();
				nMapData0 = map23.getnMapData0();
				break;
			}
			case 24: {
				Map24 map24 = new Map24();
				nDrawPos = map24.getnDrawPos();
				mapItem0 = map24.getMapItem0();
				objItem0 = map24.getObjItem0();
				npcItem0 = map24.getNpcItem0();
				mapInfo0 = map24.getMapInfo0();
				nMask0 = map24.getnMask0();
				nMapData0 = map24.getnMapData0();
				break;
			}
			case 25: {
				Map25 map25 = new Map25();
				nDrawPos = map25.getnDrawPos();
				mapItem0 = map25.getMapItem0();
				objItem0 = map25.getObjItem0();
				npcItem0 = map25.getNpcItem0();
				mapInfo0 = map25.getMapInfo0();
				nMask0 = map25.getnMask0();
				nMapData0 = map25.getnMapData0();
				break;
			}
			case 26: {
				Map26 map26 = new Map26();
				nDrawPos = map26.getnDrawPos();
				mapItem0 = map26.getMapItem0();
				objItem0 = map26.getObjItem0();
				npcItem0 = map26.getNpcItem0();
				mapInfo0 = map26.getMapInfo0();
				nMask0 = map26.getnMask0();
				nMapData0 = map26.getnMapData0();
				break;
			}
			case 27: {
				Map27 map27 = new Map27();
				nDrawPos = map27.getnDrawPos();
				mapItem0 = map27.getMapItem0();
				objItem0 = map27.getObjItem0();
				npcItem0 = map27.getNpcItem0();
				mapInfo0 = map27.getMapInfo0();
				nMask0 = map27.getnMask0();
				nMapData0 = map27.getnMapData0();
				break;
			}
			case 28: {
				Map28 map28 = new Map28();
				nDrawPos = map28.getnDrawPos();
				mapItem0 = map28.getMapItem0();
				objItem0 = map28.getObjItem0();
				npcItem0 = map28.getNpcItem0();
				mapInfo0 = map28.getMapInfo0();
				nMask0 = map28.getnMask0();
				nMapData0 = map28.getnMapData0();
				break;
			}
			case 29: {
				Map29 map29 = new Map29();
				nDrawPos = map29.getnDrawPos();
				mapItem0 = map29.getMapItem0();
				objItem0 = map29.getObjItem0();
				npcItem0 = map29.getNpcItem0();
				mapInfo0 = map29.getMapInfo0();
				nMask0 = map29.getnMask0();
				nMapData0 = map29.getnMapData0();
				break;
			}
			case 30: {
				Map30 map30 = new Map30();
				nDrawPos = map30.getnDrawPos();
				mapItem0 = map30.getMapItem0();
				objItem0 = map30.getObjItem0();
				npcItem0 = map30.getNpcItem0();
				mapInfo0 = map30.getMapInfo0();
				nMask0 = map30.getnMask0();
				nMapData0 = map30.getnMapData0();
				break;
			}
			case 31: {
				Map31 map31 = new Map31();
				nDrawPos = map31.getnDrawPos();
				mapItem0 = map31.getMapItem0();
				objItem0 = map31.getObjItem0();
				npcItem0 = map31.getNpcItem0();
				mapInfo0 = map31.getMapInfo0();
				nMask0 = map31.getnMask0();
				nMapData0 = map31.getnMapData0();
				break;
			}
			// For a number outside 1 to 31 no table is assigned, and the fields keep the null
			// values left by releaseRes.
			default:
				break;
			}
		} catch (Exception e) {
			// Only the exception message is passed to T.log; the exception is not rethrown, so
			// loadIng's caller is not told that the load failed.
			T.log(e.getMessage());
		}
	}
}
