package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Boss4 extends Npc {
    public Boss4(Image[] frames, int variant) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
