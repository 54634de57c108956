package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** An enemy bullet flying straight, its frames looping, 3 ticks each. */
public final class AnimatedShot extends Shot {
    private final Image[] frames;

    public AnimatedShot(Image[] frames, float x, float y, float dx, float dy) {
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.vx = dx;
        this.vy = dy;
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
