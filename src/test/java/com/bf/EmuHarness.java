/*
 * Boots the game MIDlet once per JVM inside a headless MicroEmulator and gives tests ways to drive
 * and inspect it. start launches the emulator only while TW_MIDlet.midlet is null, and the other
 * public helpers go through it first. Keys reach the current Canvas through its protected
 * keyPressed and keyReleased by reflection. screen reads the private icanvas field of IDisplay's
 * INSTANCE, and onEDT briefly swaps that same field to run test code on the game's own thread.
 * drawn and waitFor build on onEDT and on polling, so each wait ends with a timeout instead of
 * blocking forever.
 */
package com.bf;

import com.bf.db.GameConfig;
import com.bf.i.ICanvas;
import com.bf.i.IDisplay;
import com.bf.midlet.TW_MIDlet;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * 测试用: 如宿主一样用 MicroEmulator (Headless, --rms memory, 320x240) 启动 TW_MIDlet,
 * 同一 JVM 只启动一次; 按键经当前 Canvas 送入, 与手机按键同路。
 * MIDlet 由系统类加载器加载, 测试可直接读游戏的静态状态。
 */
public class EmuHarness {
	/** MicroEmulator 发出的键码 (bf_config.ini 的 keyType 1) */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_L = -6, SOFT_R = -7;

