/*
 * Text helpers for a J2ME Graphics canvas: string splitting and replacement, outlined text, and
 * three kinds of text box. The boxes are a horizontal marquee, a vertically auto-scrolling block
 * and a paged block, each with five slots whose state lives in parallel arrays indexed by
 * syncStatus 0-4. Each box method is called on every repaint. It rebuilds its layout only when the
 * trimmed text, position or size differs from what the slot holds; otherwise it advances its
 * timing or page state and redraws. The public colour overloads store colours in the slot and draw
 * with an outline through the eight-offset paintStringX; the plain overloads draw in the Graphics'
 * current colour. The marquee and vertical box set a clip and afterwards reset it to the full
 * T.sWidth by T.sHeight screen.
 */
package com.jalnotia.rain.tool;

import com.jalnotia.bf.tool.T;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * All box state is per instance, so two StrTool objects animate their slots independently.
 */
public class StrTool {
	/**
	 * 给定字符串是否含有分割字符实现字符串的分割
	 * 
	 * @param s
	 *            字符串
	 * 
	 * @param str
	 *            分割字符
	 * 
	 * @return 返回分割后的字符串组
	 */
	public String[] split(String s, String str) {
		// Walks delimiter hits from n. Each hit adds the text before it, which is empty when two
		// delimiters touch. Then it adds the tail after the last hit, or an empty string when the
		// input ends with a delimiter. Example: split("a,,b", ",") gives "a", "", "b"; split("a,",
		// ",") gives "a", ""; an empty s gives one empty string.
		Vector vs = new Vector();
		int length = str.length();
		int n = 0;
		while (s.indexOf(str, n) >= n) {
			int i = s.indexOf(str, n);
			if (i == n) {
				vs.addElement("");
			} else {
				vs.addElement(s.substring(n, i));
			}
			// Skips the whole delimiter, so a multi-character delimiter is consumed in one step.
			n = i + length;
		}
		if (n < s.length()) {
			vs.addElement(s.substring(n));
		} else {
			vs.addElement("");
		}
		String[] strs = new String[vs.size()];
		vs.copyInto(strs);
		return strs;
	}

