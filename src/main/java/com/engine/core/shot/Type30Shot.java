package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** A spread shot flying along angle at SPEED, frames looping. */
public final class Type30Shot extends Shot {
    private final Image[] frames;

    public Type30Shot(Image[] frames, float x, float y, float angle, float extra) {
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.radius = extra;
        aim(angle, SPEED);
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
