/*
 * Shows the stage result and decides what follows it. show computes the no-loss bonus, adds it to
 * the score, saves progress and switches to state 40. draw then repaints the play screen and lays
 * four labelled numbers over a panel. A tap moves on to the next stage's upgrade screen or, after
 * stage 7, to the high-score board. loadImages must run before draw.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.ImageLoader;

/**
 * The stage result (state 40): score, time in seconds, gold earned and the bonus, over the
 * frozen play screen.
 */
public final class ResultScreen {
    GameActivity game;
    Image panel;
    Image[] labels = new Image[4];
    Image numberFont;

    public ResultScreen(GameActivity game) {
        this.game = game;
    }

    public void loadImages() {
        panel = ImageLoader.load("result_panel.png");
        // 0 SCORE, 1 TIME, 2 GOLD, 3 BONUS
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ImageLoader.load("result_label" + i + ".png");
        }
        numberFont = ImageLoader.load("mzly.png");
    }

    public void draw() {
        GameScreen g = game.gameScreen;
        g.render();
        GameUtil.draw(panel, 40, 200, -1);
        // The order matches labels. The time is lastTickTime minus startTime from the play screen,
        // cut to an int; gold and bonus are floats truncated the same way.
        int[] values = { GameScreen.score, (int) (g.lastTickTime - g.startTime), (int) g.goldEarned,
                (int) g.bonusFloat };
        for (int i = 0; i < labels.length; i++) {
            // Rows step down by 80 from y 250, and each number is right-aligned at x 410, 4 lower
            // than its label; e.g. row 2 (gold) has its label at y 410 and its number at y 414.
            GameUtil.draw(labels[i], 70, 250 + 80 * i, -1);
            GameUtil.drawNumberRight(numberFont, 410, 254 + 80 * i, values[i], -1);
        }
    }

    /**
     * Any tap: the next stage through the upgrade screen, or after stage 7 the high-score board.
     */
    public void onTouch(float x, float y) {
        GameActivity.playSound(1);
        if (GameScreen.stageNumber < 7) {
            GameScreen.stageNumber++;
            game.upgradeScreen.open();
        } else {
            game.highScores.showScore(GameScreen.score);
        }
    }

    /**
     * The bonus of 10000 per stage number is kept only for a cleared stage with no life lost
     * (finished) and no skill item used (itemUsed); it is added to the score here.
     */
    public void show(boolean cleared) {
        GameScreen g = game.gameScreen;
        // E.g. stage 3, cleared with no life lost and no item used, gives 30000; cleared false
        // always gives 0.
        g.bonusFloat = cleared && !g.finished && !g.itemUsed ? 10000f * GameScreen.stageNumber : 0f;
        GameScreen.score += (int) g.bonusFloat;
        // Progress is saved after the bonus is added, so the stored score includes it.
        Resources.save();
        game.state = 40;
    }
}
