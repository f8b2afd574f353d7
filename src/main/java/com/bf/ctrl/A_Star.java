/*
 * Finds a four-way path on the grid of move costs taken from GameCanvas.mc.moveSpaceTemp, where a
 * cost of 9 cannot be entered. initData must be called first to bind the grid and its size.
 * AAsterisk then resets the per-cell tables, expands the start and goes on recursively through
 * AAsterisk_t until the target is taken or no cell is left open. The result stays as parent
 * directions in openList, which getFather and showfather read to walk from a cell back to the
 * start.
 */
package com.bf.ctrl;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;

import javax.microedition.lcdui.Graphics;

public class A_Star {
	// 开启关闭列表
	private boolean[][] closeList; // ( 1,0-不需要 )但有可能评估过
	/**
	 * For each cell [y][x]: slot 0 is the open flag, 1 is g, 2 is h, 3 is f = g + h, and 4 is the
	 * parent direction (1 above, 2 below, 3 left, 4 right, 0 none).
	 */
	private int[][][] openList; // (0.需评估;1.g;2.h;3.f;4.father)

	// 开启，关闭列表记数
	private int openListLength = 0; // 长度记数
	private int closeListLength = 0;

	// 起始位置
	private int begin_x = 0;
	private int begin_y = 0;

	// 地图移动消耗
	private int mWidth;
	private int mHeight;
	private int[][] moveSpace;
	
	/**
	 * Rows are y and columns are x; mWidth is taken from the length of row 0.
	 */
	public void initData() {
		moveSpace = GameCanvas.mc.moveSpaceTemp;
		mWidth = moveSpace[0].length;
		mHeight = moveSpace.length;
	}

	private void addInCloseList(int x, int y) {
		closeList[y][x] = true;
		closeListLength++;
	}

	private void addInOpenList(int x, int y) {
		openList[y][x][0] = 1;
		openListLength++;
	}

	private void removeFromOpenList(int x, int y) {
		openList[y][x][0] = 0;
		openListLength--;
	}

	/**
	 * Off-grid, closed and cost-9 cells all block, while a cell that is already open does not.
	 */
	private boolean isBalk(int x, int y) {
		if (x < 0 || x >= mWidth || y < 0 || y >= mHeight) {
			return true;
		}
		if (closeList[y][x]) {
			return true;
		}
		// 9 为不可通行
		if (moveSpace[y][x] == 9) {
			return true;
		}
		return false;
	}

	private void setFather(int x, int y, int f) {
		openList[y][x][4] = f;
	}

	private void getGHF(int x, int y, int tx, int ty) {
		openList[y][x][1] = getG(x, y);
		openList[y][x][2] = getH(x, y, tx, ty);
		openList[y][x][3] = openList[y][x][1] + openList[y][x][2];
	}

	/**
	 * g is the parent's g plus this cell's cost; with no parent it is only the cell's own cost, so
	 * the start's cost is counted in every path. For example, a start cost of 1 and a neighbour
	 * cost of 2 give g = 3.
	 */
	private int getG(int x, int y) {
		switch (openList[y][x][4]) {
		case 1: // up
			return (openList[y - 1][x][1] + moveSpace[y][x]);
		case 2: // down
			return (openList[y + 1][x][1] + moveSpace[y][x]);
		case 3: // left
			return (openList[y][x - 1][1] + moveSpace[y][x]);
		case 4: // right
			return (openList[y][x + 1][1] + moveSpace[y][x]);
		default:
			return moveSpace[y][x];
		}
	}

	/**
	 * Manhattan distance, which fits moves limited to four directions.
	 */
	private int getH(int x, int y, int tx, int ty) {
		return (Math.abs(x - tx) + Math.abs(y - ty));
	}

