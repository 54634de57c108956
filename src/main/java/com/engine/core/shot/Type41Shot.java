package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Type41Shot extends Shot {

    public Type41Shot(Image[] frames, float x, float y, float angle, float dy, float extra) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
