/*
 * Comes down through bossMove, then fires a ring and an aimed shot on their own schedules, counted
 * from arrival.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Stage 2 boss: a turning ring of 12 every 50 ticks and an aimed shot every 20. */
public final class Boss2 extends Npc {
    public Boss2(Image[] frames, int variant) {
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(350);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.025f, 120.0f)) {
            return;
        }
        if (tick % 50 == 0) {
            // Twelve bullets 30 degrees apart, the first at tick times 3 degrees.
            ring(g, bullet, 12, tick * 3.0f, 4.0f);
        }
        if (tick % 20 == 10) {
            // Fires on ticks 10, 30, 50 and so on: one type-2 bullet straight at the player at
            // speed 7.
            aim(g, 2, 7.0f, 0.0f);
        }
    }
}
