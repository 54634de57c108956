/*
 * Like Type40Shot but with a life of 16, so drawFlame runs its frames and growth over two fewer
 * ticks; dy is the speed given to aim.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A flame flying along angle at speed dy; it grows and burns out after 16 ticks. */
public final class Type41Shot extends Shot {
    private final Image[] frames;

    public Type41Shot(Image[] frames, float x, float y, float angle, float dy, float extra) {
        super(x, y, extra);
        this.frames = frames;
        this.life = 16;
        aim(angle, dy);
    }

    @Override
    public void draw() {
        drawFlame(frames);
    }
}
