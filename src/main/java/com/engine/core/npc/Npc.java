package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

public abstract class Npc {
    public static Image sharedImage;
    public float x;
    public float y;
    public boolean alive = true;
    public int flashTimer;

    public abstract void update(GameScreen g);

    public abstract void draw();

    public void drawTop() {
    }

    public boolean hitTest(float px, float py, float r, GameScreen g) {
        return false;
    }
}
