package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Type20Shot extends Shot {

    public Type20Shot(Image[] frames, float x, float y, float angle, float extra) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
