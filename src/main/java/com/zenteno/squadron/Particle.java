package com.zenteno.squadron;

public final class Particle {
    public boolean alive = true;

    public void update() {
    }

    public void draw() {
    }
}
