package com.jalnotia.rain.tool;

import com.jalnotia.bf.tool.T;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图片的读取与绘制。
 * 
 * 资源加密 ENC_2ENC (TW_MIDlet.initTData 登记): 资源文件里存的是 PNG 文件的字节逆序。
 * 登记过的文件按登记的长度读出, 再把字节倒过来还原成 PNG 创建图片;
 * 未登记的文件按普通 PNG 读取。
 * 
 * 帧图: 帧按行排列, 每行 图宽/帧宽 帧, 第 frame 帧在 (frame % 每行帧数, frame / 每行帧数) 格;
 * 绘制时 (x,y) 是帧的中心。
 * 每次绘制后剪裁区恢复为全屏 (同 StrTool)。
 */
public class PicTool {
	private Hashtable encLength = new Hashtable();

	/**
	 * 注册资源文件名与对应的长度
	 * 
	 * @param encType
	 *            加密方式, 只用到 T.ENC_2ENC
	 * @param names
	 *            {文件名, 长度, 文件名, 长度, ...}
	 */
	public void setEncryption(int encType, String[] names) {
		for (int i = 0; i < names.length; i += 2) {
			encLength.put(names[i], names[i + 1]);
		}
	}

	public Image createImg(String path, String name) {
		try {
			String len = (String) encLength.get(name);
			if (len == null) {
				return Image.createImage(path + name);
			}
			byte[] data = new byte[Integer.parseInt(len)];
			DataInputStream in = new DataInputStream(getClass().getResourceAsStream(path + name));
			in.readFully(data);
			in.close();
			for (int i = 0, j = data.length - 1; i < j; i++, j--) {
				byte b = data[i];
				data[i] = data[j];
				data[j] = b;
			}
			return Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			T.log("PicTool.java createImg() : " + path + name + " " + e);
			return null;
		}
	}

	public void paintImageX(Graphics g, Image img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor);
		g.setClip(0, 0, T.sWidth, T.sHeight);
	}

	public void paintImageX(Graphics g, Image img, int x, int y, int anchor, int transform) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
		g.setClip(0, 0, T.sWidth, T.sHeight);
	}

	public void paintImageX(Graphics g, Image img, int x, int y, int frame, int frameW, int frameH) {
		paintImageX(g, img, x, y, frame, frameW, frameH, T.TRANS_NONE);
	}

	public void paintImageX(Graphics g, Image img, int x, int y, int frame, int frameW, int frameH, int transform) {
		int cols = img.getWidth() / frameW;
		g.drawRegion(img, frame % cols * frameW, frame / cols * frameH, frameW, frameH, transform, x, y, T.ANCHOR_CHV);
		g.setClip(0, 0, T.sWidth, T.sHeight);
	}

	/**
	 * 用数字图绘制数字: 图中 0-9 横排一行, 每个数字宽 图宽/10; (x,y) 是左上角
	 * 
	 * @param space
	 *            数字之间的间距(可为负)
	 */
	public void paintNumberX(Graphics g, Image img, int number, int x, int y, int space) {
		paintNumberX(g, img, number, x, y, 0, space);
	}

	/**
	 * @param len
	 *            至少显示的位数, 不足时前面补 0
	 * @param space
	 *            数字之间的间距(可为负)
	 */
	public void paintNumberX(Graphics g, Image img, int number, int x, int y, int len, int space) {
		String s = String.valueOf(number);
		while (s.length() < len) {
			s = "0" + s;
		}
		int w = img.getWidth() / 10;
		for (int i = 0; i < s.length(); i++) {
			g.drawRegion(img, (s.charAt(i) - '0') * w, 0, w, img.getHeight(), T.TRANS_NONE, x + i * (w + space), y, T.ANCHOR_LU);
		}
		g.setClip(0, 0, T.sWidth, T.sHeight);
	}
}