	/**
	 * One search step: it closes the current cell, opens or re-parents its four neighbours, then
	 * recurses into the open cell with the lowest f. Each step adds one stack frame, so depth
	 * grows with the number of cells visited.
	 */
	private void AAsterisk_t(int ttx, int tty, int tx, int ty) {

		// Reaching the target returns before that cell is closed, so its parent stays in place; an
		// empty open list means the target cannot be reached.
		if ((ttx == tx && tty == ty) || (openListLength == 0)) {
			return;
		}

		removeFromOpenList(ttx, tty);
		addInCloseList(ttx, tty);

		// 处理周边
		if (!(isBalk(ttx + 1, tty))) {
			// A neighbour that is already open takes the current cell as parent only if that makes
			// its g strictly smaller; the same rule repeats for the other three sides.
			if (openList[tty][ttx + 1][0] == 0) {
				addInOpenList(ttx + 1, tty);
				setFather(ttx + 1, tty, 3);
				getGHF(ttx + 1, tty, tx, ty);
			} else if (openList[tty][ttx + 1][0] == 1) {
				// 比较
				if (openList[tty][ttx][1] + moveSpace[tty][ttx + 1] < openList[tty][ttx + 1][1]) {
					// 获得新的G
					setFather(ttx + 1, tty, 3);
					getGHF(ttx + 1, tty, tx, ty);
				}
			}
		}
		if (!(isBalk(ttx - 1, tty))) {
			if (openList[tty][ttx - 1][0] == 0) {
				addInOpenList(ttx - 1, tty);
				setFather(ttx - 1, tty, 4);
				getGHF(ttx - 1, tty, tx, ty);
			} else if (openList[tty][ttx - 1][0] == 1) {
				// 比较
				if (openList[tty][ttx][1] + moveSpace[tty][ttx - 1] < openList[tty][ttx - 1][1]) {
					// 获得新的G
					setFather(ttx - 1, tty, 4);
					getGHF(ttx - 1, tty, tx, ty);
				}
			}
		}
		if (!(isBalk(ttx, tty + 1))) {
			if (openList[tty + 1][ttx][0] == 0) {
				addInOpenList(ttx, tty + 1);
				setFather(ttx, tty + 1, 1);
				getGHF(ttx, tty + 1, tx, ty);
			} else if (openList[tty + 1][ttx][0] == 1) {
				// 比较
				if (openList[tty][ttx][1] + moveSpace[tty + 1][ttx] < openList[tty + 1][ttx][1]) {
					// 获得新的G
					setFather(ttx, tty + 1, 1);
					getGHF(ttx, tty + 1, tx, ty);
				}
			}
		}
		if (!(isBalk(ttx, tty - 1))) {
			if (openList[tty - 1][ttx][0] == 0) {
				addInOpenList(ttx, tty - 1);
				setFather(ttx, tty - 1, 2);
				getGHF(ttx, tty - 1, tx, ty);
			} else if (openList[tty - 1][ttx][0] == 1) {
				// 比较
				if (openList[tty][ttx][1] + moveSpace[tty - 1][ttx] < openList[tty - 1][ttx][1]) {
					// 获得新的G
					setFather(ttx, tty - 1, 2);
					getGHF(ttx, tty - 1, tx, ty);
				}
			}
		}

		// 寻找下一个最小的f值
		int bx = ttx;
		int by = tty;
		int minf = Integer.MAX_VALUE;
		// The scan runs row by row, so on a tie the first cell found keeps the lowest f. If no
		// cell is open, bx and by stay on the closed current cell and the next call stops because
		// the open list is empty.
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				if (openList[i][j][0] == 1) {
					if (minf > openList[i][j][3]) {
						minf = openList[i][j][3];
						bx = j;
						by = i;
					}
				}
			}
		}

		AAsterisk_t(bx, by, tx, ty);

	}

	long ttime;

	public void AAsterisk(int bx, int by, int tx, int ty) {
		begin_x = bx;
		begin_y = by;
		ttime = System.currentTimeMillis();
		// 初始化
		closeList = null;
		openList = null;
		closeList = new boolean[mHeight][mWidth];
		// New tables are built for every search, so state from an earlier call never carries over.
		openList = new int[mHeight][mWidth][5];

		closeListLength = 0;
		openListLength = 0;

		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				openList[i][j][0] = 0;
				// Starting g and h are filled for all cells, but only the open flag and the parent
				// code decide which cells belong to the search.
				openList[i][j][1] = moveSpace[i][j];
				openList[i][j][2] = (Math.abs(i - ty) + Math.abs(j - tx));
				openList[i][j][3] = openList[i][j][1] + openList[i][j][2];
				openList[i][j][4] = 0;

			}
		}
		// The start is opened here and closed below, so the open count ends equal to its free
		// neighbours; with none, the recursive call returns at once.
		addInOpenList(bx, by);

		// 处理周边
		if (!(isBalk(bx + 1, by))) {
			addInOpenList(bx + 1, by);
			setFather(bx + 1, by, 3); // 向左

			// 获得新的G
			getGHF(bx + 1, by, tx, ty);
		}
		if (!(isBalk(bx - 1, by))) {
			addInOpenList(bx - 1, by);
			setFather(bx - 1, by, 4); // 向右

			// 获得新的G
			getGHF(bx - 1, by, tx, ty);
		}
		if (!(isBalk(bx, by + 1))) {
			addInOpenList(bx, by + 1);
			setFather(bx, by + 1, 1); // 向上

			// 获得新的G
			getGHF(bx, by + 1, tx, ty);
		}
		if (!(isBalk(bx, by - 1))) {
			addInOpenList(bx, by - 1);
			setFather(bx, by - 1, 2); // 向下

			// 获得新的G
			getGHF(bx, by - 1, tx, ty);
		}

		removeFromOpenList(bx, by);
		addInCloseList(bx, by);

		int ttx = bx;
		int tty = by;
		int minf = Integer.MAX_VALUE;
		for (int i = 0; i < mHeight; i++) {
			for (int j = 0; j < mWidth; j++) {
				if (openList[i][j][0] == 1) {
					if (minf > openList[i][j][3]) {
						minf = openList[i][j][3];
						ttx = j;
						tty = i;
					}
				}
			}
		}

		// 递归搜索
		AAsterisk_t(ttx, tty, tx, ty);
		// Logs the elapsed milliseconds of the whole search.
		ttime = System.currentTimeMillis() - ttime;
		T.log("A* TIME: " + ttime);
	}

	// 返回父节点信息
	public int[] getFather(int x, int y) {
		// Returns the parent's coordinates, or (-1, -1) before any search, for the start, or for a
		// cell the search never reached, such as a blocked target. Calling it repeatedly from the
		// target walks the path back to the start.
		int[] father = new int[2];
		if (openList == null) {
			father[0] = -1;
			father[1] = -1;
			return father;
		}
		if (x == begin_x && y == begin_y) {
			father[0] = -1;
			father[1] = -1;
			return father;
		}
		switch (openList[y][x][4]) {
		case 1:
			father[0] = x;
			father[1] = y - 1;
			break;
		case 2:
			father[0] = x;
			father[1] = y + 1;
			break;
		case 3:
			father[0] = x - 1;
			father[1] = y;
			break;
		case 4:
			father[0] = x + 1;
			father[1] = y;
			break;
		default:
			father[0] = -1;
			father[1] = -1;
			break;
		}

		return father;
	}

	// 往开始地点的路线图
	public void showfather(Graphics g, int x, int y) {
		// Draws the path from (x, y) back toward the start by recursing through parents. Cells are
		// 42 pixels square and shifted by the camera, the start itself is not drawn, and a cell
		// with parent code 0 ends the walk.
		if (x == begin_x && y == begin_y) {
			return;
		}
		if (x == -1 || y == -1) {
			return;
		}
		g.setColor(0xffff00);
		g.fillArc(x * 42 - GameCanvas.mc.camera_x(), y * 42 - GameCanvas.mc.camera_y(), 5, 5, 0, 360);
		g.setColor(0xff0000);
		g.fillArc(x * 42 - GameCanvas.mc.camera_x(), y * 42 - GameCanvas.mc.camera_y(), 42, 42, 0, 360);

		if (openList == null) {
			return;
		}
		switch (openList[y][x][4]) {
		case 1:
			showfather(g, x, y - 1);
			break;
		case 2:
			showfather(g, x, y + 1);
			break;
		case 3:
			showfather(g, x - 1, y);
			break;
		case 4:
			showfather(g, x + 1, y);
			break;
		}
	}

}
