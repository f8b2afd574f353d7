/*
 * Static toolkit shared by the game code: it renames the MIDP sprite transforms and Graphics
 * anchor combinations, defines text-mode, number-style and encoding codes, and keeps one shared
 * instance of each tool class plus a single Random. The screen size is global state that setWH
 * must fill before cls is used, since cls clears exactly that area. The remaining helpers print
 * log text and draw random numbers.
 */
package com.jalnotia.bf.tool;

import com.jalnotia.rain.tool.ColTool;
import com.jalnotia.rain.tool.MatTool;
import com.jalnotia.rain.tool.PicTool;
import com.jalnotia.rain.tool.StrTool;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class T {
	public static final int TRANS_NONE = Sprite.TRANS_NONE;
	public static final int TRANS_ROT90 = Sprite.TRANS_ROT90;
	public static final int TRANS_ROT180 = Sprite.TRANS_ROT180;
	public static final int TRANS_ROT270 = Sprite.TRANS_ROT270;
	
	public static final int TRANS_MIRROR = Sprite.TRANS_MIRROR;
	public static final int TRANS_MIRROR_ROT90 = Sprite.TRANS_MIRROR_ROT90;
	public static final int TRANS_MIRROR_ROT180 = Sprite.TRANS_MIRROR_ROT180;
	public static final int TRANS_MIRROR_ROT270 = Sprite.TRANS_MIRROR_ROT270;

	//==========================
	public static final int ANCHOR_CHV = Graphics.HCENTER | Graphics.VCENTER;
	public static final int ANCHOR_CHU = Graphics.HCENTER | Graphics.TOP;
	public static final int ANCHOR_CHD = Graphics.HCENTER | Graphics.BOTTOM;
	public static final int ANCHOR_CVL = Graphics.VCENTER | Graphics.LEFT;
	public static final int ANCHOR_CVR = Graphics.VCENTER | Graphics.RIGHT;
	public static final int ANCHOR_LU = Graphics.LEFT | Graphics.TOP;
	public static final int ANCHOR_RU = Graphics.RIGHT | Graphics.TOP;
	public static final int ANCHOR_LD = Graphics.LEFT | Graphics.BOTTOM;
	public static final int ANCHOR_RD = Graphics.RIGHT | Graphics.BOTTOM;

	//==========================
	public static final int STR_TNONE   = 0;
	public static final int STR_TCENTER = 1;
	public static final int STR_TSCROLL = 2;
	public static final int STR_TROCK = 4;

	public static final int STR_NUM01 = 0;
	public static final int STR_NUM02 = 1;
	public static final int STR_NUM03 = 2;
	public static final int STR_NUM04 = 3;
	public static final int STR_NUM05 = 4;

	//===Enc===============////////
	public static final int ENC_NONE 				= 0x0;
	public static final int ENC_1ENC 			=  0x1;
	public static final int ENC_2ENC 		= 0x2;
	public static boolean isRGBCreatImage = true;//是否可能使用RGB 创建 mutable image 

	//-------------------
	public static int sWidth, sHeight;

	public static void setWH(int sWidth, int sHeight) {
		T.sWidth = sWidth;
		T.sHeight = sHeight;
	}

	//-------------------
	public static ColTool TC = new ColTool();
	public static MatTool TM = new MatTool();
	public static PicTool TP = new PicTool();
	public static StrTool TS = new StrTool();

	public static void log(String str) {
		System.out.println(str);
	}

	public static void log_(String str) {
		System.out.print(str);
	}

	private static Random rand = new Random();

	/*
	 * 取得随机数begin - end 之间 包括begin
	 * 
	 * @param begin
	 *            int
	 * @param end
	 *            int
	 * @return int
	 */
	public static int getRandom(int begin, int end) {
		// Equal bounds return 0, not begin.
		if (Math.abs(begin - end) == 0)
			return 0;
		// The modulus is the span, so the result runs from begin up to but not including end:
		// getRandom(3, 7) is abs(r) % 4 + 3, giving 3 to 6.
		return Math.abs(rand.nextInt()) % Math.abs(end - begin) + begin;
	}

	/*
	 * 取得随机数0 - end 之间，不包括end
	 * 
	 * @param end
	 * 
	 *            int
	 * @return int
	 */

	public static int getRandom(int end) {
		// end must be nonzero, or the modulus throws ArithmeticException.
		return Math.abs(rand.nextInt()) % end;
	}

	

	public static void cls(Graphics g) {
		g.setColor(0, 0, 0);
		// Resets the clip to the whole screen first, so an earlier smaller clip cannot leave parts
		// of the screen uncleared.
		g.setClip(0, 0, sWidth, sHeight);
		g.fillRect(0, 0, sWidth, sHeight);

	}
	public static boolean isPhone() {
		boolean isP = true;
		return isP;
	}
}
