package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** A heavy shot flying along angle at SPEED; it alternates frames[2] and [3] (the row has no [0], [1]). */
public final class Type20Shot extends Shot {
    private final Image[] frames;

    public Type20Shot(Image[] frames, float x, float y, float angle, float extra) {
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
        drawTurned(frames[2 + tick / 2 % 2]);
    }
}
