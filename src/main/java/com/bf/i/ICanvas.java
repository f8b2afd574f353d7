/*
 * Base class for every game screen. IDisplay's loop calls keyAction, run and repaint on the
 * current screen in that order each tick. repaint draws into IDisplay's off-screen buffer and then
 * flushes it to the display.
 */
package com.bf.i;

import javax.microedition.lcdui.Graphics;

public abstract class ICanvas implements IConstance {

    /**
     * Reading this loads IDisplay and builds its singleton, so these values are the clamped buffer
     * size, not raw device values.
     */
    public static final int sWidth = IDisplay.getWidth();
    public static final int sHeight = IDisplay.getHeight();

    public void show() {
        IDisplay.show(this);
        repaint();
    }

    public abstract void keyAction();

    public abstract void run();

    public void repaint() {
        Graphics g = IDisplay.getGraphics();
        paint(g);
        IDisplay.flushGraphics();
    }

    public abstract void paint(Graphics g);

    public void hideNotify() {
    }

    public void showNotify() {
    }

    public boolean isKeyPressed(int key) {
        return IDisplay.isKeyPressed(key);
    }

    public boolean isKeyHeld(int key) {
        return IDisplay.isKeyHeld(key);
    }
}
