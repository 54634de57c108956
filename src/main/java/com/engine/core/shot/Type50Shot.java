package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** A wide wave flying along angle at speed dy, turned to it, frames looping. */
public final class Type50Shot extends Shot {
    private final Image[] frames;

    public Type50Shot(Image[] frames, float x, float y, float dy, float angle, float extra) {
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.radius = extra;
        aim(angle, dy);
    }

    @Override
    public void update(GameScreen g) {
        move();
    }

    @Override
    public void draw() {
        drawTurned(frame(frames, 3));
    }
}
