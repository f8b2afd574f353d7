/*
 * Tests the player tank sprite loaded by tank(). One test runs the fire action to its last frame
 * and paints it, then checks that the first collision box surrounds the sprite position and holds
 * only painted pixels. The other test checks that setting the same action again keeps the current
 * frame, while a different action restarts at frame 0.
 */
package com.jalnotia.bf.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bf.EmuHarness;
import com.bf.sprite.XmanSuper;
import com.bf.tool.BF;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteXTest {

	/** 如 Xman.intData 一样载入玩家坦克 */
	private static XmanSuper tank() throws Exception {
		EmuHarness.start();
		XmanSuper xs = new XmanSuper();
		xs.loadspxData(1);
		return xs;
	}

	/** 开火动作走到末帧; 碰撞块在坦克位置上, 且整块都在画出的坦克之内 */
	@Test
	public void fireRunsToLastFrameAndBoxIsWhereTankIsDrawn() throws Exception {
		XmanSuper xs = tank();
		xs.setPosition(100, 120);
		xs.setAction(BF.ACTION_U_FIRE);
		int n = 0;
		// The loop stops on the sequence's last frame. The cap of 50 ends an action that never
		// finishes, and the assert below fails then; it also fails if no update was needed.
		while (xs.getFrame() + 1 != xs.getSequenceLength() && n < 50) {
			xs.update();
			n++;
		}
		assertTrue(n > 0 && n < 50);

		Image img = Image.createImage(320, 240);
		xs.paint(img.getGraphics());
		int x = xs.getCollidesX(0), y = xs.getCollidesY(0);
		int w = xs.getCollidesWidth(0), h = xs.getCollidesHeight(0);
		// The strict comparisons require the position (100,120) to lie inside the box, not on its
		// edge.
		assertTrue(x < 100 && 100 < x + w && y < 120 && 120 < y + h);
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, x, y, w, h);
		for (int i = 0; i < rgb.length; i++) {
			// A new mutable MIDP image starts white, so a non-white pixel shows the tank was drawn
			// there; the mask ignores alpha.
			assertTrue((rgb[i] & 0xffffff) != 0xffffff);
		}
	}

	/** 每帧都会再设同一动作: 不重来; 换动作才从第0帧开始 */
	@Test
	public void newActionStartsAtFirstFrame() throws Exception {
		XmanSuper xs = tank();
		xs.setAction(BF.ACTION_L_HURT);
		xs.update();
		xs.update();
		xs.setAction(BF.ACTION_L_HURT);
		// Two updates move the frame from 0 to 2, and setting the same action again leaves it
		// there.
		assertEquals(2, xs.getFrame());
		xs.setAction(BF.ACTION_L_DEAD);
		assertEquals(0, xs.getFrame());
	}
}
