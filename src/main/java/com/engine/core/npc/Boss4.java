/*
 * Comes down through bossMove, then sways 130 px either side of x 240 while firing two timed
 * patterns.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Stage 4 boss: fast sway, aimed 5-way fans every 30 ticks, a ring of 16 every 100. */
public final class Boss4 extends Npc {
    public Boss4(Image[] frames, int variant) {
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(450);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.035f, 130.0f)) {
            return;
        }
        if (tick % 30 == 0) {
            // The bullet type alternates from fan to fan: tick 30 gives type 2, tick 60 type 1,
            // and so on.
            fan(g, (tick / 30) % 2 + 1, 5, 15.0f, 5.0f);
        }
        if (tick % 100 == 50) {
            // The start angle is fixed, so every ring goes out along the same 16 directions, 22.5
            // degrees apart.
            ring(g, 1, 16, 0.0f, 3.5f);
        }
    }
}
