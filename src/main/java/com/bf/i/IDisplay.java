/*
 * Owns the display, the off-screen buffer and the game-loop thread for the whole program. The
 * singleton is built when the class loads. It reads /bf_config.ini for a minimum screen size, a
 * key layout and an image flag, then creates AppCanvas, whose paint copies the buffer to the
 * screen. init must be called with the MIDlet before any screen is shown. It starts a thread that
 * runs the current ICanvas's keyAction, run and repaint on every tick. Platform key events become
 * IConstance bit masks under the singleton's lock, and the static key queries read them back.
 */
package com.bf.i;

import com.jalnotia.bf.tool.T;
import com.bf.midlet.TW_MIDlet;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IDisplay implements IConstance {
    /**
     * Constant for the "0" key code.
     */
    private static final int KEY_CODE_NUM0 = 48;
    /**
     * Constant for the "1" key code.
     */
    private static final int KEY_CODE_NUM1 = 49;
    /**
     * Constant for the "2" key code.
     */
    private static final int KEY_CODE_NUM2 = 50;
    /**
     * Constant for the "3" key code.
     */
    private static final int KEY_CODE_NUM3 = 51;
    /**
     * Constant for the "4" key code.
     */
    private static final int KEY_CODE_NUM4 = 52;
    /**
     * Constant for the "5" key code.
     */
    private static final int KEY_CODE_NUM5 = 53;
    /**
     * Constant for the "6" key code.
     */
    private static final int KEY_CODE_NUM6 = 54;
    /**
     * Constant for the "7" key code.
     */
    private static final int KEY_CODE_NUM7 = 55;
    /**
     * Constant for the "8" key code.
     */
    private static final int KEY_CODE_NUM8 = 56;
    /**
     * Constant for the "9" key code.
     */
    private static final int KEY_CODE_NUM9 = 57;

    /**
     * Constant for the "*" key code.
     */
    private static final int KEY_CODE_STAR = 42;
    /**
     * Constant for the "#" key code.
     */
    private static final int KEY_CODE_POUND = 35;

    /**
     * These codes, and the digit, star and pound codes above, are matched in getKeyMask before the
     * keyType tables, so they work in every layout.
     */
    private static final int KEY_CODE_SOFT_M = -8;

    private static final int KEY_CODE_SEND = -10;
    private static final int KEY_CODE_END = -11;

    /**
     * Layout 0 compares the raw key code with the MIDP game-action values themselves, not with the
     * result of getGameAction.
     */
    private static final int KEY_CODE_UP = Canvas.UP;
    private static final int KEY_CODE_DOWN = Canvas.DOWN;
    private static final int KEY_CODE_LEFT = Canvas.LEFT;
    private static final int KEY_CODE_RIGHT = Canvas.RIGHT;
    private static final int KEY_CODE_SELECT = Canvas.FIRE;
    private static final int KEY_CODE_SOFT_L = Canvas.GAME_A;
    private static final int KEY_CODE_SOFT_R = Canvas.GAME_B;

    /**
     * Key code constant for the D-UP type 1.
     */
    private static final int KEY_CODE_UP_TYPE1 = -1;
    /**
     * Key code constant for the D-DOWN type 1.
     */
    private static final int KEY_CODE_DOWN_TYPE1 = -2;
    /**
     * Key code constant for the D-LEFT type 1.
     */
    private static final int KEY_CODE_LEFT_TYPE1 = -3;
    /**
     * Key code constant for the D-RIGHT type 1.
     */
    private static final int KEY_CODE_RIGHT_TYPE1 = -4;
    /**
     * Key code constant for the select key type 1.
     */
    private static final int KEY_CODE_SELECT_TYPE1 = -5;
    /**
     * Key code constant for the left soft key type 1.
     */
    private static final int KEY_CODE_SOFT_L_TYPE1 = -6;
    /**
     * Key code constant for the right soft key type 1.
     */
    private static final int KEY_CODE_SOFT_R_TYPE1 = -7;

    /**
     * Key code constant for the D-UP type 2.
     */
    private static final int KEY_CODE_UP_TYPE2 = -1;
    /**
     * Key code constant for the D-DOWN type 2.
     */
    private static final int KEY_CODE_DOWN_TYPE2 = -6;
    /**
     * Key code constant for the D-LEFT type 2.
     */
    private static final int KEY_CODE_LEFT_TYPE2 = -2;
    /**
     * Key code constant for the D-RIGHT type 2.
     */
    private static final int KEY_CODE_RIGHT_TYPE2 = -5;
    /**
     * Key code constant for the select key type 2.
     */
    private static final int KEY_CODE_SELECT_TYPE2 = -20;
    /**
     * Key code constant for the left soft key type 2.
     */
    private static final int KEY_CODE_SOFT_L_TYPE2 = -21;
    /**
     * Key code constant for the right soft key type 2.
     */
    private static final int KEY_CODE_SOFT_R_TYPE2 = -22;

    /**
     * Chooses which direction and soft-key table getKeyMask uses. It is set from the third config
     * value.
     */
    private static final int KEY_TYPE_0 = 0;
    private static final int KEY_TYPE_1 = 1;
    private static final int KEY_TYPE_2 = 2;


    /**
     * Initialised before INSTANCE below, so the config read in the constructor can overwrite it.
     */
    private static int keyType = KEY_TYPE_0;

    /**
     * The config is read first because the AppCanvas constructor clamps the screen size to the
     * minimums it sets.
     */
    private IDisplay() {
        initStartConfig();
        canvas = new AppCanvas(this);
    }

    private void initStartConfig() {
        StringBuffer buff = new StringBuffer();
        InputStream inputs = null;
        try {
            inputs = getClass().getResourceAsStream("/bf_config.ini");
            byte[] bytes = new byte[inputs.available()];
            inputs.read(bytes);
            String str = new String(bytes);
            buff.append(str);
        } catch (Exception e) {
            // 读取失败时使用默认配置
        } finally {
            try {
                if (inputs != null) {
                    inputs.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        try {
            String str = buff.toString();
            // Expects four integers, each followed by a comma: minimum width, minimum height, key
            // layout and image flag. For example, "240,320,1,0," gives a 240x320 minimum and
            // layout 1, and sets T.isRGBCreatImage to false.
            if (!str.equals("")) {
                int minSw = 0;
                int minSh = 0;
                int _keyType = 0;
                int isRGB = 0;
                minSw = Integer.parseInt(str.substring(0, str.indexOf(",")));
                str = str.substring(str.indexOf(",") + 1);
                minSh = Integer.parseInt(str.substring(0, str.indexOf(",")));
                str = str.substring(str.indexOf(",") + 1);
                _keyType = Integer.parseInt(str.substring(0, str.indexOf(",")));
                str = str.substring(str.indexOf(",") + 1);
                isRGB = Integer.parseInt(str.substring(0, str.indexOf(",")));
                // Nothing is applied until all four values parse, so a malformed file keeps every
                // default and only logs the error.
                setMinSwh(minSw, minSh);
                keyType = _keyType;
                // Any value other than 0 leaves T.isRGBCreatImage as it was.
                if (isRGB == 0) {
                    T.isRGBCreatImage = false;
                }
            }
        } catch (Exception e) {
            T.log("initStartConfig error :" + e.getMessage());
        }
    }

    /**
     * Target length of one loop tick in milliseconds; 50 gives about 20 ticks a second.
     */
    private static int DELAY = 50; // frame delay in ms
    /**
     * Built during class loading, in declaration order. Fields declared after this line with an
     * initializer (trace, isRock, rockOffset) are assigned after the constructor runs. minSw and
     * minSh have no initializer, so the values the config sets survive.
     */
    private static final IDisplay INSTANCE = new IDisplay();

    public static void setFPS(int FPS) {
        if (FPS > 0) {
            // Uses integer division: 30 FPS gives 33 ms, and any rate above 1000 gives 0, which
            // the loop still turns into a 1 ms sleep. Zero or negative rates are ignored.
            DELAY = 1000 / FPS;
        }
    }

    public static void init(final MIDlet midlet) {
        INSTANCE.naviteDisplay = Display.getDisplay(midlet);
        // The loop thread is started only once; later calls only replace the Display.
        if (INSTANCE.EDT == null) {
            INSTANCE.EDT = new Thread() {
                public void run() {
                    INSTANCE.mainEDTLoop();
                }
            };
            INSTANCE.EDT.setPriority(Thread.NORM_PRIORITY + 1);
            INSTANCE.EDT.start();
        }
    }

    private Display naviteDisplay;
    private AppCanvas canvas;
    private ICanvas icanvas;
    private Thread EDT;

    private void hideNotify() {
        if (icanvas != null) {
            icanvas.hideNotify();
        }
    }

    private void showNotify() {
        if (icanvas != null) {
            icanvas.showNotify();
        }
    }

    private static String trace = "";
    private int debugColor = 0xFFFFFF;

    public static void debug(String msg) {
    }

    private void showDebug(Graphics g) {
    }

    public static void setCurrent(Displayable d) {
        INSTANCE.naviteDisplay.setCurrent(d);
    }

    /**
     * Reports whether no screen has been set yet.
     */
    boolean shouldEDTSleep() {
        if (icanvas == null) {
            return true;
        }
        return false;
    }

    private long time;
    private long fpsTime;

    private void mainEDTLoop() {
        try {
            // The loop never ends normally. Any exception from a screen ends it for good, after
            // one last flush.
            while (true) {
                long time1 = System.currentTimeMillis();
                if (icanvas != null) {
                    edtLoopImpl();
                }
                // time is the work part of the tick, before sleeping.
                time = System.currentTimeMillis() - time1;
                // Sleeps for whatever remains of DELAY, at least 1 ms. With DELAY 50, a 30 ms tick
                // sleeps 20 ms and a 70 ms tick sleeps 1 ms, so slow ticks lower the frame rate.
                Thread.sleep(Math.max(1, DELAY - time));
                // fpsTime is the full tick length, sleep included.
                fpsTime = System.currentTimeMillis() - time1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            debug(e.toString());
            flushGraphics();
        }
    }

    private long use;
    private long total;
    private int fps;
    private long updateDelay;

    /**
     * Keys are read before the update and the update runs before drawing, so each frame reflects
     * this tick's input. TW_MIDlet.playBg runs once per tick, after drawing.
     */
    private void edtLoopImpl() throws Exception {
        icanvas.keyAction();
        icanvas.run();
        icanvas.repaint();
        TW_MIDlet.playBg();
    }

    /**
     * Uses the platform's game-action mapping for a raw key code, independent of keyType.
     */
    public static int getGameAction(int keyCode) {
        return INSTANCE.canvas.getGameAction(keyCode);
    }

    private static int keyPressed;
    private static int keyHeld;
    private static int keyReleased;

    /**
     * Called from AppCanvas on the platform event thread. It is synchronized on the singleton, the
     * same lock the static key queries take. Events arriving before any screen is set are dropped.
     */
    private synchronized void keyPressed(int keyCode) {
        if (icanvas == null) {
            return;
        }
        int tmp = getKeyMask(keyCode);
        // The held bit stays set until release. The pressed bit accumulates until a query consumes
        // it.
        keyHeld |= tmp;
        keyPressed |= tmp;
    }

    private synchronized void keyReleased(int keyCode) {
        if (icanvas == null) {
            return;
        }
        int tmp = getKeyMask(keyCode);
        // Only the released key's bit leaves the held mask; other keys still held keep theirs.
        keyHeld &= ~tmp;
        tmp = getKeyMask(keyCode);
        keyReleased |= tmp;
    }

    /**
     * Reads both masks without the lock. Returns true while any press is pending or any key is
     * still held.
     */
    public static boolean isKeyAction() {
        if (keyPressed == 0 && keyHeld == 0) {
            return false;
        }
        return true;
    }

    /**
     * Consuming a press clears the whole pressed mask, not just the matching bits, so other keys
     * pressed in the same tick are lost too. A query for a key that was not pressed leaves the
     * mask alone.
     */
    public static boolean isKeyPressed(int key) {
        synchronized (INSTANCE) {
            boolean b = (keyPressed & key) != 0;
            if (b) {
                keyPressed = 0;
            }
            return b;
        }
    }

    public static boolean isKeyHeld(int key) {
        // Takes no lock and clears nothing, so it can be polled every tick while the key stays
        // down.
        return (key & keyHeld) != 0;
    }

    /**
     * Follows the same consume-everything rule as isKeyPressed, applied to the released mask.
     * Neither show method ever clears this mask.
     */
    public static boolean isKeyReleased(int key) {
        synchronized (INSTANCE) {
            boolean b = (keyReleased & key) != 0;
            if (b) {
                keyReleased = 0;
            }
            return b;
        }
    }

    /**
     * Returns 0 for any code not listed, which leaves every mask unchanged when OR-ed or AND-ed
     * in. Layouts disagree on codes: with keyType 1, code -5 gives KEY_SELECT, while with keyType
     * 2 it gives KEY_RIGHT.
     */
    private int getKeyMask(int keyCode) {
        int key = 0;
        switch (keyCode) {
            case KEY_CODE_NUM0:
                key = KEY_NUM0;
                break;
            case KEY_CODE_NUM1:
                key = KEY_NUM1;
                break;
            case KEY_CODE_NUM2:
                key = KEY_NUM2;
                break;
            case KEY_CODE_NUM3:
                key = KEY_NUM3;
                break;
            case KEY_CODE_NUM4:
                key = KEY_NUM4;
                break;
            case KEY_CODE_NUM5:
                key = KEY_NUM5;
                break;
            case KEY_CODE_NUM6:
                key = KEY_NUM6;
                break;
            case KEY_CODE_NUM7:
                key = KEY_NUM7;
                break;
            case KEY_CODE_NUM8:
                key = KEY_NUM8;
                break;
            case KEY_CODE_NUM9:
                key = KEY_NUM9;
                break;
            case KEY_CODE_STAR:
                key = KEY_STAR;
                break;
            case KEY_CODE_POUND:
                key = KEY_POUND;
                break;
            case KEY_CODE_SOFT_M:
                key = KEY_SOFT_MIDDLE;
                break;
            case KEY_CODE_END:
                key = KEY_END;
                break;
            case KEY_CODE_SEND:
                key = KEY_SEND;
                break;
            default:
                switch (keyType) {
                    case KEY_TYPE_0:
                        switch (keyCode) {
                            case KEY_CODE_UP:
                                key = KEY_UP;
                                break;
                            case KEY_CODE_DOWN:
                                key = KEY_DOWN;
                                break;
                            case KEY_CODE_LEFT:
                                key = KEY_LEFT;
                                break;
                            case KEY_CODE_RIGHT:
                                key = KEY_RIGHT;
                                break;
                            case KEY_CODE_SELECT:
                                key = KEY_SELECT;
                                break;
                            case KEY_CODE_SOFT_L:
                                key = KEY_SOFT_LEFT;
                                break;
                            case KEY_CODE_SOFT_R:
                                key = KEY_SOFT_RIGHT;
                                break;
                        }
                        break;
                    case KEY_TYPE_1:
                        switch (keyCode) {
                            case KEY_CODE_UP_TYPE1:
                                key = KEY_UP;
                                break;
                            case KEY_CODE_DOWN_TYPE1:
                                key = KEY_DOWN;
                                break;
                            case KEY_CODE_LEFT_TYPE1:
                                key = KEY_LEFT;
                                break;
                            case KEY_CODE_RIGHT_TYPE1:
                                key = KEY_RIGHT;
                                break;
                            case KEY_CODE_SELECT_TYPE1:
                                key = KEY_SELECT;
                                break;
                            case KEY_CODE_SOFT_L_TYPE1:
                                key = KEY_SOFT_LEFT;
                                break;
                            case KEY_CODE_SOFT_R_TYPE1:
                                key = KEY_SOFT_RIGHT;
                                break;
                        }
                        break;
                    case KEY_TYPE_2:
                        switch (keyCode) {
                            case KEY_CODE_UP_TYPE2:
                                key = KEY_UP;
                                break;
                            case KEY_CODE_DOWN_TYPE2:
                                key = KEY_DOWN;
                                break;
                            case KEY_CODE_LEFT_TYPE2:
                                key = KEY_LEFT;
                                break;
                            case KEY_CODE_RIGHT_TYPE2:
                                key = KEY_RIGHT;
                                break;
                            case KEY_CODE_SELECT_TYPE2:
                                key = KEY_SELECT;
                                break;
                            case KEY_CODE_SOFT_L_TYPE2:
                                key = KEY_SOFT_LEFT;
                                break;
                            case KEY_CODE_SOFT_R_TYPE2:
                                key = KEY_SOFT_RIGHT;
                                break;
                        }
                        break;
                }
                break;
        }
        return key;
    }

    /**
     * Size of the off-screen buffer, which can be larger than the physical screen when the config
     * minimums are larger.
     */
    public static int getWidth() {
        return INSTANCE.canvas.getScreenWidth();
    }

    public static int getHeight() {
        return INSTANCE.canvas.getScreenHeight();
    }

    public static void show() {
        // Returns to the current screen and clears held and pressed keys so no input carries over.
        // Does nothing if no screen has been set.
        if (INSTANCE.icanvas != null) {
            INSTANCE.naviteDisplay.setCurrent(INSTANCE.canvas);
            INSTANCE.keyHeld = 0;
            INSTANCE.keyPressed = 0;
        }
    }

    static void show(ICanvas canvas) {
        // Showing the screen that is already current changes nothing, including the key masks.
        if (INSTANCE.icanvas != canvas) {
            INSTANCE.icanvas = canvas;
            INSTANCE.naviteDisplay.setCurrent(INSTANCE.canvas);
            INSTANCE.keyHeld = 0;
            INSTANCE.keyPressed = 0;
        }
    }

    /**
     * Called at the end of each ICanvas.repaint. serviceRepaints waits until AppCanvas.paint has
     * copied the buffer, so the next frame is not drawn into the buffer while it is being shown.
     */
    static void flushGraphics() {
        if (INSTANCE.canvas != null) {
            INSTANCE.showDebug(INSTANCE.canvas.getGraphics());
        }
        INSTANCE.canvas.repaint();
        INSTANCE.canvas.serviceRepaints();
    }

    /**
     * Returns the Graphics of the off-screen buffer, not of the screen. It is the same object for
     * the life of the program, so its font and clip carry over between frames.
     */
    public static Graphics getGraphics() {
        return INSTANCE.canvas.getGraphics();
    }

    /**
     * Platform canvas that owns the off-screen buffer. It forwards key and visibility events to
     * the singleton and copies the buffer to the screen, shaken while isRock is set.
     */
    static class AppCanvas extends Canvas {
        private Image bufImage;
        private Graphics gfx;

        private int screen_width;
        private int screen_height;
        final IDisplay outer;

        AppCanvas(IDisplay display) {
            outer = display;
            // Shake length in ms. The field's own initializer (0) runs before this constructor
            // body, so 1000 is the value that stays.
            waitDelay = 1000;
            this.setFullScreenMode(true);
            this.repaint();
            // The size is read after switching to full screen and then raised to the config
            // minimums. A 176x208 display with minimums 240 and 320 gets a 240x320 buffer. That
            // buffer is drawn at the top-left, so its right and bottom edges fall off the screen.
            screen_width = this.getWidth();
            screen_height = this.getHeight();
            if (screen_width < minSw) {
                screen_width = minSw;
            }
            if (screen_height < minSh) {
                screen_height = minSh;
            }

            // Created once; every frame of every screen is drawn into this image.
            bufImage = Image.createImage(screen_width, screen_height);
            T.setWH(screen_width, screen_height);
            gfx = bufImage.getGraphics();

            // The small system font is set once on the buffer's Graphics and stays unless a screen
            // changes it.
            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                    Font.SIZE_SMALL);
            gfx.setFont(font);
        }

        public int getScreenWidth() {
            return screen_width;
        }

        private int getScreenHeight() {
            return screen_height;
        }

        protected void paint(Graphics g) {
            if (bufImage != null) {
                int _x = 0;
                int _y = 0;
                // While shaking, the buffer is drawn at a random offset derived from rockOffset.
                // The shake stops on the first paint more than waitDelay ms after setRockScr.
                if (isRock) {
                    _x = T.getRandom(rockOffset + 1);
                    _y = T.getRandom(rockOffset + 1);
                    waitTimeLast = System.currentTimeMillis();
                    if (waitTimeLast - waitTime > waitDelay) {
                        isRock = false;
                    }
                }
                T.cls(g);
                g.drawImage(bufImage, _x, _y, Graphics.TOP | Graphics.LEFT);
            }
        }

        private int waitDelay = 0;
        private long waitTime = 0;
        private long waitTimeLast = 0;

        /**
         * Marks the start of a shake; setRockScr calls it.
         */
        public void initWait() {
            waitTime = System.currentTimeMillis();
            waitTimeLast = System.currentTimeMillis();
        }

        public Graphics getGraphics() {
            return gfx;
        }


        protected void keyRepeated(int keyCode) {
            super.keyRepeated(keyCode);
        }

        /**
         * Key events go to the singleton, which turns them into masks. keyRepeated adds nothing to
         * any mask.
         */
        protected void keyPressed(int keyCode) {
            outer.keyPressed(keyCode);
        }

        protected void keyReleased(int keyCode) {
            outer.keyReleased(keyCode);
        }

        /**
         * Visibility changes reach the current screen through the singleton.
         */
        protected void hideNotify() {
            outer.hideNotify();
        }

        protected void showNotify() {
            outer.showNotify();
        }
    }

    /**
     * Shake state shared across the class: setRockScr sets isRock, and AppCanvas.paint clears it
     * when the shake time runs out.
     */
    public static boolean isRock = false;
    public static int rockOffset = 1;

    /**
     * Starts a shake, or restarts its timer if one is already running. The shake distance comes
     * from rockOffset.
     */
    public static void setRockScr(int rock) {
        isRock = true;
        INSTANCE.canvas.initWait();
    }

    private static int minSw;
    private static int minSh;

    /**
     * Affects the screen size only before AppCanvas is built, because the buffer size is fixed in
     * its constructor. The config reader calls it while the singleton is being built.
     */
    public static void setMinSwh(int w, int h) {
        minSw = w;
        minSh = h;
    }
}
