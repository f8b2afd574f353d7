/*
 * Runs the startup splash and then the sound on/off prompt. loadingData loads the shared static
 * images and resets the counters, and it must run before the first paint because initData reads
 * the width of the bottom panel image. paint both draws and advances a two-state machine held in
 * logoStatus. In the logo phase, paint counts its own calls in imgSrc1Framec and then switches to
 * the sound phase, where the side panels slide in. keyAction acts only in the sound phase: it sets
 * both sound flags and hands over to the menu, and disingData releases the images.
 */
package com.bf.canvas;

import com.jalnotia.bf.tool.T;
import com.bf.i.ICanvas;
import com.bf.i.IConstance;
import com.bf.i.IDisplay;
import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameLogoCanvas extends ICanvas implements IConstance {
	// ! 路径
	private String path1 = "/pic/logo/";// Logo路径
	private String path2 = "/pic/other/";// 杂项路径

	// ! 常量
	public final int LOGO_PIC = 0;
	public final int LOGO_SOUND = 1;

	// ! 状态
	public int logoStatus;

	// ! 图片资源
	private static Image imageSrc1;// logo
	/**
	 * Images are static, so every instance shares them, and loadingImage reloads only the ones
	 * that disingData has set to null.
	 */
	private static Image imageSrc2;// 声音 middle
	private static Image imageSrc3;// 底部左右背景
	private static Image imageSrc4;// 是
	private static Image imageSrc5;// 否
	private static Image imageSrc6;// 动画logo;

	// !图片文件名
	private final String imgSrc1Path = "bflogo.png";
	private final String imgSrc2Path = "sound.png";
	private final String imgSrc3Path = "lrbg_sml.png";// logo lr bg
	private final String imgSrc4Path = "yes.png";
	private final String imgSrc5Path = "no.png";
	private final String imgSrc6Path = "dllogo.png";

	// ! 图片资源参数
	private int imgSrc1FrameW = 88;// frame w
	private int imgSrc1FrameH = 95;// frame h
	private int imgSrc1Frames = 50;// total frame
	/**
	 * Counts paint calls across both logo steps, from 0 up to imgSrc6Frames + imgSrc1Frames.
	 */
	private int imgSrc1Framec = 0;// now frame

	/**
	 * Current horizontal offset of the bottom panels; it starts at the panel image width and
	 * shrinks by imgSrc3Speed on each paint in the sound phase.
	 */
	private int imgSrc3W;// logo lr bg width
	private int imgSrc3Speed = 15;// logo lr bg speed

	private int imgSrc6Frames = 50;// total frame
	
	public void loadingData() {
		loadingImage();
		// Must follow loadingImage, because it reads the width of imageSrc3.
		initData();
	}

	public void disingData() {
		imageSrc1 = null;
		imageSrc2 = null;
		imageSrc3 = null;
		imageSrc4 = null;
		imageSrc5 = null;
		imageSrc6 = null;
		System.gc();
	}

	private void initData() {
		logoStatus = LOGO_PIC;

		// imgSrc1参数
		imgSrc1Framec = 0;

		// imgSrc3参数
		imgSrc3W = imageSrc3.getWidth();
	}

	private void loadingImage() {
		// logo
		if (imageSrc1 == null)
			imageSrc1 = T.TP.createImg(path1, imgSrc1Path);
		if (imageSrc2 == null)
			imageSrc2 = T.TP.createImg(path1, imgSrc2Path);
		if (imageSrc3 == null)
			imageSrc3 = T.TP.createImg(path2, imgSrc3Path);

		// other
		if (imageSrc4 == null)
			imageSrc4 = T.TP.createImg(path2, imgSrc4Path);
		if (imageSrc5 == null)
			imageSrc5 = T.TP.createImg(path2, imgSrc5Path);
		if (imageSrc6 == null)
			imageSrc6 = T.TP.createImg(path1, imgSrc6Path);
	}

	public void keyAction() {
		// 开启声音
		if (IDisplay.isKeyPressed(KEY_SOFT_LEFT)) {
			switch (logoStatus) {
			case LOGO_SOUND:
				TW_MIDlet.IS_SoundBG = true;
				TW_MIDlet.IS_SoundAU = true;
				TW_MIDlet.showGameMenuCanvas();
				break;
			}

			// This return happens in every state, so in the logo phase a left key press is simply
			// ignored.
			return;
		}
		// 关闭声音
		if (IDisplay.isKeyPressed(KEY_SOFT_RIGHT)) {
			switch (logoStatus) {
			case LOGO_SOUND:
				TW_MIDlet.IS_SoundBG = false;
				TW_MIDlet.IS_SoundAU = false;
				TW_MIDlet.showGameMenuCanvas();
				break;
			}

			return;
		}
	}

	/**
	 * Empty: all animation advances inside paint, so its speed follows the paint rate.
	 */
	public void run() {

	}

	public void paint(Graphics g) {
		// ! clear
		T.cls(g);

		// ! paint status
		switch (logoStatus) {
		case LOGO_PIC:
			// Counts 0 to 50 show imageSrc6 on white and counts 51 to 99 show imageSrc1 with the
			// 88x95 frame size, which is 51 and 49 paints. At 100 the state turns to LOGO_SOUND.
			if (imgSrc1Framec > imgSrc6Frames) {
				T.TP.paintImageX(g, imageSrc1, sWidth / 2, sHeight / 2, 0, imgSrc1FrameW, imgSrc1FrameH);
			} else {
				// clear white
				g.setClip(0, 0, sWidth, sHeight);
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, sWidth, sHeight);

				T.TP.paintImageX(g, imageSrc6, sWidth / 2, sHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			}

			imgSrc1Framec++;
			if (imgSrc1Framec >= imgSrc6Frames + imgSrc1Frames) {
				imgSrc1Framec = 0;
				logoStatus = LOGO_SOUND;
			}
			break;

		case LOGO_SOUND:
			// 声明框
			g.setColor(56, 56, 56);
			g.fillRect(1, 1, sWidth - 2, g.getFont().getHeight() + 2);
			T.TS.paintStringX_H(g, "温馨小贴士:关闭声音,将提升游戏的整体性能哟!", 2, 1, sWidth - 4, 0, 255, 0, 75, 101, 15,
					0, 0);

			int xl, yl, xr, yr;
			// 声音
			T.TP.paintImageX(g, imageSrc2, sWidth / 2, sHeight / 2 - imageSrc2.getHeight(),
					Graphics.HCENTER | Graphics.VCENTER);

			// 底部左边
			xl = imageSrc3.getWidth() / 2 - imgSrc3W;
			// Each panel sits 5 pixels above the bottom edge and starts pushed off by imgSrc3W:
			// the left one to the left, the mirrored right one to the right.
			yl = sHeight - 5 - imageSrc3.getHeight() / 2;

			// 底部右部
			xr = sWidth - imageSrc3.getWidth() / 2 + imgSrc3W;
			yr = sHeight - 5 - imageSrc3.getHeight() / 2;
			T.TP.paintImageX(g, imageSrc3, xl, yl, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
			T.TP.paintImageX(g, imageSrc3, xr, yr, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);
			// The left and right button images appear only once the slide has ended. For example,
			// a width of 60 gives offsets 60, 45, 30, 15 and 0, so they show on the fifth paint,
			// but keyAction already responds before then.
			if (imgSrc3W == 0) {
				T.TP.paintImageX(g, imageSrc4, xl + 0, yl, Graphics.HCENTER | Graphics.VCENTER);
				T.TP.paintImageX(g, imageSrc5, xr - 0, yr, Graphics.HCENTER | Graphics.VCENTER);
			}

			imgSrc3W -= imgSrc3Speed;
			// The clamp makes widths not divisible by 15 still end at 0; for example 50 steps to
			// 35, 20, 5, then -10, which becomes 0.
			if (imgSrc3W <= 0)
				imgSrc3W = 0;

			break;
		}
	}
}
