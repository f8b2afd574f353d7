/*
 * Keeps the tile map of a grid game. Each cell in MapDB packs a ground, object and NPC building
 * id, and per-cell arrays hold animation frames, hit points, collision boxes and a passability
 * grid derived from those ids. initMap loads the layer through MapInfo, sizes the per-cell arrays,
 * fills hit points from MapData.commonType, builds the first collision boxes and puts the camera
 * at the origin. On each frame drawMapA must run before drawMapB and drawMapC, because it picks
 * the visible row and column window and sets isRef, which the other two use to decide whether to
 * advance animations. drawNpcItem turns hit points lowered by goHurt into full, damaged or
 * destroyed states and fires destruction effects through GameCanvas.
 */
package com.bf.ctrl;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.i.ICanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapCtrl {

	/**
	 * Pixel size of one square cell; cellWidth and cellHeight copy it once, when the object is
	 * built.
	 */
	public int unit = 42;
	// 每格: 低8位地表, 8-15位物件, 16-23位NPC建筑 (均为ID+1)
	public int[][] MapDB;
	/**
	 * Ground tile table: entry ID*2 holds the MapInfo.allImage index drawn for ground id ID.
	 */
	public short[] mapItem;
	/**
	 * Object animations indexed [object id][frame]. Each frame is a run of triples (image index, x
	 * offset, y offset from the cell centre), and entries 3 to 5 of frame 0 also size the
	 * collision box.
	 */
	public short[][][] objItem;
	/**
	 * Per-cell current frame of the object animation, indexed [row][column].
	 */
	public short[][] objItemActFra;
	/**
	 * NPC building animations indexed [id][state][frame], with frames in the same triple layout as
	 * objItem.
	 */
	public short[][][][] npcItem;
	/**
	 * Per-cell NPC state chosen from hit points: 0 full, 1 damaged, 2 destroyed.
	 */
	public short[][] npcItemActNum;
	/**
	 * State seen on the previous draw; when it differs, npcItemActFra is reset so a new state
	 * starts at frame 0.
	 */
	public short[][] npcItemActNumTemp;
	public short[][] npcItemActFra;
	/**
	 * [row][column][0] is current hit points and [1] the maximum; both are -1 on cells without a
	 * building.
	 */
	public short[][][] npcItemHp;
	/**
	 * Margin in pixels around the screen that paintImageX still treats as visible.
	 */
	public static int bufferFixNum = 100;
	/**
	 * The same margin in whole cells: 100 / 42 + 1 = 3 with the default unit.
	 */
	public int bufferNum = bufferFixNum / unit + 1;
	/**
	 * Camera position: the map pixel shown at the screen's top-left corner.
	 */
	private int leftTopX = 0;
	private int leftTopY = 0;
	
	/**
	 * 每个格子宽度
	 */
	public final int cellWidth = unit;
	/**
	 * 每个格子高度
	 */
	public final int cellHeight = unit;

	/**
	 * 地图格子总数(宽)
	 */
	public int mapWNum;
	/**
	 * 地图格子总数(高)
	 */
	public int mapHNum;
	/**
	 * 地图总宽度
	 */
	public int mapW;
	/**
	 * 地图总高度
	 */
	public int mapH;

	/**
	 * 起点格子坐标行(高)
	 */
	private int iStart;
	/**
	 * 起点格子坐标列(宽)
	 */
	private int jStart;
	/**
	 * 格子总行数(高)
	 */
	private int iNum;
	/**
	 * 格子总列数(宽)
	 */
	private int jNum;
	
	/**
	 * Values of moveCollides[..][..][4]: a live box blocks movement, a dead one does not.
	 */
	public short COLLIDES_DEAD = 0;
	public short COLLIDES_LIVE = 1;
	public int COLLIDES_Buffer = 5;
	/**
	 * Collision boxes indexed [column][row], the reverse of MapDB, each holding x, y, width,
	 * height, live flag and id.
	 */
	public short[][][] moveCollides;
	/**
	 * Pixels trimmed from every side of a box, so a 40-pixel image gives a 38-pixel box.
	 */
	public int moveCollidesOffset = 1;
	public long timeLast;
	public long timec;
	/**
	 * True on one frame out of every delay milliseconds; frame-by-frame animations advance only
	 * then.
	 */
	public boolean isRef;
	public int delay = 100;
	
	/**
	 * Per-cell passability [row][column]: 0 not yet drawn, 1 open, 9 blocked.
	 */
	public int[][] moveSpaceTemp;	
	/**************************地图特殊属性************************/
	public short[] buildingsOver;
	
	/**
	 * initMapDatas allocates every per-cell array that initMapDataHp and initCollides write into,
	 * so it must run before them.
	 */
	public void initMap(int layer, int hpLayer) {

		// Runs before the steps below, which read MapInfo.nMapData0, mapItem0, objItem0, npcItem0
		// and allImage.
		MapInfo.loadIng(layer);

		initMapDatas(layer);
		initMapDataHp(hpLayer);
		initCollides();
		setLeftTopX(0);
		setLeftTopY(0);

	}
	

	/**
	 * Gives every cell holding an object or NPC building a live collision box before anything is
	 * drawn.
	 */
	private void initCollides(){
		for(int i = 0;i<MapDB.length;i++){
			for(int j = 0;j<MapDB[0].length;j++){
				// objItem
				int objID = ((MapDB[i][j] >> 8) & 0xff) - 1;
				if (objID >= 0) {
					int niaf = 0;
					int picNum = 0;
					picNum = objItem[objID][niaf].length / 3;
					if (picNum > 0) {
						// Box centre is the cell centre plus the frame-0 offsets; e.g. j=2, offset
						// 0, width 40: 84+0+21=105, minus 20 is 85, plus the 1-pixel trim gives
						// x=86 and width 38.
						int xCollides = j * unit + objItem[objID][0][4] + unit / 2;
						int yCollides = i * unit + objItem[objID][0][5] + unit / 2;
						int wCollides = MapInfo.allImage[objItem[objID][0][3]].getWidth();
						int hCollides = MapInfo.allImage[objItem[objID][0][3]].getHeight();
						xCollides = xCollides - wCollides / 2;
						yCollides = yCollides - hCollides / 2;
						moveCollides[j][i][0] = (short) (xCollides+moveCollidesOffset);
						moveCollides[j][i][1] = (short) (yCollides+moveCollidesOffset);
						moveCollides[j][i][2] = (short) (wCollides-moveCollidesOffset*2);
						moveCollides[j][i][3] = (short) (hCollides-moveCollidesOffset*2);
						moveCollides[j][i][4] = COLLIDES_LIVE;
						// The id slot stores 0 for object 0 and -1 for every other object.
						if(objID>0)
							moveCollides[j][i][5] = -1;
						else
						moveCollides[j][i][5] = (short) objID;
					}
				}
				//npcItem
				int npcID = ((MapDB[i][j] >> 16) & 0xff) - 1;
				// An NPC building on the same cell overwrites the object's box and stores its own
				// id.
				if(npcID>=0&&npcItemActNum[i][j] != -1){
					int actNum = 0;//活动
					int xCollides = j * unit + npcItem[npcID][actNum][0][4] + unit / 2;
					int yCollides = i * unit + npcItem[npcID][actNum][0][5] + unit / 2;
					int wCollides = MapInfo.allImage[npcItem[npcID][actNum][0][3]].getWidth();
					int hCollides = MapInfo.allImage[npcItem[npcID][actNum][0][3]].getHeight();
					xCollides = xCollides - wCollides / 2;
					yCollides = yCollides - hCollides / 2;
					moveCollides[j][i][0] = (short) (xCollides+moveCollidesOffset);
					moveCollides[j][i][1] = (short) (yCollides+moveCollidesOffset);
					moveCollides[j][i][2] = (short) (wCollides-moveCollidesOffset*2);
					moveCollides[j][i][3] = (short) (hCollides-moveCollidesOffset*2);
					moveCollides[j][i][4] = COLLIDES_LIVE;
					moveCollides[j][i][5] = (short) npcID;
				}
				
			}
		}
	}

	/**
	 * Layer 5 counts four fewer columns in mapWNum and mapW, while the per-cell arrays below keep
	 * the full MapDB width.
	 */
	private void initMapDatas(int layer) {
		MapDB = MapInfo.nMapData0;
		switch (layer) {
		case 5:
			mapHNum = MapDB.length;
			mapWNum = MapDB[0].length - 4;
			break;
		default:
			mapHNum = MapDB.length;
			mapWNum = MapDB[0].length;
			break;
		}
		mapW = mapWNum * unit;
		mapH = mapHNum * unit;

		// These arrays start at zero, so every building begins in state 0 at frame 0 and every
		// cell as not yet drawn.
		objItemActFra = new short[MapDB.length][MapDB[0].length];
		npcItemActNum = new short[MapDB.length][MapDB[0].length];
		npcItemActNumTemp = new short[MapDB.length][MapDB[0].length];
		npcItemActFra = new short[MapDB.length][MapDB[0].length];
		npcItemHp = new short[MapDB.length][MapDB[0].length][2];
		moveSpaceTemp = new int[MapDB.length][MapDB[0].length];

		mapItem = MapInfo.mapItem0;
		objItem = MapInfo.objItem0;
		npcItem = MapInfo.npcItem0;
		moveCollides = new short[MapDB[0].length][MapDB.length][6];
		// One destruction counter per NPC building id, as many as MapData.commonType has entries.
		buildingsOver = new short[13];
	}

	/**
	 * Current and maximum start equal, so the first drawNpcItem picks the full state.
	 */
	public void initMapDataHp(int hpLayer) {
		for (int i = 0; i < MapDB.length; i++) {
			for (int j = 0; j < MapDB[0].length; j++) {
				int ID = ((MapDB[i][j] >> 16) & 0xff) - 1;
				if (ID >= 0) {
					npcItemHp[i][j][0] = MapData.commonType[ID];
					npcItemHp[i][j][1] = MapData.commonType[ID];
				} else {
					npcItemHp[i][j][0] = -1;
					npcItemHp[i][j][1] = -1;
				}
			}
		}
	}

	/**
	 * Works out which cells to draw: the screen's cells plus bufferNum cells of margin on each
	 * side, cut to the map's size.
	 */
	public final void drawMapA(Graphics g) {
		// Draw地表
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, ICanvas.sWidth, ICanvas.sHeight);

		// 缓存值
		int bufferI = 0;
		int bufferJ = 0;

		// Example: leftTopY=300 gives row 7 > 3, so iStart=4; leftTopY=84 gives row 2, so
		// bufferI=2 and iStart=0.
		if (leftTopY / cellHeight > bufferNum) {
			iStart = leftTopY / cellHeight - bufferNum;
		} else {
			bufferI = leftTopY / cellHeight;
			iStart = leftTopY / cellHeight - bufferI;
		}
		if (leftTopX / cellWidth > bufferNum) {
			jStart = leftTopX / cellWidth - bufferNum;
		} else {
			bufferJ = leftTopX / cellWidth;
			jStart = leftTopX / cellWidth - bufferJ;
		}

		// With a 320-pixel screen, 320/42+1+6 = 14 rows; near the top edge 2*bufferI more are
		// added.
		iNum = ICanvas.sHeight / cellHeight + 1 + bufferNum * 2 + bufferI * 2;
		jNum = ICanvas.sWidth / cellWidth + 1 + bufferNum * 2 + bufferJ * 2;

		// Keeps iStart+iNum at the last index, because the loops below run up to and including it.
		if (iStart + iNum >= MapDB.length) {
			iNum = MapDB.length - 1 - iStart;
		}
		if (jStart + jNum >= MapDB[0].length) {
			jNum = MapDB[0].length - 1 - jStart;
		}

		// 底图
		for (int i = iStart; i <= iStart + iNum; i++) {
			for (int j = jStart; j <= jStart + jNum; j++) {

				// Low 8 bits hold the ground id plus one; anchor 3 is HCENTER|VCENTER, so the tile
				// is centred on the cell.
				int ID = (MapDB[i][j] & 0xff) - 1;
				if (ID >= 0) {
					g.drawImage(MapInfo.allImage[mapItem[ID * 2]], j * unit
							- (leftTopX) + unit / 2, i * unit - (leftTopY) + unit
							/ 2, 3);
				}
				// Marks drawn cells as open only if no object or building has marked them blocked.
				if(moveSpaceTemp[i][j]==0){
					moveSpaceTemp[i][j] = 1;
				}

			}
		}

		paintDeBug(g);
		isRef = false;
		// isRef turns true once delay milliseconds have passed since the last time it did.
		timec = System.currentTimeMillis();
		if (delay <= timec - timeLast) {
			timeLast = timec;
			isRef = true;
		}
	}
	
	/**
	 * Outlines the whole map in yellow, shifted by the camera.
	 */
	private void paintDeBug(Graphics g){
		g.setColor(0xffff00);
		g.drawRect(0-camera_x(), 0-camera_y(), 
				mapW-1,
				mapH-1);
	}

	/**
	 * Reuses the window computed by the last drawMapA.
	 */
	public final void drawMapB(Graphics g) {
		for (int i = iStart; i <= iStart + iNum; i++) {
			for (int j = jStart; j <= jStart + jNum; j++) {
				int ID = ((MapDB[i][j] >> 8) & 0xff) - 1;
				if (ID >= 0)
					drawObjItem(g, ID, i, j);
			}
		}
	}

	/**
	 * Cells with state -1 in npcItemActNum are skipped.
	 */
	public final void drawMapC(Graphics g) {
		for (int i = iStart; i <= iStart + iNum; i++) {
			for (int j = jStart; j <= jStart + jNum; j++) {
				int ID = ((MapDB[i][j] >> 16) & 0xff) - 1;
				if (ID >= 0 && npcItemActNum[i][j] != -1) {
					drawNpcItem(g, ID, i, j);
				}
			}
		}
	}

	/**
	 * Draws one object cell and refreshes its blocked flag and collision box.
	 */
	public void drawObjItem(Graphics g, int ID, int i, int j) {
		int frameIndex = 0;
		int picNum = 0;

		// Post-increment shows the current frame and moves the counter on; once the counter
		// reaches the frame count, the next call wraps it to 0.
		if (objItemActFra[i][j] < objItem[ID].length) {
			if (isRef) {
				frameIndex = objItemActFra[i][j]++;
			} else {
				frameIndex = objItemActFra[i][j];
			}
		} else {
			objItemActFra[i][j] = 0;
			frameIndex = 0;
		}

		picNum = objItem[ID][frameIndex].length / 3;

		if (picNum > 0) {
			for (int picIndex = 0; picIndex < picNum; picIndex++) {
				int objNum = picIndex * 3;
				int x = j * unit + objItem[ID][frameIndex][objNum + 1] + unit
						/ 2;
				int y = i * unit + objItem[ID][frameIndex][objNum + 2] + unit
						/ 2;
				g.drawImage(MapInfo.allImage[objItem[ID][frameIndex][objNum]], x
						- leftTopX, y - leftTopY, 3);
				// 阻挡判断
				moveSpaceTemp[i][j] = 9;
				// Same box arithmetic as initCollides, redone for each drawn cell.
				int xCollides = j * unit + objItem[ID][0][4] + unit / 2;
				int yCollides = i * unit + objItem[ID][0][5] + unit / 2;
				int wCollides = MapInfo.allImage[objItem[ID][0][3]].getWidth();
				int hCollides = MapInfo.allImage[objItem[ID][0][3]].getHeight();
				xCollides = xCollides - wCollides / 2;
				yCollides = yCollides - hCollides / 2;
				moveCollides[j][i][0] = (short) (xCollides+moveCollidesOffset);
				moveCollides[j][i][1] = (short) (yCollides+moveCollidesOffset);
				moveCollides[j][i][2] = (short) (wCollides-moveCollidesOffset*2);
				moveCollides[j][i][3] = (short) (hCollides-moveCollidesOffset*2);
				moveCollides[j][i][4] = COLLIDES_LIVE;
				if(ID>0)
					moveCollides[j][i][5] = -1;
				else
				moveCollides[j][i][5] = (short) ID;
			}
		}
	}

	/**
	 * Picks the building's state from its hit points, steps its animation, draws it and updates
	 * passability and collision for that state.
	 */
	public void drawNpcItem(Graphics g, int ID, int i, int j) {

		int actNum = 0;
		int frameIndex = 0;
		int picNum = 0;

		// In state 1 the frame reflects damage: max 40, current 20 gives (40-20)/(40/3) = 20/13 =
		// 1; current 1 gives 39/13 = 3.
		if (npcItemHp[i][j][1] == npcItemHp[i][j][0]) {
			npcItemActNum[i][j] = 0;
		} else if (npcItemHp[i][j][1] > npcItemHp[i][j][0]
				&& npcItemHp[i][j][0] > 0) {
			npcItemActNum[i][j] = 1;
			npcItemActFra[i][j] = (short) ((npcItemHp[i][j][1] - npcItemHp[i][j][0]) / (npcItemHp[i][j][1] / 3));
		} else if (npcItemHp[i][j][0] <= 0) {
			npcItemActNum[i][j] = 2;
		}

		// A state change overrides the frame just computed, so the first draw in a new state shows
		// frame 0.
		if (npcItemActNumTemp[i][j] != npcItemActNum[i][j]) {
			npcItemActNumTemp[i][j] = npcItemActNum[i][j];
			npcItemActFra[i][j] = 0;
		}

		// A state with no animation for this id falls back to state 0.
		if (npcItemActNum[i][j] < npcItem[ID].length) {
			actNum = npcItemActNum[i][j];
		} else {

			npcItemActNum[i][j] = 0;
			actNum = 0;
		}

		// 死亡
		if (npcItemActNum[i][j] == 2) {
			if (npcItemActFra[i][j] < npcItem[ID][actNum].length - 1) {

				// 死亡首帧触发效果
				if (npcItemActFra[i][j] == 0) {
					// Runs once, while the counter is still 0, because the step below always moves
					// it past 0. It only runs when the destroyed animation has more than one
					// frame.
					buildingsOver[ID]++;
					if(ID<9){
						if(ID==6){
							GameCanvas.impl_pts(j * unit + unit / 2, i
									* unit + unit / 2);
						}
						GameCanvas.setRockScreen(1);
					}
					else{
						GameCanvas.setRockScreen(2);
						GameCanvas.moneyUp(75);
					}
					
				}
				// Frame 0 advances at once so the trigger above cannot repeat; later frames wait
				// for isRef.
				if (isRef || npcItemActFra[i][j] == 0) {
					frameIndex = npcItemActFra[i][j]++;
				} else {
					frameIndex = npcItemActFra[i][j];
				}

			} else {
				// After the last frame the counter is held there, so the ruin stays on screen.
				frameIndex = npcItemActFra[i][j] = (short) (npcItem[ID][actNum].length - 1);
			}

			picNum = npcItem[ID][actNum][frameIndex].length / 3;
			if (picNum > 0) {
				if (npcItemActNum[i][j] >= 0) {
					for (int picIndex = 0; picIndex < picNum; picIndex++) {
						int objNum = picIndex * 3;
						int x = j * unit
								+ npcItem[ID][actNum][frameIndex][objNum + 1]
								+ unit / 2;
						int y = i * unit
								+ npcItem[ID][actNum][frameIndex][objNum + 2]
								+ unit / 2;
						g
								.drawImage(
										MapInfo.allImage[npcItem[ID][actNum][frameIndex][objNum]],
										x- leftTopX, y - leftTopY,3);
						
						// On the first frame of the first picture, show_cts fires when
						// T.getRandom(2) returns 1.
						if (frameIndex == 0) {
							if (objNum == 0) {
								if (T.getRandom(2) == 1) {
									GameCanvas.show_cts(x, y);
								}
							}
						}
						// Ids 9 and above cover a 2x2 block: this cell, the one above and the two
						// to their right; all become open and the box dead.
						if (ID < 9) {
							moveSpaceTemp[i][j] = 1;
							moveCollides[j][i][4] = COLLIDES_DEAD;
						} else {
							moveSpaceTemp[i][j] = 1;
							moveSpaceTemp[i-1][j] = 1;
							moveSpaceTemp[i][j+1] = 1;
							moveSpaceTemp[i-1][j+1] = 1;
							moveCollides[j][i][4] = COLLIDES_DEAD;
						}
					}
				}
			}
		}
		// 稀血
		else if (npcItemActNum[i][j] == 1) {
			// The damaged state has no animation: the frame comes only from the hit-point ratio,
			// wrapped to 0 if too large.
			if (npcItemActFra[i][j] < npcItem[ID][actNum].length) {
				frameIndex = npcItemActFra[i][j];// 无动画
			} else {
				npcItemActFra[i][j] = 0;
				frameIndex = 0;
			}

			picNum = npcItem[ID][actNum][frameIndex].length / 3;
			if (picNum > 0) {
				if (npcItemActNum[i][j] >= 0) {
					for (int picIndex = 0; picIndex < picNum; picIndex++) {
						int objNum = picIndex * 3;
						int x = j * unit
								+ npcItem[ID][actNum][frameIndex][objNum + 1]
								+ unit / 2;
						int y = i * unit
								+ npcItem[ID][actNum][frameIndex][objNum + 2]
								+ unit / 2;
						g
								.drawImage(
										MapInfo.allImage[npcItem[ID][actNum][frameIndex][objNum]],
										x- leftTopX, y - leftTopY,3);

						// 阻挡判断
						if (ID < 9) {
							moveSpaceTemp[i][j] = 9;
						} else {
							moveSpaceTemp[i][j] = 9;
							moveSpaceTemp[i-1][j] = 9;
							moveSpaceTemp[i][j+1] = 9;
							moveSpaceTemp[i-1][j+1] = 9;
						}
						int xCollides = j * unit + npcItem[ID][actNum][0][4]
								+ unit / 2;
						int yCollides = i * unit + npcItem[ID][actNum][0][5]
								+ unit / 2;
						int wCollides = MapInfo.allImage[npcItem[ID][actNum][0][3]]
								.getWidth();
						int hCollides = MapInfo.allImage[npcItem[ID][actNum][0][3]]
								.getHeight();
						xCollides = xCollides - wCollides / 2;
						yCollides = yCollides - hCollides / 2;
						moveCollides[j][i][0] = (short) (xCollides+moveCollidesOffset);
						moveCollides[j][i][1] = (short) (yCollides+moveCollidesOffset);
						moveCollides[j][i][2] = (short) (wCollides-moveCollidesOffset*2);
						moveCollides[j][i][3] = (short) (hCollides-moveCollidesOffset*2);
						moveCollides[j][i][4] = COLLIDES_LIVE;
						moveCollides[j][i][5] = (short) ID;
					}
				}
			}
		}
		// 满血
		else if (npcItemActNum[i][j] == 0) {
			// Full health loops its animation, advancing on isRef frames.
			if (npcItemActFra[i][j] < npcItem[ID][actNum].length) {
				if (isRef) {
					frameIndex = npcItemActFra[i][j]++;
				} else {
					frameIndex = npcItemActFra[i][j];
				}
			} else {
				npcItemActFra[i][j] = 0;
				frameIndex = 0;
			}
			picNum = npcItem[ID][actNum][frameIndex].length / 3;

			if (picNum > 0) {
				if (npcItemActNum[i][j] >= 0) {
					for (int picIndex = 0; picIndex < picNum; picIndex++) {
						int objNum = picIndex * 3;
						int x = j * unit
								+ npcItem[ID][actNum][frameIndex][objNum + 1]
								+ unit / 2;
						int y = i * unit
								+ npcItem[ID][actNum][frameIndex][objNum + 2]
								+ unit / 2;
						g
								.drawImage(
										MapInfo.allImage[npcItem[ID][actNum][frameIndex][objNum]],
										x- leftTopX, y - leftTopY,3);

						// 阻挡判断
						if (ID < 9) {
							moveSpaceTemp[i][j] = 9;
						} else {
							moveSpaceTemp[i][j] = 9;
							moveSpaceTemp[i-1][j] = 9;
							moveSpaceTemp[i][j+1] = 9;
							moveSpaceTemp[i-1][j+1] = 9;
						}
						int xCollides = j * unit + npcItem[ID][actNum][0][4]
								+ unit / 2;
						int yCollides = i * unit + npcItem[ID][actNum][0][5]
								+ unit / 2;
						int wCollides = MapInfo.allImage[npcItem[ID][actNum][0][3]]
								.getWidth();
						int hCollides = MapInfo.allImage[npcItem[ID][actNum][0][3]]
								.getHeight();
						xCollides = xCollides - wCollides / 2;
						yCollides = yCollides - hCollides / 2;
						moveCollides[j][i][0] = (short) (xCollides+moveCollidesOffset);
						moveCollides[j][i][1] = (short) (yCollides+moveCollidesOffset);
						moveCollides[j][i][2] = (short) (wCollides-moveCollidesOffset*2);
						moveCollides[j][i][3] = (short) (hCollides-moveCollidesOffset*2);
						moveCollides[j][i][4] = COLLIDES_LIVE;
						moveCollides[j][i][5] = (short) ID;
					}
				}
			}
		}

	}

	/**
	 * Indexes npcItemHp as [j][i], so callers pass the column first and then the row; the new
	 * state shows on the next drawNpcItem.
	 */
	public void goHurt(int hp, int i, int j) {
		npcItemHp[j][i][0] -= hp;
		GameCanvas.show_bts(i * unit + unit / 2, j * unit + unit / 2);
	}

	public int camera_x() {
		return leftTopX;
	}

	public int camera_y() {
		return leftTopY;
	}

	public void setLeftTopX(int leftTopX) {
		this.leftTopX = leftTopX;
	}

	public void setLeftTopY(int leftTopY) {
		this.leftTopY = leftTopY;
	}

	
	/**
	 * 仅绘制屏幕加缓冲范围内的图像
	 */
	
	public static void paintImageX(Graphics g,Image img, int x, int y,
			int anchor){
		
		// Draws only if T.TM.inclusionRect reports that a 1x1 box at (x,y) lies inside the screen
		// grown by bufferFixNum on every side.
		if(T.TM.inclusionRect(0-bufferFixNum, 0-bufferFixNum,
				ICanvas.sWidth+bufferFixNum*2,
				ICanvas.sHeight+bufferFixNum*2,
				x,y,1,1)){
			T.TP.paintImageX(g,img,x,y,anchor);
		}
	}
	/**
	 * Same margin test, also forwarding a transform.
	 */
	public static void paintImageX(Graphics g,Image img, int x, int y,
			int anchor, int transform){
		if(T.TM.inclusionRect(0-bufferFixNum, 0-bufferFixNum,
				ICanvas.sWidth+bufferFixNum*2,
				ICanvas.sHeight+bufferFixNum*2,
				x,y,1,1)){
			T.TP.paintImageX(g,img,x,y,anchor,transform);
		}
	}
	/**
	 * Same margin test, forwarding a frame and frame size to T.TP.paintImageX.
	 */
	public static void paintImageX(Graphics g,Image image,
			int x, int y,
			int frame,
			int imgw, int imgh){
		if(T.TM.inclusionRect(0-bufferFixNum, 0-bufferFixNum,
				ICanvas.sWidth+bufferFixNum*2,
				ICanvas.sHeight+bufferFixNum*2,
				x,y,1,1)){
			T.TP.paintImageX(g,image,x,y,frame,imgw,imgh);
		}
	}
	/**
	 * Same margin test, forwarding frame, frame size and transform.
	 */
	public static void paintImageX(Graphics g,Image image,
			int x, int y,
			int frame,
			int imgw, int imgh,
			int transform){
		if(T.TM.inclusionRect(0-bufferFixNum, 0-bufferFixNum,
				ICanvas.sWidth+bufferFixNum*2,
				ICanvas.sHeight+bufferFixNum*2,
				x,y,1,1)){
			T.TP.paintImageX(g,image,x,y,frame,imgw,imgh,transform);
		}
	}
}
