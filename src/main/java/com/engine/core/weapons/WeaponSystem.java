/*
 * Turns the ship's type, bubble state and wing level into shots, one call to fire per game tick.
 * fire advances a tick counter shared by every pattern and picks a pattern from shipType * 10 +
 * bubbleState. On that pattern's cadence it calls row for parallel shots or fan for angled shots.
 * Both lay out n shots symmetrically and pass each one to shoot, which hands it to the
 * ProjectileManager in one of two call forms, chosen by projectile type.
 */
package com.engine.core.weapons;

import com.engine.core.shot.Type60Shot;
import com.zenteno.squadron.ProjectileManager;

/**
 * The ship's automatic fire: one weapon for each ship type (1..4) and bubbleState (0..2). Each
 * wingLevel (0..2, 3 for the crash's full power) adds streams. Shots leave 40 above the ship at
 * SPEED units a tick; the numbers after the type are the hit radii.
 */
public final class WeaponSystem {
    private static final float SPEED = 24F;
    public boolean poweredUp;
    /**
     * Counts calls to fire; every cadence below (4, 8, 2, 3, Type60Shot.LIFE) is a modulo of it,
     * so fire must run exactly once per tick for the rates to hold, and the phase carries over
     * when the weapon changes.
     */
    private int tick;

    public void fire(ProjectileManager pm, float x, float y, int shipType, int bubbleState, int wingLevel) {
        // Reflects only the latest call, so it drops back to false as soon as the wing level falls
        // below 3.
        poweredUp = wingLevel == 3;
        int w = wingLevel;
        float top = y - 40F;
        tick++;
        // True on calls 4, 8, 12 and so on, one volley per four ticks.
        boolean volley = tick % 4 == 0;
        // For example shipType 2 with bubbleState 1 gives 21; a shipType outside 1..4 or a
        // bubbleState outside 0..2 matches no case and fires nothing.
        switch (shipType * 10 + bubbleState) {
            case 10: // straight pair, angled side streams
                if (volley) {
                    row(pm, 1, x, top, 2, 16F, 16F);
                    // The side streams grow by two per wing level: w 1 gives 4 shots at -15, -5, 5
                    // and 15 degrees.
                    fan(pm, 2, x, top, 2 + 2 * w, 10F, 16F);
                }
                break;
            case 11: // straight pair, homing shots every other volley
                if (volley) {
                    row(pm, 1, x, top, 2, 16F, 16F);
                }
                // Multiples of 8 are every second volley tick, so the homing shots come at half
                // the volley rate.
                if (tick % 8 == 0) {
                    fan(pm, 5, x, top, 1 + w, 40F, 16F);
                }
                break;
            case 12: // one laser kept alive; wings widen it
                if (tick % Type60Shot.LIFE == 0) {
                    // Spawns at y rather than top, with zero speed, once every Type60Shot.LIFE
                    // ticks; the radius widens from 16 at w 0 to 40 at w 3.
                    pm.addProjectile(60, x, y, 0F, 0F, 0F, 16F + 8F * w);
                }
                break;
            case 20: // straight pair inside a fan
                if (volley) {
                    row(pm, 3, x, top, 2, 14F, 16F);
                    fan(pm, 4, x, top, 2 + 2 * w, 8F, 16F);
                }
                break;
            case 21: // parallel streams
                if (volley) {
                    row(pm, 10, x, top, 2 + w, 18F, 18F);
                }
                break;
            case 22: // angled spread
                if (volley) {
                    fan(pm, 30, x, top, 3 + 2 * w, 10F, 18F);
                }
                break;
            case 30: // flame cone, every other tick
                if (tick % 2 == 0) {
                    fan(pm, 40, x, top, 1 + w, 12F, 28F);
                }
                break;
            case 31:
                if (tick % 3 == 0) {
                    fan(pm, 41, x, top, 1 + w, 15F, 24F);
                }
                break;
            case 32: // waves, every third tick
                if (tick % 3 == 0) {
                    fan(pm, 50, x, top, 1 + w, 20F, 60F);
                }
                break;
            case 40:
                if (volley) {
                    row(pm, 6, x, top, 2, 16F, 16F);
                    fan(pm, 7, x, top, 2 + 2 * w, 8F, 16F);
                }
                break;
            case 41:
                if (volley) {
                    row(pm, 20, x, top, 2 + w, 16F, 20F);
                }
                break;
            case 42: // heavy pair, angled side streams
                if (volley) {
                    row(pm, 8, x, top, 2, 16F, 16F);
                    fan(pm, 7, x, top, 2 + 2 * w, 12F, 16F);
                }
                break;
        }
    }

    /** n parallel shots straight up, gap apart, centred on x. */
    private static void row(ProjectileManager pm, int type, float x, float y, int n, float gap, float radius) {
        for (int i = 0; i < n; i++) {
            // The offset centres the row on x: n 2 with gap 16 gives -8 and +8, n 3 with gap 18
            // gives -18, 0 and +18, so only an odd n puts a shot on x itself.
            shoot(pm, type, x + (i - (n - 1) / 2F) * gap, y, 0F, radius);
        }
    }

    /** n shots fanned step degrees apart around straight up. */
    private static void fan(ProjectileManager pm, int type, float x, float y, int n, float step, float radius) {
        for (int i = 0; i < n; i++) {
            // The same centring, applied to angle: n 3 with step 10 gives -10, 0 and +10, so an
            // odd n includes a straight-up shot.
            shoot(pm, type, x, y, (i - (n - 1) / 2F) * step, radius);
        }
    }

    private static void shoot(ProjectileManager pm, int type, float x, float y, float angle, float radius) {
        if (type == 5 || type >= 40) {
            // These take their speed in dy and their heading in angle
            pm.addProjectile(type, x, y, 0F, SPEED, angle, radius);
        } else {
            // All other types take the heading and speed directly in spawnWithAngle.
            pm.spawnWithAngle(type, x, y, angle, SPEED, radius);
        }
    }
}
