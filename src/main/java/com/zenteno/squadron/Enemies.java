/*
 * Holds up to 50 power-up items in a fixed array, with count as the number of slots filled. dropAt
 * appends at count. Each item keeps this holder in set and a frameIndex. frames has twelve
 * entries, four ships times three colours, filled by load.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.graphics.TextureLoader;

/**
 * The power-up items. GameScreen moves, bounces, draws and picks them up; this class loads their
 * art and drops them.
 */
public final class Enemies {
    public Image[] frames = new Image[12];
    public Enemy[] items = new Enemy[50];
    public int count;

    /** frames[(shipType - 1) * 3 + colour]: the three colours (bubbleState 0..2) of each ship. */
    public void load() {
        for (int ship = 1; ship <= 4; ship++) {
            for (int colour = 0; colour < 3; colour++) {
                frames[(ship - 1) * 3 + colour] =
                        TextureLoader.load("item" + ship + "_" + (colour + 1) + ".png");
            }
        }
    }

    /**
     * Drops one item at x,y: a random colour, moving at 3 units per tick in a random direction,
     * bouncing on the screen edges for 240 ticks (8 s) before it drifts away.
     */
    public void dropAt(float x, float y) {
        // When all 50 slots are taken, the drop is silently skipped.
        if (count < items.length) {
            Enemy e = new Enemy();
            e.set = this;
            e.kind = 0;
            e.frameIndex = GameActivity.random.nextInt(3);
            e.x = x;
            e.y = y;
            e.angle = (float) (GameActivity.random.nextDouble() * 2 * Math.PI);
            e.speed = 3f;
            e.vx = (float) (e.speed * Math.sin(e.angle));
            // Angle 0 gives vx 0 and vy -3, straight up the screen; angle π/2 gives vx 3 and vy 0.
            e.vy = (float) (-e.speed * Math.cos(e.angle));
            e.life = 240;
            items[count] = e;
            count++;
        }
    }
}
