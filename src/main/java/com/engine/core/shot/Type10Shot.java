package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** A straight shot with its velocity given, frames looping, turned to its direction. */
public final class Type10Shot extends Shot {
    private final Image[] frames;

    public Type10Shot(Image[] frames, float x, float y, float dx, float dy, float extra) {
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.vx = dx;
        this.vy = dy;
        this.angle = (float) Math.toDegrees(Math.atan2(dx, -dy));
        this.radius = extra;
    }

    @Override
    public void update(GameScreen g) {
        move();
    }

    @Override
    public void draw() {
        drawTurned(frame(frames, 2));
    }
}
