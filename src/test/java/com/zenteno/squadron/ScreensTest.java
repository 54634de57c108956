/*
 * Checks the screens around play: pausing and leaving, the continue offer after the last life, and
 * the high-score board. Each test starts from GameTest's fresh state and reaches its screen
 * through taps and ticks. It then asserts the state number and the statics that the screen
 * changes.
 */
package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Pause, the continue offer after the last life, and the high-score board.
 */
public class ScreensTest extends GameTest {
    @Test
    public void pauseResumesOrQuitsToTheMenu() throws Exception {
        play();
        // A tap at 440,100 during play opens the pause menu; 240,355 lies in its resume box and
        // 240,475 in its quit box.
        tap(440, 100, 1);
        assertEquals(25, activity.state);
        assertFalse(GameActivity.menuVisible);
        saveFrame("pause");
        tap(240, 355, 1);
        assertEquals(20, activity.state);

        tap(440, 100, 1);
        tap(240, 475, 1);
        // Quitting returns to the menu, state 10, with the intro music playing again.
        assertEquals(10, activity.state);
        assertTrue(GameActivity.introPlayer.isPlaying());
    }

    /** Loses the last life to an enemy bullet and waits for the continue offer. */
    private void loseLastLife() {
        GameScreen.lives = 1;
        Boss.bulletsDisabled = true;
        // 110 ticks with fire held off outlast the spawn shield, so the bullet costs the last
        // life; 32 more ticks reach the continue offer, state 30.
        tick(110);
        Boss.bulletsDisabled = false;
        screen().bullets.clear();
        screen().bullets.addBullet(1, PlayerShip.posX, PlayerShip.posY, 0, 0, 0);
        tick(32);
        assertEquals(30, activity.state);
    }

    @Test
    public void gameOverOffersAContinueForGold() throws Exception {
        play();
        loseLastLife();
        saveFrame("continue");
        GameScreen.goldCount = 1500;
        // Continuing at 130,530 costs 1000 gold and restarts play with 3 lives, the ship flying
        // back in.
        tap(130, 530, 12);
        assertEquals(500f, GameScreen.goldCount, 0f);
        assertEquals(20, activity.state);
        assertEquals(3, GameScreen.lives);
        assertEquals(-1, PlayerShip.phase);
    }

    @Test
    public void continueOfferRulesPackShortGoldAndLeave() {
        play();
        loseLastLife();
        GameScreen.goldCount = 2999;
        // The pack at 350,530 costs 3000. With 2999 nothing is bought, the offer stays open, and a
        // line is logged under the tag Store.
        tap(350, 530, 1);
        assertEquals("too little gold", 2999f, GameScreen.goldCount, 0f);
        assertEquals(30, activity.state);
        assertTrue(ShadowLog.getLogsForTag("Store").size() > 0);

        GameScreen.goldCount = 3000;
        tap(350, 530, 12);
        // At exactly 3000 the pack spends all the gold, sets upgrades 3 and 4 to 3, and sets the
        // wings to 2.
        assertEquals(0f, GameScreen.goldCount, 0f);
        assertEquals(3, UpgradeScreen.upgradeCounts[3]);
        assertEquals(3, UpgradeScreen.upgradeCounts[4]);
        assertEquals("the pack's wings", 2, PlayerShip.wingLevel);
        assertFalse("used once", ShopMenu.upgradeActive);

        // A stored shield would take the next bullet, so it is emptied first.
        UpgradeScreen.upgradeCounts[4] = 0;
        loseLastLife();
        GameScreen.score = 1234;
        // The button at 410,225 leaves the offer for a new game with score 0 and 3 lives.
        tap(410, 225, 6);
        assertEquals("a new game", 20, activity.state);
        assertEquals(0, GameScreen.score);
        assertEquals(3, GameScreen.lives);
    }

    @Test
    public void boardFromTheMenuOpensRowByRowAndGoesBack() {
        HighScoreBoard.rankTable[0][1] = 900;
        // From the menu, 100,730 opens the board. After 40 ticks it is in phase 2 with the last
        // row's reveal at about 44, and a tap on the same spot goes back without changing the
        // table.
        tap(100, 730, 40);
        assertEquals(35, activity.state);
        assertEquals(2, activity.highScores.phase);
        assertEquals(44, activity.highScores.rowReveal[7], 1);
        tap(100, 730, 12);
        assertEquals(10, activity.state);
        assertEquals(900, HighScoreBoard.rankTable[0][1]);
    }

    @Test
    public void scoresArePlacedInRankOrder() {
        // The scores descend by row.
        int[] scores = {500, 400, 300, 200, 100, 90, 80, 70};
        for (int i = 0; i < 8; i++) {
            HighScoreBoard.rankTable[i][1] = scores[i];
        }
        PlayerShip.shipType = 2;
        // 300 ties row 2 and is placed above it, and column 0 stores shipType minus 1, here 1. The
        // rows below shift down one, and 70 falls off the end.
        activity.highScores.showScore(300);
        assertEquals("a tie ranks above", 2, activity.highScores.insertedRow);
        assertEquals(300, HighScoreBoard.rankTable[2][1]);
        assertEquals(1, HighScoreBoard.rankTable[2][0]);
        assertEquals(300, HighScoreBoard.rankTable[3][1]);
        assertEquals("the last row drops", 80, HighScoreBoard.rankTable[7][1]);

        // A score below the lowest row (80) and a score of 0 are not placed. rankOfScore gives the
        // row a score would take, or -1 if none.
        activity.highScores.showScore(10);
        assertEquals(-1, activity.highScores.insertedRow);
        activity.highScores.showScore(0);
        assertEquals(-1, activity.highScores.insertedRow);
        assertEquals(-1, HighScoreBoard.rankOfScore(0));
        assertEquals(1, HighScoreBoard.rankOfScore(400));
    }
}
