/*
 * Moves only by Npc.move, so it keeps its spawn velocity until it leaves the screen.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** Straight dive along dx, dy; one aimed shot as it passes y 160. */
public final class EnemyType1 extends Npc {
    public EnemyType1(Image[] frames, float x, float y, float dx, float dy, int variant) {
        super(frames, x, y, dx, dy, variant);
        health = 1;
        value = 100;
        coins = 2;
        radius = 24.0f;
    }

    @Override
    public void update(GameScreen g) {
        // Comparing y before and after the step fires exactly once, on the tick it crosses y 160
        // going down; a diver moving up never fires.
        float before = y;
        move();
        if (before < 160.0f && y >= 160.0f) {
            aim(g, bullet, 6.0f, 0.0f);
        }
    }
}
