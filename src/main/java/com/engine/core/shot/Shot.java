package com.engine.core.shot;

import com.zenteno.squadron.GameScreen;

public abstract class Shot {
    public float x;
    public float y;
    public float radius;
    public boolean alive = true;

    public abstract void update(GameScreen g);

    public abstract void draw();

    public void onHit(GameScreen g) {
        alive = false;
    }
}
