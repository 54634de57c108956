/*
 * Takes the speed dy before the angle, the reverse of Type40Shot's order. aim sets a fixed
 * velocity, and the picture changes every 3 ticks.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A wide wave flying along angle at speed dy, turned to it, frames looping. */
public final class Type50Shot extends Shot {
    private final Image[] frames;

    public Type50Shot(Image[] frames, float x, float y, float dy, float angle, float extra) {
        super(x, y, extra);
        this.frames = frames;
        aim(angle, dy);
    }

    @Override
    public void draw() {
        drawTurned(frame(frames, 3));
    }
}
