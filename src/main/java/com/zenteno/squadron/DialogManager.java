package com.zenteno.squadron;

public final class DialogManager {
    GameActivity game;

    public DialogManager(GameActivity game) {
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

    public void show(int id, int returnState) {
    }
}
