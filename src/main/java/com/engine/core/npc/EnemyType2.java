/*
 * Rotates its velocity vector by a fixed angle before each step, so its speed never changes.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/**
 * Curving flight: for its first 120 ticks the heading turns away from the side dx points to,
 * so a fighter entering down-right sweeps round to down-left. Aimed shot every 60 ticks.
 */
public final class EnemyType2 extends Npc {
    private final float turn;

    public EnemyType2(Image[] frames, float x, float y, float dx, float dy, int variant) {
        super(frames, x, y, dx, dy, variant);
        health = 2;
        value = 150;
        coins = 2;
        radius = 24.0f;
        // 0.012 radians a tick over 120 ticks totals 1.44 radians, about 82 degrees. A dx of 0
        // takes the negative turn.
        turn = dx > 0 ? 0.012f : -0.012f;
    }

    @Override
    public void update(GameScreen g) {
        // tick still runs 0 to 119 here, because move increments it afterwards, which gives
        // exactly 120 turns. With dx 3, dy 4 it starts about 37 degrees right of straight down and
        // ends about 45 degrees left.
        if (tick < 120) {
            float cos = (float) Math.cos(turn);
            float sin = (float) Math.sin(turn);
            float ndx = dx * cos - dy * sin;
            dy = dx * sin + dy * cos;
            dx = ndx;
        }
        move();
        if (tick % 60 == 30) {
            aim(g, bullet, 5.0f, 0.0f);
        }
    }
}