	/**
	 * 字符串替换
	 * 
	 * @param src
	 *            原始字符串
	 * @param neetStr
	 *            目的字符串
	 * @param rep
	 *            替换字符串
	 * @return 返回替换后的字符串
	 */
	public String replace(String src, String neetStr, String rep) {
		// Splitting on neetStr and rejoining with rep puts rep wherever neetStr was, left to right
		// and non-overlapping. Example: replace("a--b--", "--", "+") yields pieces "a", "b", ""
		// and so "a+b+".
		Vector v = spit(src, neetStr);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.size(); i++) {
			sb.append(v.elementAt(i));
			// rep goes only between pieces, so n pieces get n - 1 copies.
			if (i != v.size() - 1) {
				sb.append(rep);
			}
		}
		return sb.toString();
	}

	/**
	 * 字符串分割
	 * 
	 * @param src
	 *            原始字串
	 * @param sp
	 *            分割字符
	 * @return 分割后的各段字符串
	 */
	private Vector spit(String src, String sp) {
		// Repeatedly takes the text before the first sp and drops it together with sp. The
		// remainder is always added last, so the result has one more piece than there were
		// matches.
		Vector v = new Vector();
		String s = src;
		String s2 = "";
		while (s.indexOf(sp) != -1) {
			s2 = s.substring(0, s.indexOf(sp));
			s = s.substring(s.indexOf(sp) + sp.length());
			v.addElement(s2);
		}
		v.addElement(s);
		return v;
	}

	/**
	 * Draws outlined text: the string in the second colour at all eight one-pixel neighbours, then
	 * in the first colour at (x, y). The fill must come last so it covers the inner edge of the
	 * outline. pos is passed straight to drawString as the anchor, and the Graphics colour is left
	 * at the first colour.
	 */
	public void paintStringX(Graphics g, String strShow, int x, int y, int r1,
			int g1, int b1, int r2, int g2, int b2, int pos) {
		g.setColor(r2, g2, b2);
		int pix = 1;
		g.drawString(strShow, x - pix, y - pix, pos);
		g.drawString(strShow, x, y - pix, pos);
		g.drawString(strShow, x + pix, y - pix, pos);
		g.drawString(strShow, x + pix, y, pos);
		g.drawString(strShow, x + pix, y + pix, pos);
		g.drawString(strShow, x, y + pix, pos);
		g.drawString(strShow, x - pix, y + pix, pos);
		g.drawString(strShow, x - pix, y, pos);
		g.setColor(r1, g1, b1);
		g.drawString(strShow, x, y, pos);
	}

	/********************************** 文字横屏,同屏异步滚动 *******************************************/
	final int MAX_SYNCSTATUS = 5;

	/**
	 * Each h* array holds one entry per syncStatus. The texts start as empty strings so the
	 * trim/equals check on the first call needs no null test.
	 */
	private String[] hTexts = { "", "", "", "", "" };
	private int[] hX = new int[MAX_SYNCSTATUS];
	private int[] hY = new int[MAX_SYNCSTATUS];
	private int[] hW = new int[MAX_SYNCSTATUS];
	private int[] hH = new int[MAX_SYNCSTATUS];
	/**
	 * Wait between steps in milliseconds. This class only reads it, so it stays 0 and the text
	 * moves on every call.
	 */
	private int[] hWaitDelay = new int[MAX_SYNCSTATUS];
	private long[] hWaitTime = new long[MAX_SYNCSTATUS];
	private long[] hWaitTimeLast = new long[MAX_SYNCSTATUS];
	/**
	 * Pixels the marquee moves per step.
	 */
	private int hWordSpeed = 3;
	/**
	 * Scroll offset in pixels: text is drawn at hX minus this, so -hW puts its left edge at the
	 * area's right edge.
	 */
	private int[] hWordStart = new int[MAX_SYNCSTATUS];

	private int[] hTextWidth = new int[MAX_SYNCSTATUS];
	private int[] hInR = new int[MAX_SYNCSTATUS];
	private int[] hInG = new int[MAX_SYNCSTATUS];
	private int[] hInB = new int[MAX_SYNCSTATUS];
	private int[] hOutR = new int[MAX_SYNCSTATUS];
	private int[] hOutG = new int[MAX_SYNCSTATUS];
	private int[] hOutB = new int[MAX_SYNCSTATUS];

	/**
	 * Whether the slot scrolls; decided from the text width on each reset, and forced on by the
	 * STR_TROCK bit.
	 */
	private boolean[] hIsRock = new boolean[MAX_SYNCSTATUS];

	/**
	 * Stores the inner (r1, g1, b1) and outline (r2, g2, b2) colours in the slot, then draws with
	 * the outline on.
	 */
	public void paintStringX_H(Graphics g, String strText, int x, int y, int w,
			int r1, int g1, int b1, int r2, int g2, int b2, int strStatus,
			int syncStatus) {
		hInR[syncStatus] = r1;
		hInG[syncStatus] = g1;
		hInB[syncStatus] = b1;
		hOutR[syncStatus] = r2;
		hOutG[syncStatus] = g2;
		hOutB[syncStatus] = b2;
		paintStringX_H(g, strText, x, y, w, true, strStatus, syncStatus);
	}

	/**
	 * Draws in the Graphics' current colour, with no outline.
	 */
	public void paintStringX_H(Graphics g, String strText, int x, int y, int w,
			int strStatus, int syncStatus) {
		paintStringX_H(g, strText, x, y, w, false, strStatus, syncStatus);
	}

	/**
	 * 文字横屏,同屏异步滚动
	 * 
	 * 调用方式:本函数自带delay等待函数,放在屏幕定时刷新event中，即可自动运行.
	 * 
	 * @param g
	 * @param strText
	 *            显示文字内容
	 * @param x
	 *            显示横屏文字的区域左上角X坐标
	 * @param y
	 *            显示横屏文字的区域左上角Y坐标
	 * @param w
	 *            显示横屏文字的区域宽度
	 * @param isINOUT
	 *            是否带外边框颜色绘制
	 * @param strStatus
	 *            bit2为1表示强制滚动显示
	 * @param syncStatus
	 *            同屏异步的标记(0-4), 如果本屏中有几处会播放横屏文字，则都需要调用到本函数,并且需要有不同的syncStatus
	 *            值
	 */
	private void paintStringX_H(Graphics g, String strText, int x, int y,
			int w, boolean isINOUT, int strStatus, int syncStatus) {
		// Layout is rebuilt only when the trimmed text or the area changes; otherwise the offset
		// carries on from the last call. A change of colour or strStatus alone does not restart
		// the marquee.
		if (!hTexts[syncStatus].trim().equals(strText.trim())
				|| hX[syncStatus] != x
				|| hY[syncStatus] != y
				|| hW[syncStatus] != w){
			hTexts[syncStatus] = strText.trim();
			hX[syncStatus] = x;
			hY[syncStatus] = y;
			hW[syncStatus] = w;
			hH[syncStatus] = g.getFont().getHeight();
			// Restart off the right edge: the first draw lands at x + w.
			hWordStart[syncStatus] = -hW[syncStatus];
			hWaitTime[syncStatus] = System.currentTimeMillis();
			hTextWidth[syncStatus] = g.getFont().stringWidth(
					hTexts[syncStatus]);
			// Only text wider than the area scrolls; narrower text is centred.
			if (hTextWidth[syncStatus] > hW[syncStatus]) {
				hIsRock[syncStatus] = true;
			} else {
				hIsRock[syncStatus] = false;
			}
		}

		// Nothing clears hIsRock before the next reset, so once forced it stays on for that text
		// and area.
		if ((strStatus & T.STR_TROCK) != 0) {
			hIsRock[syncStatus] = true;
		}

		if (hIsRock[syncStatus]) {// 是否移动
			// Example: w = 100 and text width 150 start at -100. After 84 steps of 3 the offset is
			// 152, at least 150, so the text has left on the left and restarts at -100.
			if (hWaitDelay[syncStatus] == 0) {
				hWordStart[syncStatus] = hWordStart[syncStatus] + hWordSpeed;
				if (hWordStart[syncStatus] >= hTextWidth[syncStatus]) {
					hWordStart[syncStatus] = -hW[syncStatus];
				}
			} else {
				// Timed path: steps at most once per hWaitDelay milliseconds, counted from the
				// last step or the reset.
				hWaitTimeLast[syncStatus] = System.currentTimeMillis();

				if ((hWaitTimeLast[syncStatus] - hWaitTime[syncStatus]) >= hWaitDelay[syncStatus]) {
					hWaitTime[syncStatus] = hWaitTimeLast[syncStatus];
					hWordStart[syncStatus] = hWordStart[syncStatus] + hWordSpeed;
					if (hWordStart[syncStatus] >= hTextWidth[syncStatus]) {
						hWordStart[syncStatus] = -hW[syncStatus];
					}
				}
			}
		}

		// The clip is one pixel wider on each side so the one-pixel outline at the area's edges
		// stays visible.
		g.setClip(hX[syncStatus] - 1, hY[syncStatus] - 1, hW[syncStatus] + 2,
				hH[syncStatus] + 2);
		if (isINOUT) {
			if (hIsRock[syncStatus]) {
				paintStringX(g, hTexts[syncStatus], hX[syncStatus]
						- hWordStart[syncStatus], hY[syncStatus],
						hInR[syncStatus], hInG[syncStatus], hInB[syncStatus],
						hOutR[syncStatus], hOutG[syncStatus], hOutB[syncStatus],T.ANCHOR_LU);
			} else {
				// Centred at x + w/2 - width/2; e.g. w = 100 and width 60 draw at x + 20.
				paintStringX(g, hTexts[syncStatus], hX[syncStatus] + hW[syncStatus]
						/ 2 - hTextWidth[syncStatus] / 2,hY[syncStatus], hInR[syncStatus], hInG[syncStatus],
						hInB[syncStatus], hOutR[syncStatus], hOutG[syncStatus],
						hOutB[syncStatus], T.ANCHOR_LU);
			}
		} else {
			if (hIsRock[syncStatus]) {
				g.drawString(hTexts[syncStatus], hX[syncStatus]- hWordStart[syncStatus], hY[syncStatus], T.ANCHOR_LU);
			} else {
				g.drawString(hTexts[syncStatus], hX[syncStatus]+ hW[syncStatus] / 2 - hTextWidth[syncStatus]/ 2, hY[syncStatus],T.ANCHOR_LU);
			}
		}

		// Sets the clip to the whole screen rather than restoring the caller's clip.
		g.setClip(0, 0, T.sWidth, T.sHeight);
	}

	/********************************** 文字横屏,同屏异步滚动 *******************************************/

	/********************************** 文字竖屏,同屏异步滚动 *******************************************/

	private String[] vText = { "", "", "", "", "" };
	/**
	 * Serves first as the line count that sizes vLines, then as the fill index; after a reset it
	 * equals the vLines length.
	 */
	private int[] vLineCount = new int[MAX_SYNCSTATUS];
	private String[][] vLines = new String[MAX_SYNCSTATUS][];
	private int[] vX = new int[MAX_SYNCSTATUS];
	private int[] vY = new int[MAX_SYNCSTATUS];
	private int[] vW = new int[MAX_SYNCSTATUS];
	private int[] vH = new int[MAX_SYNCSTATUS];
	/**
	 * Vertical scroll offset in pixels, subtracted from every line's y.
	 */
	private int[] vLineStart = new int[MAX_SYNCSTATUS];
	/**
	 * Offset at which scrolling stops: total text height minus area height, zero or negative when
	 * the text fits.
	 */
	private int[] vLineEnd = new int[MAX_SYNCSTATUS];
	/**
	 * The three delays double as the states of the scroll cycle and are recognised by value, so
	 * they must stay distinct. The cycle is a 3000 ms pause at the top, a step every 100 ms, then
	 * a 5000 ms pause at the bottom.
	 */
	private int vDelayTop = 3000;
	private int vDelayBottom = 5000;
	private int vDelayMid = 100;
	private int[] vWaitDelay = new int[MAX_SYNCSTATUS];
	private long[] vWaitTime = new long[MAX_SYNCSTATUS];
	private long[] vWaitTimeLast = new long[MAX_SYNCSTATUS];

	private int[] vInR = new int[MAX_SYNCSTATUS];
	private int[] vInG = new int[MAX_SYNCSTATUS];
	private int[] vInB = new int[MAX_SYNCSTATUS];
	private int[] vOutR = new int[MAX_SYNCSTATUS];
	private int[] vOutG = new int[MAX_SYNCSTATUS];
	private int[] vOutB = new int[MAX_SYNCSTATUS];

	/**
	 * Stores inner and outline colours in the slot, then draws with the outline on.
	 */
	public void paintStringX_V(Graphics g, String strText, int x, int y, int w,
			int h, int r1, int g1, int b1, int r2, int g2, int b2,
			int syncStatus) {
		vInR[syncStatus] = r1;
		vInG[syncStatus] = g1;
		vInB[syncStatus] = b1;
		vOutR[syncStatus] = r2;
		vOutG[syncStatus] = g2;
		vOutB[syncStatus] = b2;
		paintStringX_V(g, strText, x, y, w, h, true, syncStatus);
	}

	/**
	 * Draws in the Graphics' current colour, with no outline.
	 */
	public void paintStringX_V(Graphics g, String strText, int x, int y, int w,
			int h, int syncStatus) {
		paintStringX_V(g, strText, x, y, w, h, false, syncStatus);
	}

	/**
	 * 文字竖屏,同屏异步滚动 给定区域显示多行文本
	 * 
	 * @param g
	 * @param strText
	 *            显示文字内容
	 * @param x
	 *            显示竖屏文字区域X坐标
	 * @param y
	 *            显示竖屏文字区域Y坐标
	 * @param w
	 *            显示竖屏文字区域宽度
	 * @param h
	 *            显示竖屏文字区域高度
	 * @param isINOUT
	 *            是否带外边框颜色绘制
	 * @param syncStatus
	 *            同屏异步的标记(0-4), 如果本屏中有几处会播放竖屏文字，则都需要调用到本函数,并且需要有不同的syncStatus
	 *            值
	 */
	private void paintStringX_V(Graphics g, String strText, int x, int y, int w,
			int h, boolean isINOUT, int syncStatus) {
		int start = 0;
		// Same reset rule as the marquee, with the height included.
		if (!vText[syncStatus].trim().equals(strText.trim())
				|| vX[syncStatus] != x || vY[syncStatus] != y
				|| vW[syncStatus] != w
				|| vH[syncStatus] != h){
			vX[syncStatus] = x;
			vY[syncStatus] = y;
			vW[syncStatus] = w;
			vH[syncStatus] = h;
			vLineCount[syncStatus] = 0;
			vLineStart[syncStatus] = 0;
			vWaitTime[syncStatus] = System.currentTimeMillis();
			vWaitDelay[syncStatus] = vDelayTop;
			vText[syncStatus] = strText.trim();

			// The first pass only counts lines to size the array. The second pass must apply
			// exactly the same break rules, or its fills would run past the array. A '*' ends a
			// line and is dropped; otherwise a line breaks before the first character that makes
			// it wider than w, and the last character closes the final line.
			for (int i = 0; i < vText[syncStatus].length(); i++) {
				if (vText[syncStatus].charAt(i) == '*') {
					start = i + 1;
					vLineCount[syncStatus]++;
				} else {
					// A character that alone is wider than w produces an empty line before it,
					// since the cut happens while start == i.
					if (g.getFont().stringWidth(vText[syncStatus].substring(start,i + 1)) > vW[syncStatus]) {
						start = i;
						vLineCount[syncStatus]++;
					}
					// Text ending in '*' gets no extra empty line, because this branch is not
					// reached for '*'.
					if (i == vText[syncStatus].length() - 1) {
						vLineCount[syncStatus]++;
					}
				}
			}

			vLines[syncStatus] = new String[vLineCount[syncStatus]];
			vLineCount[syncStatus] = 0;

			start = 0;
			for (int i = 0; i < vText[syncStatus].length(); i++) {
				if (vText[syncStatus].charAt(i) == '*') {
					vLines[syncStatus][vLineCount[syncStatus]] = vText[syncStatus].substring(
							start, i);
					start = i + 1;
					vLineCount[syncStatus]++;
				} else {
					if (g.getFont().stringWidth(
							vText[syncStatus].substring(start, i + 1)) > vW[syncStatus]) {
						vLines[syncStatus][vLineCount[syncStatus]] = vText[syncStatus].substring(
								start, i);
						start = i;
						vLineCount[syncStatus]++;
					}
					if (i == vText[syncStatus].length() - 1) {
						vLines[syncStatus][vLineCount[syncStatus]] = vText[syncStatus].substring(start);
						vLineCount[syncStatus]++;
					}
				}
			}

			// Example: five lines of height 16 in h = 48 leave 80 - 48 = 32 pixels to scroll.
			vLineEnd[syncStatus] = vLineCount[syncStatus]* g.getFont().getHeight()- vH[syncStatus];
		}

		// vLines is still null only when no reset has run, as when the first call passes empty
		// text with x, y, w and h all 0.
		if (vLines[syncStatus] == null) {
			return;
		}
		g.setClip(vX[syncStatus], vY[syncStatus], vW[syncStatus], vH[syncStatus]);
		for (int i = 0; i < vLines[syncStatus].length; i++) {
			// The timer runs inside the line loop, so with no lines it never advances. After a
			// step vWaitTime moves forward, so later lines in the same call do not step again.
			vWaitTimeLast[syncStatus] = System.currentTimeMillis();
			if ((vWaitTimeLast[syncStatus] - vWaitTime[syncStatus]) >= vWaitDelay[syncStatus]) {
				vWaitTime[syncStatus] = vWaitTimeLast[syncStatus];
				// Leaving the top pause only switches to stepping; the first pixel moves on the
				// next 100 ms tick.
				if (vWaitDelay[syncStatus] == vDelayTop) {
					vWaitDelay[syncStatus] = vDelayMid;
				} else if (vWaitDelay[syncStatus] == vDelayMid) {
					vLineStart[syncStatus] = vLineStart[syncStatus] + 1;
				}

				// Text that fits has vLineEnd at most 0, so it passes from the top pause straight
				// to the bottom pause and never moves.
				if (vLineStart[syncStatus] >= vLineEnd[syncStatus]) {
					if (vWaitDelay[syncStatus] == vDelayMid) {
						vWaitDelay[syncStatus] = vDelayBottom;
					} else if (vWaitDelay[syncStatus] == vDelayBottom) {
						// After the bottom pause the block jumps back to the top and the cycle
						// repeats.
						vLineStart[syncStatus] = 0;
						vWaitDelay[syncStatus] = vDelayTop;
					}
				}
			}

			if (isINOUT) {
				// Line i sits i font heights below the area top, lifted by the scroll offset; the
				// clip hides whatever falls outside.
				paintStringX(g, vLines[syncStatus][i],
						vX[syncStatus],vY[syncStatus] - vLineStart[syncStatus]+ i* g.getFont().getHeight(),
						vInR[syncStatus], vInG[syncStatus],vInB[syncStatus], vOutR[syncStatus],
						vOutG[syncStatus], vOutB[syncStatus],T.ANCHOR_LU);
			} else {
				g.drawString(vLines[syncStatus][i],vX[syncStatus], vY[syncStatus] - vLineStart[syncStatus]+ i* g.getFont().getHeight(),T.ANCHOR_LU);
			}
		}

		g.setClip(0, 0, T.sWidth, T.sHeight);

	}

	/********************************** 文字竖屏,同屏异步滚动 *******************************************/

	/********************************** 多行文字显示,带翻页 *******************************************/

	private String[] pText = { "", "", "", "", "" };
	private int[] pLineCount = new int[MAX_SYNCSTATUS];
	private int[] pPageLines = new int[MAX_SYNCSTATUS];
	private int[] pPageCount = new int[MAX_SYNCSTATUS];
	private String[][] pLines = new String[MAX_SYNCSTATUS][];
	private int[] pCurPage = new int[MAX_SYNCSTATUS];
	private int[] pX = new int[MAX_SYNCSTATUS];
	private int[] pY = new int[MAX_SYNCSTATUS];
	private int[] pW = new int[MAX_SYNCSTATUS];
	private int[] pH = new int[MAX_SYNCSTATUS];

	private int[] pInR = new int[MAX_SYNCSTATUS];
	private int[] pInG = new int[MAX_SYNCSTATUS];
	private int[] pInB = new int[MAX_SYNCSTATUS];
	private int[] pOutR = new int[MAX_SYNCSTATUS];
	private int[] pOutG = new int[MAX_SYNCSTATUS];
	private int[] pOutB = new int[MAX_SYNCSTATUS];
	/**
	 * Pixels taken from w for the scroll bar when STR_TSCROLL is set.
	 */
	private int scrollbar = 5;

	/**
	 * Stores inner and outline colours in the slot, then draws with the outline on.
	 */
	public void paintStringX(Graphics g, String strText, int x, int y, int w,
			int h, int r1, int g1, int b1, int r2, int g2, int b2,
			int strStatus, int syncStatus) {
		pInR[syncStatus] = r1;
		pInG[syncStatus] = g1;
		pInB[syncStatus] = b1;
		pOutR[syncStatus] = r2;
		pOutG[syncStatus] = g2;
		pOutB[syncStatus] = b2;
		paintStringX(g, strText, x, y, w, h, true, strStatus, syncStatus);
	}

	/**
	 * Draws in the Graphics' current colour, with no outline.
	 */
	public void paintStringX(Graphics g, String strText, int x, int y, int w,
			int h, int strStatus, int syncStatus) {
		paintStringX(g, strText, x, y, w, h, false, strStatus, syncStatus);
	}

	/**
	 * 多行文字显示,带翻页(由showPage切换页面)
	 * 
	 * @param g
	 * @param strText
	 *            显示文字内容
	 * @param x
	 *            显示多行文字的区域左上角X坐标
	 * @param y
	 *            显示多行文字的区域左上角Y坐标
	 * @param w
	 *            显示多行文字的区域宽度
	 * @param h
	 *            显示多行文字的区域高度
	 * @param isINOUT
	 *            是否带外边框颜色绘制
	 * @param strStatus
	 *            显示状态: 0为一般,内容向屏幕左上内对齐显示. bit0为1表示w区域居中显示. bit1为1表示显示竖向滚动条.
	 * @param syncStatus
	 *            同屏异步的标记(0-4), 如果本屏中有几处会显示多行文字，则都需要调用到本函数,并且需要有不同的syncStatus
	 *            值
	 */
	private void paintStringX(Graphics g, String strText, int x, int y, int w,
			int h, boolean isINOUT, int strStatus, int syncStatus) {
		boolean isCenter = false;
		boolean isScroll = false;
		if ((strStatus & T.STR_TCENTER) != 0) {
			isCenter = true;
		}
		if ((strStatus & T.STR_TSCROLL) != 0) {
			isScroll = true;
		}

		// w is narrowed before the change check, so pW holds the text width without the bar, and
		// toggling STR_TSCROLL re-wraps the text.
		if (isScroll) {
			w = w - scrollbar;
		}

		// Any reset also returns to the first page.
		if (!pText[syncStatus].trim().equals(strText.trim())
				|| pX[syncStatus] != x
				|| pY[syncStatus] != y
				|| pW[syncStatus] != w
				|| pH[syncStatus] != h){
			pX[syncStatus] = x;
			pY[syncStatus] = y;
			pW[syncStatus] = w;
			pH[syncStatus] = h;
			pLineCount[syncStatus] = 0;
			pPageLines[syncStatus] = 0;
			pPageCount[syncStatus] = 0;
			pCurPage[syncStatus] = 0;

			pText[syncStatus] = strText.trim();

			int start = 0;
			// Same two-pass breaking as the vertical box: count first, then fill with identical
			// rules.
			for (int i = 0; i < pText[syncStatus].length(); i++) {
				if (pText[syncStatus].charAt(i) == '*') {
					start = i + 1;
					pLineCount[syncStatus]++;
				} else {
					if (g.getFont().stringWidth(
							pText[syncStatus].substring(start, i + 1)) > pW[syncStatus]) {
						start = i;
						pLineCount[syncStatus]++;
					}
					if (i == pText[syncStatus].length() - 1) {
						pLineCount[syncStatus]++;
					}
				}
			}

			pLines[syncStatus] = new String[pLineCount[syncStatus]];
			pLineCount[syncStatus] = 0;

			start = 0;
			for (int i = 0; i < pText[syncStatus].length(); i++) {
				if (pText[syncStatus].charAt(i) == '*') {
					pLines[syncStatus][pLineCount[syncStatus]] = pText[syncStatus].substring(
							start, i);
					start = i + 1;
					pLineCount[syncStatus]++;
				} else {
					if (g.getFont().stringWidth(
							pText[syncStatus].substring(start, i + 1)) > pW[syncStatus]) {
						pLines[syncStatus][pLineCount[syncStatus]] = pText[syncStatus].substring(
								start, i);
						start = i;
						pLineCount[syncStatus]++;
					}
					if (i == pText[syncStatus].length() - 1) {
						pLines[syncStatus][pLineCount[syncStatus]] = pText[syncStatus].substring(start);
						pLineCount[syncStatus]++;
					}
				}
			}

			// At least one line per page even when h is below one font height. Example: 7 lines, h
			// = 50, font height 16 give 3 lines per page and 7 / 3 = 2 plus 1 for the remainder,
			// so 3 pages.
			pPageLines[syncStatus] = pH[syncStatus]/ g.getFont().getHeight();
			if (pPageLines[syncStatus] == 0) {
				pPageLines[syncStatus]++;
			}
			pPageCount[syncStatus] = pLines[syncStatus].length / pPageLines[syncStatus];
			if (pLines[syncStatus].length % pPageLines[syncStatus] != 0) {
				pPageCount[syncStatus]++;
			}
		}

		if (pLines[syncStatus] == null) {
			return;
		}

		// Draws the current page. The last page may be short, so indices past the end are skipped.
		for (int i = 0; i < pPageLines[syncStatus]; i++) {
			if ((pCurPage[syncStatus] * pPageLines[syncStatus] + i) < pLines[syncStatus].length) {
				// Each line is centred on its own width within pW.
				if (isCenter) {
					if (isINOUT) {
						paintStringX(g,pLines[syncStatus][pCurPage[syncStatus] * pPageLines[syncStatus]+ i],
								pX[syncStatus]+ (pW[syncStatus]- g.getFont().stringWidth(pLines[syncStatus][pCurPage[syncStatus]* pPageLines[syncStatus]+ i]))/ 2,
								pY[syncStatus] + i* g.getFont().getHeight(), pInR[syncStatus],
								pInG[syncStatus], pInB[syncStatus],
								pOutR[syncStatus], pOutG[syncStatus],
								pOutB[syncStatus],T.ANCHOR_LU);
					} else {
						g.drawString(pLines[syncStatus][pCurPage[syncStatus]* pPageLines[syncStatus] + i],
								pX[syncStatus]+ (pW[syncStatus]- g.getFont().stringWidth(pLines[syncStatus][pCurPage[syncStatus]* pPageLines[syncStatus]+ i]))/ 2,
								pY[syncStatus]+ i* g.getFont().getHeight(),T.ANCHOR_LU);
					}
				} else {
					if (isINOUT) {
						paintStringX(g,pLines[syncStatus][pCurPage[syncStatus]* pPageLines[syncStatus]+ i],
								pX[syncStatus], pY[syncStatus] + i* g.getFont().getHeight(), pInR[syncStatus],
								pInG[syncStatus], pInB[syncStatus],pOutR[syncStatus], pOutG[syncStatus],pOutB[syncStatus],T.ANCHOR_LU);
					} else {
						g.drawString(pLines[syncStatus][pCurPage[syncStatus]* pPageLines[syncStatus] + i],
								pX[syncStatus],pY[syncStatus] + i* g.getFont().getHeight(),T.ANCHOR_LU);
					}
				}

			}

		}

		// The bar appears only with more than one page, drawn in the colour left by the text. Its
		// frame sits right of the text area, and the thumb top is curPage * h / pages. Example: h
		// = 50 and 3 pages give a thumb 16 + 2 = 18 high, with tops at 0, 16 and 33.
		if (isScroll) {
			if (pPageCount[syncStatus] > 1) {
				g.drawRect(pX[syncStatus] +pW[syncStatus],pY[syncStatus], scrollbar,pH[syncStatus]);
				g.fillRect(pX[syncStatus] +pW[syncStatus],pY[syncStatus] + (pCurPage[syncStatus] * pH[syncStatus])/ pPageCount[syncStatus],scrollbar,
						(pH[syncStatus] / pPageCount[syncStatus])+ (pH[syncStatus] % pPageCount[syncStatus]));
			}
		}
	}

	/**
	 * 加减翻页
	 * 
	 * @param syncStatus
	 *            同屏异步的标记(0-4), 与显示多行文字时使用的syncStatus值对应
	 * @param index
	 *            加减页面
	 * @return 翻过最后一页回到第一页时返回true
	 */
	public boolean showPage(int syncStatus, int index) {
		// Wraps to the ends rather than by modulo. With 3 pages, page 1 + 5 goes to 0 and returns
		// true, while page 0 - 1 goes to 2 and returns false. The new page shows on the next paint
		// of the same slot unless that paint resets it.
		pCurPage[syncStatus] = pCurPage[syncStatus] + index;
		if (pCurPage[syncStatus] >= pPageCount[syncStatus]) {
			pCurPage[syncStatus] = 0;
			return true;
		} else if (pCurPage[syncStatus] < 0) {
			pCurPage[syncStatus] = pPageCount[syncStatus] - 1;
			return false;
		}
		return false;
	}

	/********************************** 多行文字显示,带翻页 *******************************************/
}
