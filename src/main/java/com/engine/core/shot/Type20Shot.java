/*
 * Flies along angle at the shared SPEED of 24 a tick, set once by aim; extra is its hit radius.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A heavy shot flying along angle at SPEED; it alternates frames[2] and [3] (the row has no [0], [1]). */
public final class Type20Shot extends Shot {
    private final Image[] frames;

    public Type20Shot(Image[] frames, float x, float y, float angle, float extra) {
        super(x, y, extra);
        this.frames = frames;
        aim(angle, SPEED);
    }

    @Override
    public void draw() {
        // 2 + (tick / 2) % 2 alternates frames 2 and 3 every 2 ticks, so the array needs at least
        // four entries.
        drawTurned(frames[2 + tick / 2 % 2]);
    }
}
