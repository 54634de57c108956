/*
 * Keeps its given velocity and has a hit radius of 0. The picture changes every 3 ticks, and the
 * heading stays at its default 0, so the sprite is never turned.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** An enemy bullet flying straight, its frames looping, 3 ticks each. */
public final class AnimatedShot extends Shot {
    private final Image[] frames;

    public AnimatedShot(Image[] frames, float x, float y, float dx, float dy) {
        super(x, y, 0F);
        this.frames = frames;
        this.vx = dx;
        this.vy = dy;
    }

    @Override
    public void draw() {
        drawTurned(frame(frames, 3));
    }
}
