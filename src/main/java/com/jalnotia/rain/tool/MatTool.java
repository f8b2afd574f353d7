/*
 * Integer geometry helpers. getLine rasterises a segment into its list of pixel points, and the
 * two rectangle tests compare axis-aligned boxes given as x, y, width and height.
 */
package com.jalnotia.rain.tool;

public class MatTool {

	/**
	 * Bresenham walk along the longer axis, giving one point per step and |major delta| + 1 points
	 * ordered from (x1,y1) to (x2,y2). For (0,0) to (4,2) it yields (0,0), (1,0), (2,1), (3,1),
	 * (4,2). Equal deltas take the y-major branch, and identical endpoints give a single point.
	 */
	public  short[][] getLine(int x1, int y1, int x2, int y2) {
		short[][] line;
		int x, y;
		int flag;
		int dx, dy;
		int half;
		int error;

		boolean bRev = false;
		dx = x2 - x1;
		dy = y2 - y1;

		if (Math.abs(dy) < Math.abs(dx)) {

			// A backward walk is turned around by swapping the endpoints; bRev makes the loop fill
			// the array from its end, so the result still starts at the caller's first point.
			if (dx < 0) {
				bRev = true;
				int i = x1;
				x1 = x2;
				x2 = i;
				i = y1;
				y1 = y2;
				y2 = i;
				dx = -dx;
				dy = -dy;
			}
			if (dy < 0) {
				flag = -1;
			} else {
				flag = 1;
			}
			dy = Math.abs(dy);
			half = dx >> 1;
			error = 0;
			x = x1;
			y = y1;
			line = new short[dx + 1][2];
			for (int i = 0; i < dx; i++) {
				if (bRev) {
					line[dx - i][0] = (short) x;
					line[dx - i][1] = (short) y;
				} else {
					line[i][0] = (short) x;
					line[i][1] = (short) y;
				}
				x++;
				error += dy;
				// Once the accumulated minor delta passes half the major delta, the minor
				// coordinate steps by flag and the error is reduced by the major delta.
				if (error > half) {
					error -= dx;
					y += flag;
				}
			}
		} else {

			if (dy < 0) {
				bRev = true;
				int i = x1;
				x1 = x2;
				x2 = i;
				i = y1;
				y1 = y2;
				y2 = i;
				dx = -dx;
				dy = -dy;
			}
			if (dx < 0) {
				flag = -1;
			} else {
				flag = 1;
			}
			dx = Math.abs(dx);
			half = dy >> 1;
			error = 0;
			x = x1;
			y = y1;
			line = new short[dy + 1][2];
			for (int i = 0; i < dy; i++) {
				if (bRev) {
					line[dy - i][0] = (short) x;
					line[dy - i][1] = (short) y;
				} else {
					line[i][0] = (short) x;
					line[i][1] = (short) y;
				}
				y++;
				error += dx;
				if (error > half) {
					error -= dy;
					x += flag;
				}
			}
		}

		// The loop stops one point short, so the final endpoint is written here; after a swap
		// x2,y2 hold the caller's start, which belongs at index 0.
		if (bRev) {
			line[0][0] = (short) x2;
			line[0][1] = (short) y2;
		} else {
			line[line.length - 1][0] = (short) x2;
			line[line.length - 1][1] = (short) y2;
		}

		return line;
	}

	/**
	 * True when the rectangles overlap or merely touch, since edges compare inclusively:
	 * (0,0,10,10) and (10,0,5,5) count as intersecting.
	 */
	public  boolean intersectRect(int x1, int y1, int width1, int height1,
			int x2, int y2, int width2, int height2) {

		if (((y2 + height2) >= y1)
				&& (y2 <= (y1 + height1))
				&& ((x2 + width2) >= x1)
				&& (x2 <= (x1 + width1))) {
			return true;
		}
		return false;

	}

	/**
	 * True when the second rectangle lies wholly inside the first, with shared edges allowed.
	 */
	public  boolean inclusionRect(int x1, int y1, int width1, int height1,
			int x2, int y2, int width2, int height2) {

		if ((y2 >= y1) && ((y2 + height2) <= (y1 + height1)) && ((x2 >= x1))
				&& ((x2 + width2) <= (x1 + width1))) {
			return true;
		}
		return false;
	}

}
