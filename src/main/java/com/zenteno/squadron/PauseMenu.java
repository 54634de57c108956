package com.zenteno.squadron;

public final class PauseMenu {
    GameActivity game;

    public PauseMenu(GameActivity game) {
        this.game = game;
    }

    public void loadImages() {
    }

    public void update() {
    }

    public void draw() {
    }

    public void onTouch(float x, float y) {
    }

    public void open() {
    }
}
