/*
 * Moves along its spawn velocity and alternates two volleys in a 100-tick cycle.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/**
 * Big slow tank with 15 health: keeps dx, dy; every 50 ticks fires, in turn, an aimed 3-way fan
 * and a 5-bullet spread straight down.
 */
public final class EnemyType30 extends Npc {
    public EnemyType30(Image[] frames, float x, float y, float dx, float dy, int variant) {
        super(frames, x, y, dx, dy, variant);
        health = 15;
        value = 1000;
        coins = 10;
        radius = 42.0f;
    }

    @Override
    public void update(GameScreen g) {
        move();
        if (tick % 100 == 25) {
            // At cycle tick 25: three aimed bullets 12 degrees apart, of the variant's bullet
            // type.
            fan(g, bullet, 3, 12.0f, 5.0f);
        } else if (tick % 100 == 75) {
            for (int i = 0; i < 5; i++) {
                // At cycle tick 75: five type-2 bullets at 160 to 200 degrees, centred on straight
                // down.
                shoot(g, 2, 160.0f + i * 10.0f, 4.0f);
            }
        }
    }
}
