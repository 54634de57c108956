package com.zenteno.squadron;

import com.engine.core.Image;

public final class Enemies {
    public Image[] frames = new Image[12];
    public Enemy[] items = new Enemy[50];
    public int count;

    public void load() {
    }

    public void explodeAt(float x, float y) {
    }
}
