package com.zenteno.squadron;

import com.engine.core.Image;

public final class MainMenu {
    GameActivity game;

    public MainMenu(GameActivity game) {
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

    public Image buttonImage;
    public Image buttonLitImage;
    public Image frameImage;
    public Image[] icons = new Image[3];
    public Image startButton;
    public Image startButtonLit;

    public void drawBackground(int alpha) {
    }

    public void drawForeground(int alpha) {
    }

    public void show() {
    }
}
