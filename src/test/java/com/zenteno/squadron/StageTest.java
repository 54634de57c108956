/*
 * Plays stages up to and past their bosses. awaitBoss ticks with enemy fire held off until the
 * boss health bar is set, then finds the boss in the enemy pool by class name. The tests check the
 * kill, the finale into the result screen, the stage bonus rules, that each of the seven stages
 * reaches its own boss, and the last stage's ending and board.
 */
package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.engine.core.npc.Npc;

import org.junit.Test;

/**
 * The stage's boss, its death, the finale, the result screen and what follows it.
 */
public class StageTest extends GameTest {
    /** Ticks play until the stage's boss is on the pool, with enemy fire held off; returns it. */
    private Npc awaitBoss() {
        Boss.bulletsDisabled = true;
        // The loop runs for at most 1000 ticks; a nonzero bossMaxHealth marks the boss as spawned.
        for (int t = 0; t < 1000 && GameScreen.bossMaxHealth == 0; t++) {
            tick(1);
        }
        for (int i = 0; i < EnemyManager.enemyCount; i++) {
            // Bosses are told apart by a class simple name starting with Boss, e.g. Boss1 for
            // stage 1.
            if (screen().stage.enemies[i].getClass().getSimpleName().startsWith("Boss")) {
                return screen().stage.enemies[i];
            }
        }
        throw new AssertionError("no boss");
    }

    @Test
    public void bossDiesToTheShipsFireAndTheFinaleLeadsToTheNextStage() throws Exception {
        play();
        Npc boss = awaitBoss();
        assertEquals("Boss1", boss.getClass().getSimpleName());
        tick(20);
        // 20 ticks after the boss appears, its animation counter is 10 and the boss music is
        // playing.
        assertEquals(10, GameScreen.bossAnim);
        assertTrue(GameActivity.bossPlayer.isPlaying());
        saveFrame("boss");

        for (int t = 0; t < 3000 && boss.alive; t += 5) {
            // Every 5 ticks the ship is dragged back under the boss at y 750, for at most 3000
            // ticks.
            dragShipTo(boss.x, 750);
            tick(5);
        }
        assertFalse(boss.alive);
        // After the kill the boss bar is cleared and the ship is in phase 20. 120 ticks later the
        // result screen (state 40) shows a bonus, since no life was lost and no item was used.
        assertEquals(0, GameScreen.bossMaxHealth);
        assertEquals(20, PlayerShip.phase);
        tick(120);
        assertEquals(40, activity.state);
        assertTrue(screen().bonusFloat > 0);
        saveFrame("result");

        // A tap on stage 1's result goes to stage 2's upgrade screen, state 17.
        tap(240, 400, 1);
        assertEquals(17, activity.state);
        assertEquals(2, GameScreen.stageNumber);
    }

    @Test
    public void everyStageReachesItsOwnBoss() {
        play();
        for (int stage = 1; stage <= 7; stage++) {
            GameScreen.stageNumber = stage;
            // startGame(true) is called at each stage number from 1 to 7, and stage n must bring
            // up the class named Boss followed by n.
            activity.startGame(true);
            assertEquals("Boss" + stage, awaitBoss().getClass().getSimpleName());
        }
    }

    @Test
    public void bonusIsWithheldAfterALostLifeOrAUsedItem() {
        play();
        screen().finished = true;
        // Each show(true) call recomputes the bonus: a lost life or a used item gives 0, and with
        // neither the bonus is added to the score.
        activity.resultScreen.show(true);
        assertEquals(0f, screen().bonusFloat, 0f);
        screen().finished = false;
        screen().itemUsed = true;
        activity.resultScreen.show(true);
        assertEquals(0f, screen().bonusFloat, 0f);
        screen().itemUsed = false;
        int score = GameScreen.score;
        activity.resultScreen.show(true);
        assertEquals(score + (int) screen().bonusFloat, GameScreen.score);
    }

    @Test
    public void lastStageEndsWithTheEndingDialogAndTheBoard() throws Exception {
        PlayerShip.shipType = 3;
        play();
        GameScreen.stageNumber = 7;
        activity.startGame(false);
        Npc boss = awaitBoss();
        tick(150);
        // Hits of damage 1 at the boss's centre, repeated until it dies, take the place of aiming
        // the ship.
        while (boss.alive) {
            boss.hitTest(boss.x, boss.y, 1, screen());
        }
        tick(85);
        // 85 ticks after the last boss dies, the ending dialog (state 50) shows. Its tap leads to
        // the result, and the next tap to the board, where the final score tops the table with
        // icon 2 for ship 3.
        assertEquals(50, activity.state);
        saveFrame("ending");
        tap(240, 400, 40);
        assertEquals(40, activity.state);

        tap(240, 400, 40);
        assertEquals(35, activity.state);
        assertEquals(GameScreen.score, HighScoreBoard.rankTable[0][1]);
        assertEquals("ship 3's icon", 2, HighScoreBoard.rankTable[0][0]);
        saveFrame("board");
        tap(100, 730, 12);
        assertEquals(10, activity.state);
    }
}