	/**
	 * synchronized so that two callers at once cannot launch a second emulator; once
	 * TW_MIDlet.midlet is set, later calls skip the launch and just return it.
	 */
	public static synchronized TW_MIDlet start() throws Exception {
		if (TW_MIDlet.midlet == null) {
			// The arguments keep records in memory, load the MIDlet through the system class
			// loader so tests share its static fields, and size the screen at 320x240.
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "320", "240", "com.bf.midlet.TW_MIDlet" });
		}
		return TW_MIDlet.midlet;
	}

	/** 清档后记已过关数 */
	public static GameConfig fresh(int layers) throws Exception {
		start();
		GameConfig gc = GameConfig.getInstance();
		// deldb runs before setGame_layer_suc, so the pass count is written after the wipe and is
		// not erased by it.
		gc.deldb();
		gc.setGame_layer_suc(layers);
		return gc;
	}

	/** 启动完成后 (不与启动的载入线程相撞) 载入主菜单, war 为真时进入指挥大厅 */
	public static TW_MIDlet menu(boolean war) throws Exception {
		final TW_MIDlet m = start();
		// Waits up to 20 s for a screen other than the loading canvas, so the menu switch below
		// does not collide with the startup loader.
		if (!waitFor(() -> screen() != null && screen() != m.loadingCanvas, 20000)) {
			throw new AssertionError("游戏未启动");
		}
		// The switch runs on the EDT because screen changes made from the test thread would race
		// the game.
		onEDT(() -> {
			if (war) {
				TW_MIDlet.showGameMenuCanvasWar();
			} else {
				TW_MIDlet.showGameMenuCanvas();
			}
		});
		// Both conditions are needed: the menu canvas must be current and isLoading must be false.
		if (!waitFor(() -> screen() == m.gameMenuCanvas && !TW_MIDlet.isLoading, 20000)) {
			throw new AssertionError("主菜单未显示");
		}
		return m;
	}

	/** 按下并松开一个键 */
	public static void press(int keyCode) throws Exception {
		// A zero-length hold still pauses 150 ms after the release.
		hold(keyCode, 0);
	}

	/** 按住一个键 ms 毫秒 */
	public static void hold(int keyCode, long ms) throws Exception {
		key("keyPressed", keyCode);
		Thread.sleep(ms);
		key("keyReleased", keyCode);
		// The pause after release gives the game loop time to handle the key before the next press
		// or assertion.
		Thread.sleep(150);
	}

	private static void key(String name, int keyCode) throws Exception {
		Canvas c = (Canvas) Display.getDisplay(TW_MIDlet.midlet).getCurrent();
		// The methods are protected on Canvas, so they are looked up there and made accessible;
		// invoke still dispatches to the current canvas's override, as a real key would.
		Method m = Canvas.class.getDeclaredMethod(name, new Class[] { int.class });
		m.setAccessible(true);
		m.invoke(c, new Object[] { new Integer(keyCode) });
	}

	/** 正在显示的游戏画面 (IDisplay 的 icanvas) */
	public static ICanvas screen() throws Exception {
		return (ICanvas) icanvas().get(display());
	}

	private static Object display() throws Exception {
		// INSTANCE is static, hence get(null).
		Field f = IDisplay.class.getDeclaredField("INSTANCE");
		f.setAccessible(true);
		return f.get(null);
	}

	private static Field icanvas() throws Exception {
		Field f = IDisplay.class.getDeclaredField("icanvas");
		f.setAccessible(true);
		return f;
	}

	/**
	 * 在游戏的 EDT 上执行 r 并等它做完: 游戏只在这条线程上画画面、换画面、改关卡数据,
	 * 测试线程同时去做会与它相撞 (共用的分页文字状态被写乱, EDT 因异常退出)。
	 * 做法是把 icanvas 暂换成一个画面, EDT 下一次调用它的 run() 时换回原画面再执行 r。
	 */
	public static void onEDT(final Runnable r) throws Exception {
		final Object display = display();
		final Field f = icanvas();
		final ICanvas[] back = new ICanvas[1];
		final Throwable[] failed = new Throwable[1];
		// Both flags are read and written only while holding the lock on this array.
		final boolean[] state = new boolean[2]; // 已开始, 已做完
		final ICanvas probe = new ICanvas() {
			public void keyAction() {
			}

			public void run() {
				synchronized (state) {
					state[0] = true;
				}
				try {
					// The real canvas goes back before r runs, so a screen change made inside r
					// stays in place.
					f.set(display, back[0]);
					r.run();
				} catch (Throwable t) {
					failed[0] = t;
				}
				synchronized (state) {
					state[1] = true;
				}
			}

			public void paint(Graphics g) {
			}
		};
		// Polled every 50 ms on the test thread: until the probe has started, each poll reinstalls
		// it if needed and remembers the canvas it replaced, so back[0] holds the latest real
		// screen.
		boolean done = waitFor(() -> {
			synchronized (state) {
				// EDT 换画面时可能盖掉了暂换的画面, 未开始就重新换上
				ICanvas c = (ICanvas) f.get(display);
				if (!state[0] && c != probe) {
					back[0] = c;
					f.set(display, probe);
				}
				return state[1];
			}
		}, 20000);
		// If 20 s pass without the probe finishing, the EDT never called run on the current
		// canvas.
		if (!done) {
			throw new AssertionError("EDT 未运行");
		}
		if (failed[0] != null) {
			throw new AssertionError(failed[0]);
		}
	}

	/** 把画面画到与屏幕同大、字体相同的画布上, 记下每次 drawString 的 {文字, x, y, 字体} */
	public static Vector drawn(final ICanvas c) throws Exception {
		final Vector drawn = new Vector();
		// The image matches the game screen size, and the clip below covers exactly that area.
		J2SEMutableImage img = new J2SEMutableImage(ICanvas.sWidth, ICanvas.sHeight);
		Graphics2D g2 = (Graphics2D) ((BufferedImage) img.getImage()).getGraphics();
		g2.setClip(0, 0, ICanvas.sWidth, ICanvas.sHeight);
		final Graphics g = new J2SEDisplayGraphics(g2, img) {
			// This override records each call in place of drawing text; other drawing still goes
			// to the off-screen image.
			public void drawString(String s, int x, int y, int a) {
				drawn.addElement(new Object[] { s, new Integer(x), new Integer(y), getFont() });
			}
		};
		// The game's own font is copied so that widths and heights measured from the record match
		// the real screen.
		g.setFont(IDisplay.getGraphics().getFont());
		// paint runs on the EDT for the same reason as onEDT itself: paged-text state is shared
		// with the game thread.
		onEDT(() -> c.paint(g));
		return drawn;
	}

	public interface Cond {
		/**
		 * Declared to throw so that lambdas can call reflective helpers such as screen.
		 */
		boolean ok() throws Exception;
	}

	/** 等到条件成立, 超时返回 false */
	public static boolean waitFor(Cond c, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before the deadline, so a condition that already holds returns
		// true even with ms 0; a late success may overshoot the deadline by one 50 ms sleep.
		while (!c.ok()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(50);
		}
		return true;
	}
}
