/*
 * Runs a 240-tick cycle, counted from arrival, through three 80-tick attacks chosen by the cycle
 * tick t.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/**
 * Stage 7 boss: cycles every 240 ticks through a three-armed spiral, alternating rings and
 * aimed 7-way fans (80 ticks each).
 */
public final class Boss7 extends Npc {
    public Boss7(Image[] frames, int variant) {
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(600);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.03f, 130.0f)) {
            return;
        }
        int t = tick % 240;
        if (t < 80) {
            if (t % 3 == 0) {
                // Three arms 120 degrees apart, turning 24 degrees per volley (3 ticks times 8).
                ring(g, 1, 3, tick * 8.0f, 4.0f);
            }
        } else if (t < 160) {
            if (t % 20 == 0) {
                // Rings at cycle ticks 80, 100, 120 and 140, with bullets 18 degrees apart. The
                // rings at 100 and 140 are offset 9 degrees, half a gap, so their bullets fly
                // between those of the ring before.
                ring(g, bullet, 20, t % 40 == 0 ? 0.0f : 9.0f, 3.5f);
            }
        } else if (t % 16 == 0) {
            // Fans at cycle ticks 160, 176, 192, 208 and 224, each of seven bullets 10 degrees
            // apart.
            fan(g, 2, 7, 10.0f, 6.0f);
        }
    }
}
