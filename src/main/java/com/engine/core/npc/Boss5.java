/*
 * Fires only after bossMove reports arrival; both patterns run off the tick counted from then.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/**
 * Stage 5 boss: a four-armed spiral every 6 ticks and a rapid aimed burst at the start of every
 * 90.
 */
public final class Boss5 extends Npc {
    public Boss5(Image[] frames, int variant) {
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(500);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.02f, 120.0f)) {
            return;
        }
        if (tick % 6 == 0) {
            // Four arms 90 degrees apart, turning 30 degrees between volleys (6 ticks times 5).
            ring(g, 1, 4, tick * 5.0f, 4.0f);
        }
        // Cycle ticks 0, 4, 8, 12 and 16 give five shots per 90 ticks. The first cycle has no tick
        // 0, because the count starts at 1.
        if (tick % 90 < 20 && tick % 4 == 0) {
            aim(g, 2, 8.0f, 0.0f);
        }
    }
}
