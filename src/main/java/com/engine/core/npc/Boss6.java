/*
 * Comes down through bossMove, then runs a sweeping stream and a periodic ring off the tick
 * counted from arrival.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/**
 * Stage 6 boss: a stream sweeping 60 degrees either side of straight down, and a ring of 16
 * every 60 ticks.
 */
public final class Boss6 extends Npc {
    public Boss6(Image[] frames, int variant) {
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(550);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.02f, 110.0f)) {
            return;
        }
        if (tick % 3 == 0) {
            // The heading swings between 120 and 240 degrees, one full swing every 126 ticks or so
            // (2π / 0.05), with a bullet every 3 ticks.
            shoot(g, 2, 180.0f + 60.0f * (float) Math.sin(tick * 0.05f), 6.0f);
        }
        if (tick % 60 == 30) {
            // The start angle is the tick in degrees, so each ring is turned 60 degrees from the
            // one before.
            ring(g, 1, 16, tick, 3.0f);
        }
    }
}
