/*
 * Steps by Npc.move each tick and reverses its horizontal direction on a fixed schedule.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Zigzag down about its spawn x (dx flips every 40 ticks); fires straight down every 45 ticks. */
public final class EnemyType20 extends Npc {
    public EnemyType20(Image[] frames, float x, float y, float dx, float dy, int variant) {
        super(frames, x, y, dx, dy, variant);
        health = 2;
        value = 200;
        coins = 3;
        radius = 24.0f;
    }

    @Override
    public void update(GameScreen g) {
        // The first flip comes at tick 20 and then every 40, which centres the swing on the spawn
        // x: with dx 2 it moves 40 px either side.
        if (tick % 40 == 20) {
            dx = -dx;
        }
        move();
        // Checked after move, so the first shot comes at tick 45.
        if (tick % 45 == 0) {
            shoot(g, bullet, 180.0f, 5.0f);
        }
    }
}
