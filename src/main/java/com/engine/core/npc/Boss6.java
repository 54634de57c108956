package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class Boss6 extends Npc {
    public Boss6(Image[] frames, int variant) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
