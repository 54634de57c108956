/*
 * Moves by its given velocity and derives the sprite's heading from it once.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A straight shot with its velocity given, frames looping, turned to its direction. */
public final class Type10Shot extends Shot {
    private final Image[] frames;

    public Type10Shot(Image[] frames, float x, float y, float dx, float dy, float extra) {
        super(x, y, extra);
        this.frames = frames;
        this.vx = dx;
        this.vy = dy;
        // atan2(dx, -dy) follows the 0-up, 90-right convention: dx 0, dy -10 gives 0, and dx 5, dy
        // 0 gives 90.
        this.angle = (float) Math.toDegrees(Math.atan2(dx, -dy));
    }

    @Override
    public void draw() {
        drawTurned(frame(frames, 2));
    }
}
