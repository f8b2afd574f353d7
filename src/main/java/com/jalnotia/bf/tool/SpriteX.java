/*
 * Reads a sprite's frame, action and collision tables from a resource, then draws the current
 * frame of the current action centred on the sprite position. It reports collision boxes shifted
 * by that position. The three reads must run in file order. update steps the frame in a cycle, and
 * setAction resets it only when the action actually changes.
 */
package com.jalnotia.bf.tool;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 动画精灵(坦克)。
 * .sprite 文件由 DataInputStream 读取, 全部是 short(高位在前), 依次三张表, 每张表先写行数:
 *   帧表: 每帧 x, y, w, h —— 图片中的区域, 以精灵位置为中心绘制
 *   动作表(BF.ACTION_* 0-19): 每个动作先写序列长度, 再写帧表中的帧号
 *   碰撞表: 每块 x, y, w, h —— 相对精灵位置的碰撞块
 * 位置为屏幕坐标; update() 前进一帧, 末帧之后回到第0帧; 换动作时从第0帧开始。
 */
public class SpriteX {
	private Image image;
	private short[][] frames;
	private short[][] actions;
	private short[][] collides;
	private int x, y;
	private int action, frame;

	public SpriteX(String spritePath, Image image) throws IOException {
		this.image = image;
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream(spritePath));
		frames = read(in, 4);
		actions = read(in, 0);
		collides = read(in, 4);
		in.close();
	}

	// len为0时每行先读长度
	private static short[][] read(DataInputStream in, int len) throws IOException {
		// With len 4 each row holds x, y, w, h; with len 0 the row's own length comes first, so an
		// action stored as 3, 5, 6, 7 becomes {5, 6, 7}.
		short[][] t = new short[in.readShort()][];
		for (int i = 0; i < t.length; i++) {
			t[i] = new short[len > 0 ? len : in.readShort()];
			for (int j = 0; j < t[i].length; j++) {
				t[i][j] = in.readShort();
			}
		}
		return t;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setAction(int action) {
		if (this.action != action) {
			this.action = action;
			frame = 0;
		}
	}

	public int getFrame() {
		return frame;
	}

	public int getSequenceLength() {
		return actions[action].length;
	}

	public void update() {
		// With a sequence of 3, frames go 0, 1, 2, 0.
		frame = (frame + 1) % actions[action].length;
	}

	public void paint(Graphics g) {
		// The action row holds frame-table indices, so the drawn region is looked up indirectly.
		short[] f = frames[actions[action][frame]];
		g.drawRegion(image, f[0], f[1], f[2], f[3], T.TRANS_NONE, x, y, T.ANCHOR_CHV);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getCollidesCount() {
		return collides.length;
	}

	public int getCollidesX(int idx) {
		// A sprite at x 100 with a box offset of -10 gives 90.
		return x + collides[idx][0];
	}

	public int getCollidesY(int idx) {
		return y + collides[idx][1];
	}

	public int getCollidesWidth(int idx) {
		return collides[idx][2];
	}

	public int getCollidesHeight(int idx) {
		return collides[idx][3];
	}
}
