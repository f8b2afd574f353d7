/*
 * Draws translucent rectangles through Graphics.drawRGB, either in one flat ARGB colour or as an
 * alpha gradient. Each gradient method gets a small pixel buffer from its private builder and
 * stamps it across the rectangle in strips four pixels wide or high, so no buffer of the full
 * rectangle size is needed.
 */
package com.jalnotia.rain.tool;

import javax.microedition.lcdui.Graphics;

public class ColTool {

	//////////////////////////////////////////////////////////////
	///////////////////RGB///////////////////////
	//////////////////////////////////////////////////////////////

	/**
	 * 
	 * @param g
	 * @param alpha
	 *            0 --255
	 * @param R
	 *            0 --255
	 * @param G
	 *            0 --255
	 * @param B
	 *            0 --255
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */

	public final void drawRGBfillrect(Graphics g, int alpha, int R, int G,
			int B, int x, int y, int width, int height) {
		// Width times height pixels; all share the same ARGB value.
		int rgb_L = width * height;

		int[] rgbdata = new int[rgb_L];
		for (int i = 0; i < rgbdata.length; i++) {

			// Each channel is masked to 8 bits before packing, e.g. alpha 128, R 255, G 0, B 0
			// gives 0x80FF0000. Adding to the zero-filled array amounts to assignment.
			rgbdata[i] += (alpha << 24) & 0xff000000 | (R << 16) & 0xff0000
					| (G << 8) & 0xff00 | B & 0xff;
		}
		// With a scanlength of 0, every row reuses the first width entries.
		g.drawRGB(rgbdata, 0, 0, x, y, width, height, true);
	}

	public final void drawRGBVRect(Graphics g, int color, int x, int y,
			int width, int height) {
		int[] rgb = getRGBVColor(color, height);

		// Steps in 4-column strips; the last strip takes what is left, so a width of 10 draws
		// strips of 4, 4 and 2.
		for (int i = x; i < x + width; i += 4) {
			int nTemp = x + width - i;
			nTemp = nTemp > 4 ? 4 : nTemp;
			g.drawRGB(rgb, 0, 4, i, y, nTemp, height, true);
		}
	}

	/**
	 * Builds h rows of 4 identical pixels whose alpha equals the row index capped at 255, so the
	 * rectangle goes from transparent at the top to opaque from row 255 down.
	 */
	private final int[] getRGBVColor(int color, int h) {

		int RGB_L = h;
		int n_Rgb_Data = RGB_L * 4;
		int[] rgb = new int[n_Rgb_Data];

		for (int i = 0; i < RGB_L; i++) {
			int a = i;
			if (a > 255)
				a = 255;

			int col = color | (a << 24);
			rgb[i * 4] = col;
			rgb[i * 4 + 1] = col;
			rgb[i * 4 + 2] = col;
			rgb[i * 4 + 3] = col;
		}
		return rgb;
	}

	public final void drawRGBHRect(Graphics g, int color, int x, int y,int width, int height) {
		int[] rgb = getRGBHColor(color, width);
		// Steps in 4-row bands with scanlength width; a height of 6 draws bands of 4 and 2.
		for (int i = y; i < y + height; i += 4) {
			int nTemp = y + height - i;
			nTemp = nTemp > 4 ? 4 : nTemp;
			g.drawRGB(rgb, 0, width, x, i, width, nTemp, true);
		}
}

	/**
	 * Here h is the width: it builds 4 identical rows of h pixels. Alpha is 128 - (i - 127), so
	 * column 0 is 255, column 127 is 128 and column 255 onward is 0, fading from opaque on the
	 * left.
	 */
	private final int[] getRGBHColor(int color, int h) {

		int RGB_L = h;
		int n_Rgb_Data = RGB_L * 4;
		int[] rgb = new int[n_Rgb_Data];

		int a = -127;
		for (int i = 0; i < RGB_L; i++) {
			a = -127 + i;
			if (a > 128)
				a = 128;
			int col = color | ((128 - a) << 24);
			rgb[i] = col;
			rgb[i + RGB_L] = col;
			rgb[i + RGB_L * 2] = col;
			rgb[i + RGB_L * 3] = col;
		}

		return rgb;
	}

}
