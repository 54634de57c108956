package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class AngledShot extends Shot {

    public AngledShot(Image img, float x, float y, float dx, float dy, float angle, float extra) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
