/*
 * Draws the pause overlay and maps taps on it back to game states. draw repaints the play screen
 * through gameScreen.render and places the two buttons over it. open switches to state 25, and
 * onTouch either returns to play (state 20) or hands control to the main menu. loadImages must run
 * before the first draw.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.ImageLoader;

/**
 * The pause menu (state 25): the frozen play screen with a resume and a quit button.
 */
public final class PauseMenu {
    GameActivity game;
    Image resumeButton;
    Image quitButton;

    public PauseMenu(GameActivity game) {
        this.game = game;
    }

    public void loadImages() {
        resumeButton = ImageLoader.load("btn_resume.png");
        quitButton = ImageLoader.load("btn_quit.png");
    }

    public void draw() {
        game.gameScreen.render();
        GameUtil.draw(resumeButton, 120, 320, -1);
        GameUtil.draw(quitButton, 120, 440, -1);
    }

    /**
     * Resume covers x 120..360, y 320..390; quit x 120..360, y 440..510.
     */
    public void onTouch(float x, float y) {
        // Bounds are strict, so a tap on an edge or outside both boxes does nothing; e.g. 240,355
        // resumes and 240,475 quits.
        if (x > 120 && x < 360 && y > 320 && y < 390) {
            GameActivity.playSound(1);
            game.state = 20;
        } else if (x > 120 && x < 360 && y > 440 && y < 510) {
            GameActivity.playSound(1);
            game.menu.show();
        }
    }

    public void open() {
        game.state = 25;
    }
}
