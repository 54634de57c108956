package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class AnimatedShot extends Shot {

    public AnimatedShot(Image[] frames, float x, float y, float dx, float dy) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
