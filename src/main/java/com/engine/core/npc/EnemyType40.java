/*
 * Adds a sine nudge to y before each normal step.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Crosses from the side along dx, dy with a gentle up-down weave; aimed shot every 50 ticks. */
public final class EnemyType40 extends Npc {
    public EnemyType40(Image[] frames, float x, float y, float dx, float dy, int variant) {
        super(frames, x, y, dx, dy, variant);
        health = 1;
        value = 150;
        coins = 2;
        radius = 24.0f;
    }

    @Override
    public void update(GameScreen g) {
        // Summed over ticks, 1.5 sin(0.1 t) moves y about 15 px (1.5 / 0.1) either side of the
        // straight path, one weave every 63 ticks or so.
        y += 1.5f * (float) Math.sin(tick * 0.1f);
        move();
        if (tick % 50 == 20) {
            aim(g, bullet, 5.0f, 0.0f);
        }
    }
}
