package com.zenteno.squadron;

import com.engine.core.Image;

public final class Particles {
    public Image[][] frames = new Image[9][];
    public Particle[] items = new Particle[200];
    public int count;

    public void spawn(int type, float x, float y, int a, int b) {
    }
}
