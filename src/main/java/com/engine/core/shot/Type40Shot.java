/*
 * The parameter dy is the speed handed to aim. A life of 18 makes move end the shot on its 18th
 * step, and drawFlame plays and grows its frames over those ticks.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A flame flying along angle at speed dy; it grows and burns out after 18 ticks. */
public final class Type40Shot extends Shot {
    private final Image[] frames;

    public Type40Shot(Image[] frames, float x, float y, float angle, float dy, float extra) {
        super(x, y, extra);
        this.frames = frames;
        this.life = 18;
        aim(angle, dy);
    }

    @Override
    public void draw() {
        drawFlame(frames);
    }
}
