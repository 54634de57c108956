/*
 * Keeps a fixed pool of up to 300 Missile records, filled from the front, with count marking the
 * first free slot, plus the frame rows they animate from. load must run before scatter, because
 * each new record keeps a reference to frames[0]. scatter appends one record with a random
 * heading, speed, spin start and lifetime, and does nothing once all 300 slots are taken.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.graphics.TextureLoader;

/**
 * The coins. GameScreen moves, draws and picks them up; this class loads their art and drops them.
 */
public final class Missiles {
    public Image[][] frames = new Image[1][];
    public Missile[] missiles = new Missile[300];
    public int count;

    /** Row 0: the six frames of the coin's spin, 40 x 40. */
    public void load() {
        frames[0] = new Image[6];
        for (int i = 0; i < 6; i++) {
            frames[0][i] = TextureLoader.load("coin" + (i + 1) + ".png");
        }
    }

    /**
     * Drops one coin at x,y flying off in a random direction at 2..6 units per tick for 8..15
     * ticks (phase 0). One spin takes 12 ticks, started at a random frame.
     */
    public void scatter(float x, float y) {
        // A full pool loses the drop rather than overwriting a live record.
        if (count < missiles.length) {
            Missile m = new Missile();
            m.kind = 1;
            m.frames = frames[0];
            m.frameCount = 12;
            // nextInt(12) gives 0..11, a start anywhere within the 12-tick spin.
            m.frameIndex = GameActivity.random.nextInt(m.frameCount);
            m.x = x;
            m.y = y;
            // The angle is uniform over a full turn and speed lies in [2, 6); e.g. angle π/2 with
            // speed 4 gives vx ≈ 0 and vy = 4.
            double angle = GameActivity.random.nextDouble() * 2 * Math.PI;
            float speed = 2f + GameActivity.random.nextFloat() * 4f;
            m.vx = (float) (speed * Math.cos(angle));
            m.vy = (float) (speed * Math.sin(angle));
            m.phase = 0;
            // nextInt(8) yields 0..7, so the phase-0 timer runs 8..15 ticks.
            m.timer = 8 + GameActivity.random.nextInt(8);
            missiles[count] = m;
            count++;
        }
    }
}
