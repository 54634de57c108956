package com.zenteno.squadron;

public final class Boss {
    public static boolean active;
    public static boolean bulletsDisabled;
    GameScreen game;

    public Boss(GameScreen game) {
        this.game = game;
    }

    public static void reset() {
    }

    public void fireSkill() {
    }

    public void update() {
    }

    public void drawBack() {
    }

    public void drawFront() {
    }

    public void load() {
    }

    public void release() {
    }
}
