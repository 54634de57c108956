/*
 * A one-way state drives it: hold stays -1 while it comes down, then counts ticks from the stop
 * onward.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/**
 * Gunship: comes down to y 200, holds there 120 ticks firing an aimed 3-way fan every 40 ticks,
 * then climbs away, speeding up.
 */
public final class EnemyType10 extends Npc {
    /** Ticks held at the stop; -1 until it gets there. */
    private int hold = -1;

    public EnemyType10(Image[] frames, float x, float y, float dx, float dy, int variant) {
        super(frames, x, y, dx, dy, variant);
        health = 3;
        value = 300;
        coins = 4;
        radius = 28.0f;
    }

    @Override
    public void update(GameScreen g) {
        // Checked before the step, so it halts at the first y of at least 200. A spawn at -50 with
        // dy 3 stops at y 202.
        if (hold < 0 && y >= 200.0f) {
            hold = 0;
        }
        if (hold >= 0) {
            hold++;
            // dx and dy are zeroed on every held tick. Fans go out at hold 10, 50 and 90, three in
            // all.
            if (hold < 120) {
                dx = 0;
                dy = 0;
                if (hold % 40 == 10) {
                    fan(g, bullet, 3, 15.0f, 5.0f);
                }
            } else {
                // dx stays 0 and dy falls by 0.1 a tick, so it climbs ever faster; move removes it
                // once it is above y -100.
                dy -= 0.1f;
            }
        }
        move();
    }
}
