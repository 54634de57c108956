/*
 * Holds its fire until bossMove reports arrival, then times both patterns off the tick counted
 * from arrival.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Stage 1 boss: aimed 3-way bursts every 40 ticks and a 7-bullet downward fan every 90. */
public final class Boss1 extends Npc {
    public Boss1(Image[] frames, int variant) {
        // Starts at x 240, y -100 and comes down 2 a tick, so it reaches y 160 after 130 ticks.
        super(frames, 240.0f, -100.0f, 0.0f, 2.0f, variant);
        becomeBoss(300);
    }

    @Override
    public void update(GameScreen g) {
        if (!bossMove(0.02f, 120.0f)) {
            return;
        }
        if (tick % 40 == 0) {
            fan(g, bullet, 3, 10.0f, 6.0f);
        }
        if (tick % 90 == 45) {
            // Angles 150 to 210 in steps of 10, centred on straight down.
            for (int i = 0; i < 7; i++) {
                shoot(g, 2, 150.0f + i * 10.0f, 4.0f);
            }
        }
    }
}
