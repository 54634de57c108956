/*
 * Plays one frame row once at a fixed centre. update counts down the delay, then advances one
 * frame every ticksPerFrame calls and clears alive after the last frame. draw shows nothing during
 * the delay and otherwise centres the current image on x,y. draw may be called only while alive is
 * true, because frame then equals frames.length.
 */
package com.zenteno.squadron;

import com.engine.core.Image;

/**
 * One animation playing a row of Particles.frames once, centred at x,y: after `delay` ticks each
 * frame is shown for ticksPerFrame ticks; alive turns false after the last frame.
 */
public final class Particle {
    public boolean alive = true;
    private final Image[] frames;
    private final float x;
    private final float y;
    private int delay;
    private final int ticksPerFrame;
    private int frame;
    private int tick;

    Particle(Image[] frames, float x, float y, int delay, int ticksPerFrame) {
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.delay = delay;
        this.ticksPerFrame = ticksPerFrame;
    }

    public void update() {
        if (delay > 0) {
            delay--;
            return;
        }
        // Trace with three frames and ticksPerFrame 2: frame becomes 1 on the 2nd update after the
        // delay and 2 on the 4th; on the 6th it reaches 3 and alive turns false. A ticksPerFrame
        // of 0 or 1 advances a frame on every update.
        tick++;
        if (tick >= ticksPerFrame) {
            tick = 0;
            frame++;
            if (frame >= frames.length) {
                alive = false;
            }
        }
    }

    public void draw() {
        if (delay > 0) {
            return;
        }
        Image img = frames[frame];
        // Half the image size is subtracted so that x,y is the image's centre, not its top-left
        // corner.
        GameUtil.draw(img, x - img.size.width / 2f, y - img.size.height / 2f, -1);
    }
}
