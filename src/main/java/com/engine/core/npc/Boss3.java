/*
 * Alternates two phases in a 180-tick cycle counted from arrival.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Stage 3 boss: a two-armed spiral for 120 ticks, then 60 ticks of aimed 5-way fans. */
public final class Boss3 extends Npc {
    public Boss3(Image[] frames, int variant) {
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(400);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.015f, 100.0f)) {
            return;
        }
        if (tick % 180 < 120) {
            if (tick % 4 == 0) {
                // Ticks 0 to 119 of each cycle fire two opposite bullets every 4 ticks, the pair
                // turning 28 degrees each time (4 ticks times 7).
                ring(g, 1, 2, tick * 7.0f, 4.0f);
            }
        } else if (tick % 20 == 0) {
            // The remaining 60 ticks fire fans at cycle ticks 120, 140 and 160, each of five
            // bullets 12 degrees apart.
            fan(g, 2, 5, 12.0f, 6.0f);
        }
    }
}
