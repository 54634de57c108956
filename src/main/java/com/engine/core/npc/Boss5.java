package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Boss5 extends Npc {
    public Boss5(Image[] frames, int variant) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
