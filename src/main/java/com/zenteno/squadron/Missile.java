/*
 * Mutable record of one sprite in the Missiles pool: its frames and spin counter, position,
 * per-tick velocity, a phase with its countdown timer, and the alive flag.
 */
package com.zenteno.squadron;

import com.engine.core.Image;

public final class Missile {
    public int kind;
    public Image[] frames;
    public int frameIndex;
    public int frameCount;
    public float x;
    public float y;
    public float vx;
    public float vy;
    public int phase;
    public int timer;
    public boolean alive = true;
}
