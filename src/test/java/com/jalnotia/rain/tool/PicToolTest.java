/*
 * Tests image loading and frame painting. Each row of a table (folder, file, frame index, frame
 * width, frame height) is loaded and its frame painted, so a frame lying outside the image makes
 * drawRegion throw. The turret sheet's height is checked against its frame count. A hand-built 3x2
 * sheet with one colour per frame then shows that frames are numbered row by row and drawn centred
 * on the given point.
 */
package com.jalnotia.rain.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bf.EmuHarness;
import com.bf.effect.Fog4WarData;
import com.bf.effect.PropsTankData;
import com.bf.sprite.other.AMoveBox;
import com.bf.sprite.other.Turret;
import com.jalnotia.bf.tool.T;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PicToolTest {

	/** 按 TW_MIDlet 登记的长度表读出的图, 装得下游戏画到的最后一帧 (越界时 drawRegion 抛异常) */
	@Test
	public void registeredImagesHoldTheLastFrameTheGameDraws() throws Exception {
		EmuHarness.start();
		// Frame indices are the highest each image is drawn with; for example, the fog row uses
		// NUM - 1, its last frame.
		Object[][] uses = {
				{ "/pic/logo/", "bflogo.png", 0, 88, 95 },
				{ "/pic/menu/", "hallbg1Point.png", 2, 16, 18 },
				{ "/pic/other/", "tanks.png", 13, 42, 42 }, // 商店 MENU_1_3_18 - 5
				{ "/pic/effect/", PropsTankData.imgPath, 5 * 5 + 4, (int) PropsTankData.imgPath_FrameW, (int) PropsTankData.imgPath_FrameH },
				{ "/pic/effect/", Fog4WarData.imgPath, Fog4WarData.NUM - 1, (int) Fog4WarData.imgPath_FrameW, (int) Fog4WarData.imgPath_FrameH },
				{ "/pic/effect/", "crater_tank.png", 3, 58, 57 }, // AggBoss2
				{ "/pic/bullet/", "bullet_8.png", 0, 11, 167 },
				{ "/pic/spx/other/", AMoveBox.imgPath1, 7, AMoveBox.imgPath1_FrameW, AMoveBox.imgPath1_FrameH },
				{ "/pic/spx/other/", Turret.imgPath1, Turret.imgPath1_Frame - 1, Turret.imgPath1_FrameW, Turret.imgPath1_FrameH },
				{ "/pic/spx/agg/boss/", "aggboss2_1.png", 2, 110, 145 } };
		Graphics g = Image.createImage(320, 240).getGraphics();
		for (int i = 0; i < uses.length; i++) {
			Image img = T.TP.createImg((String) uses[i][0], (String) uses[i][1]);
			assertNotNull((String) uses[i][1], img);
			T.TP.paintImageX(g, img, 120, 160, ((Integer) uses[i][2]).intValue(), ((Integer) uses[i][3]).intValue(), ((Integer) uses[i][4]).intValue());
		}
		// 炮台的碰撞高取 图高 / 帧数: 帧竖排一列
		Image turret = T.TP.createImg("/pic/spx/other/", Turret.imgPath1);
		// Integer division: this holds only if the turret frames are stacked in one column and
		// each frame is exactly FrameH tall.
		assertEquals(Turret.imgPath1_FrameH, turret.getHeight() / Turret.imgPath1_Frame);
	}

	/** 帧按行排列: 每行 图宽/帧宽 帧, 超过一行的帧在下一行; (x,y) 是帧的中心 */
	@Test
	public void frameIndexPastTheFirstRowComesFromTheNextRow() throws Exception {
		EmuHarness.start();
		Image sheet = Image.createImage(30, 20); // 3 列 x 2 行, 每帧 10x10
		Graphics sg = sheet.getGraphics();
		for (int f = 0; f < 6; f++) {
			// Frame f gets colour 0x100000 * (f + 1), so frame 4 reads 0x500000.
			sg.setColor(0x100000 * (f + 1));
			// Column f % 3 and row f / 3 give frame 4 the cell at (10,10), the middle of the
			// second row.
			sg.fillRect(f % 3 * 10, f / 3 * 10, 10, 10);
		}
		Image out = Image.createImage(40, 40);
		Graphics g = out.getGraphics();
		g.setColor(0);
		// The black background makes unpainted pixels read 0.
		g.fillRect(0, 0, 40, 40);
		// Frame 4 lies past the 3-frame first row. Centred on (20,20), its 10x10 cell should cover
		// about 15..24, so (17,17) and (23,23) fall inside it and (13,20) falls outside.
		T.TP.paintImageX(g, sheet, 20, 20, 4, 10, 10);
		assertEquals(0x500000, rgb(out, 17, 17));
		assertEquals(0x500000, rgb(out, 23, 23));
		assertEquals(0, rgb(out, 13, 20));
	}

	private static int rgb(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		// The mask drops alpha so results compare as plain RGB.
		return px[0] & 0xffffff;
	}
}
