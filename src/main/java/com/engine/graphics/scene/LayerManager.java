/*
 * Holds one alpha value for the flash. load must run before draw, because draw uses the Paint.
 * update must run once per tick for the 10-tick fade, and reset hides the flash at once.
 */
package com.engine.graphics.scene;

import android.graphics.Paint;

import com.engine.core.Graphics;

/**
 * A full-screen white flash drawn between the enemies and the shots: play() starts it at alpha
 * 0xdc, update() takes 0x16 off each tick, so it is gone after 10 ticks.
 */
public final class LayerManager {
    private static final int START_ALPHA = 0xdc;
    private static final int FADE_STEP = 0x16;

    private Paint paint;
    private int alpha;

    public void load() {
        paint = new Paint();
    }

    public void update() {
        // 220 falls in 22-unit steps to exactly 0; the clamp keeps alpha at 0 once it gets there.
        alpha = Math.max(0, alpha - FADE_STEP);
    }

    public void draw() {
        if (alpha > 0) {
            paint.setARGB(alpha, 255, 255, 255);
            Graphics.getInstance().canvas.drawRect(0, 0, 480, 800, paint);
        }
    }

    public void reset() {
        alpha = 0;
    }

    public void play() {
        alpha = START_ALPHA;
    }
}
