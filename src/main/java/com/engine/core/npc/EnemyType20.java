package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public final class EnemyType20 extends Npc {
    public EnemyType20(Image[] frames, float x, float y, float dx, float dy, int variant) {
    }

    @Override
    public void update(GameScreen g) {
    }

    @Override
    public void draw() {
    }
}
