package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Boss2 extends Npc {
    public Boss2(Image[] frames, int variant) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
