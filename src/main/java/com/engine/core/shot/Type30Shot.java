/*
 * aim sets the velocity once, at the shared SPEED. The picture changes every 2 ticks and is turned
 * to the heading; extra is the hit radius.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A spread shot flying along angle at SPEED, frames looping. */
public final class Type30Shot extends Shot {
    private final Image[] frames;

    public Type30Shot(Image[] frames, float x, float y, float angle, float extra) {
        super(x, y, extra);
        this.frames = frames;
        aim(angle, SPEED);
    }

    @Override
    public void draw() {
        drawTurned(frame(frames, 2));
    }
}
