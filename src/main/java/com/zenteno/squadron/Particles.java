/*
 * Fixed pool of up to 200 Particle animations, filled from the front with count marking the next
 * free slot, plus the frame rows the animations share. spawn hands a Particle the row array for
 * its type as it is at that moment, so a row must be loaded before anything of that type is
 * spawned.
 */
package com.zenteno.squadron;

import com.engine.core.Image;

/**
 * Pool of effect animations. Rows of frames as GameScreen.loadTextures fills them: 0 explosion,
 * 1 ship explosion, 3 spark, 4 flash, 5 big explosion, 6 blast, 7 and 8 further effects.
 */
public final class Particles {
    public Image[][] frames = new Image[9][];
    public Particle[] items = new Particle[200];
    public int count;

    /**
     * Plays row `type` once centred at x,y, starting after delay ticks, each frame shown
     * ticksPerFrame ticks. Dropped when the pool is full.
     */
    public void spawn(int type, float x, float y, int delay, int ticksPerFrame) {
        // A full pool drops the request; live particles are never displaced.
        if (count < items.length) {
            items[count] = new Particle(frames[type], x, y, delay, ticksPerFrame);
            count++;
        }
    }
}
