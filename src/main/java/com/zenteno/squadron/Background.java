package com.zenteno.squadron;

public final class Background {
    public static float offsetX;
    public static float offsetY;

    public void load(int stage) {
    }

    public void update() {
    }

    public void drawBack() {
    }

    public void drawFront() {
    }

    public void reset() {
    }

    public void release() {
    }
}
