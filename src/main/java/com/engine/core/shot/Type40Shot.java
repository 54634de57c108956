package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Type40Shot extends Shot {

    public Type40Shot(Image[] frames, float x, float y, float angle, float dy, float extra) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
