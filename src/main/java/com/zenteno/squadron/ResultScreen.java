package com.zenteno.squadron;

public final class ResultScreen {
    GameActivity game;

    public ResultScreen(GameActivity game) {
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

    public void show(boolean cleared) {
    }
}
