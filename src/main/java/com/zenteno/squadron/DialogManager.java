/*
 * show records the dialog and the state to go back to, then switches GameActivity to 50. draw
 * repaints the screen underneath: a static frame of play when returning to 20, otherwise the menu
 * background and foreground. onTouch applies the dialog's effect, saves, and restores returnState.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.ImageLoader;

/**
 * The dialog box (state 50): image "dialog" + id + ".png" (hints 0..2, reward 10, ending 40) over
 * the screen it came from; a tap anywhere closes it and returns to returnState.
 */
public final class DialogManager {
    GameActivity game;
    int id;
    int returnState;
    /** Indexed by dialog id. */
    Image[] images = new Image[41];

    public DialogManager(GameActivity game) {
        this.game = game;
    }

    public void loadImages() {
        for (int i : new int[] { 0, 1, 2, 10, 40 }) {
            images[i] = ImageLoader.load("dialog" + i + ".png");
        }
    }

    public void draw() {
        if (returnState == 20) {
            // render only, without update, so play stays frozen behind the box.
            game.gameScreen.render();
        } else {
            game.menu.drawBackground(255);
            game.menu.drawForeground(255);
        }
        GameUtil.draw(images[id], 40, 280, -1);
        if (returnState != 20) {
            GameUtil.draw(Resources.overlay, 0, 0, -1);
        }
    }

    public void onTouch(float x, float y) {
        GameActivity.playSound(1);
        if (id < 3) {
            // Hint 1 sets tutorialStep to 2, so each hint moves the tutorial one step past itself.
            Resources.tutorialStep = id + 1;
        } else if (id == 10) {
            GameScreen.goldCount += RewardState.pending[1];
            // Zeroed once it is credited, so the same reward cannot be added twice.
            RewardState.pending[1] = 0;
        }
        Resources.save();
        game.state = returnState;
    }

    public void show(int id, int returnState) {
        this.id = id;
        this.returnState = returnState;
        game.state = 50;
    }
}
