package com.zenteno.squadron;

import com.engine.core.Image;

public final class Missiles {
    public Image[][] frames = new Image[1][];
    public Missile[] missiles = new Missile[300];
    public int count;

    public void load() {
    }

    public void scatter(float x, float y) {
    }
}
