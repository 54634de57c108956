/*
 * update pulses the shared blinkAlpha, and draw paints the menu over the shared background and
 * foreground. Each ship is drawn by the game's player, with the static PlayerShip.shipType
 * switched per ship and then restored. onTouch hit-tests fixed rectangles in 480 x 800 units: the
 * ship grid, then start, then ranking. show sets state 10 and swaps the music to the menu track.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.ImageLoader;

/**
 * The main menu (state 10): the four ships to choose from, start and ranking. Its background,
 * foreground, buttons and icons are shared by the other menu screens.
 */
public final class MainMenu {
    GameActivity game;
    /**
     * Flips sign at 255 and 50; blinkAlpha starts at 255, so the first update clamps and turns it
     * downward.
     */
    int blinkStep = 10;
    Image background;
    Image border;
    Image title;
    Image startLabel;
    Image rankLabel;
    public Image buttonImage;
    public Image buttonLitImage;
    public Image frameImage;
    /** 0 the coin, 1 the ring round the chosen ship, 2 the "x". */
    public Image[] icons = new Image[3];
    public Image startButton;
    public Image startButtonLit;

    public MainMenu(GameActivity game) {
        this.game = game;
    }

    public void loadImages() {
        background = ImageLoader.load("menu_bg.png");
        border = ImageLoader.load("menu_frame.png");
        title = ImageLoader.load("menu_title.png");
        startLabel = ImageLoader.load("btn_start.png");
        rankLabel = ImageLoader.load("btn_rank.png");
        buttonImage = ImageLoader.load("button.png");
        buttonLitImage = ImageLoader.load("button_lit.png");
        frameImage = ImageLoader.load("frame.png");
        icons[0] = ImageLoader.load("icon_coin.png");
        icons[1] = ImageLoader.load("icon_select.png");
        icons[2] = ImageLoader.load("icon_x.png");
        startButton = ImageLoader.load("start_button.png");
        startButtonLit = ImageLoader.load("start_button_lit.png");
    }

    /**
     * Pulses GameActivity.blinkAlpha between 50 and 255 in steps of 10.
     */
    public void update() {
        // For example, 245 + 10 reaches 255, which clamps and reverses the step; from then on it
        // moves in 10s between 50 and 255.
        GameActivity.blinkAlpha += blinkStep;
        if (GameActivity.blinkAlpha >= 255) {
            GameActivity.blinkAlpha = 255;
            blinkStep = -10;
        } else if (GameActivity.blinkAlpha <= 50) {
            GameActivity.blinkAlpha = 50;
            blinkStep = 10;
        }
    }

    /**
     * Ship i (1..4) sits in a 2 x 2 grid centred at (150 or 330, 290 or 460); render draws the
     * static shipType, so it is set per ship and restored.
     */
    public void draw() {
        drawBackground(255);
        drawForeground(255);
        // Saved first, because the loop overwrites the static shipType for each ship it draws.
        int chosen = PlayerShip.shipType;
        for (int i = 0; i < 4; i++) {
            // i 3 gives centre (330, 460), the bottom-right cell.
            float cx = 150 + 180 * (i % 2);
            float cy = 290 + 170 * (i / 2);
            if (i + 1 == chosen) {
                // The ring blinks with blinkAlpha in the low byte, offset so it sits around the
                // ship centre.
                GameUtil.draw(icons[1], cx - 80, cy - 75, GameActivity.blinkAlpha | 0xffffff00);
            }
            PlayerShip.shipType = i + 1;
            // The chosen ship is drawn opaque and the others at alpha 120.
            game.gameScreen.player.render(cx, cy, i + 1 == chosen ? 255 : 120);
        }
        // Restored so the choice outlives the drawing loop.
        PlayerShip.shipType = chosen;
        GameUtil.draw(startLabel, 96, 627, -1);
        GameUtil.draw(rankLabel, 42, 697, -1);
        GameUtil.draw(Resources.overlay, 0, 0, -1);
    }

    public void onTouch(float x, float y) {
        if (x > 60 && x < 420 && y > 205 && y < 545) {
            // Columns split at x 240 and rows at y 375: a tap at (300, 400) gives 1 + 1 + 2 = 4.
            PlayerShip.shipType = 1 + (x < 240 ? 0 : 1) + (y < 375 ? 0 : 2);
            GameActivity.playSound(1);
        } else if (y > 600 && y < 690 && x > 90 && x < 390) {
            GameActivity.playSound(1);
            // A new run starts from stage 1 and passes through the upgrade screen before play.
            GameScreen.resetProgress();
            GameScreen.stageNumber = 1;
            game.upgradeScreen.open();
        } else if (y > 700 && x < 240) {
            GameActivity.playSound(1);
            game.highScores.show(0, 10);
        }
    }

    public void drawBackground(int alpha) {
        // alpha goes into the low byte, the same form the other screens pass.
        GameUtil.draw(background, 0, 0, alpha | 0xffffff00);
    }

    /**
     * The screen border and the title above every menu screen's content.
     */
    public void drawForeground(int alpha) {
        GameUtil.draw(border, 0, 0, alpha | 0xffffff00);
        // Drawn after the border, so the title sits on top of it.
        GameUtil.draw(title, 80, 24, alpha | 0xffffff00);
    }

    /**
     * Opens the menu and switches to the menu music.
     */
    public void show() {
        game.state = 10;
        if (GameActivity.musicEnabled) {
            if (GameActivity.stagePlayer.isPlaying()) {
                GameActivity.stagePlayer.pause();
            }
            if (GameActivity.bossPlayer.isPlaying()) {
                GameActivity.bossPlayer.pause();
            }
            // Only the menu track is started; the other two keep their paused position.
            GameActivity.introPlayer.start();
        }
        // Recorded even with music off, because onResume reads it to choose a track.
        GameActivity.musicState = 1;
    }
}
