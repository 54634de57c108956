package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Type10Shot extends Shot {

    public Type10Shot(Image[] frames, float x, float y, float dx, float dy, float extra) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
