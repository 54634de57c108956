/*
 * Covers the path from launch to play, progress saved across a restart, music and effects per
 * screen, and the mirrored layout for right-to-left locales. The first test also saves the menu,
 * hint, upgrade and play screens as images.
 */
package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start (the README's run command: menu, upgrade screen and a few seconds of play, each saved
 * under target/screens/), saved progress, sound and the mirrored HUD.
 */
public class StartTest extends GameTest {
    @Test
    public void opensOnTheMainMenuAndPlays() throws Exception {
        // Launch opens the menu, state 10.
        assertEquals(10, activity.state);
        tick(5);
        saveFrame("1-menu");

        tap(240, 640, 12);
        // With tutorialStep 0, START first shows a hint dialog, state 50; three taps pass its
        // three hints and reach the upgrade screen, state 17.
        assertEquals(50, activity.state);
        saveFrame("2-upgrade-hint");
        for (int hint = 0; hint < 3; hint++) {
            tap(240, 400, 2);
        }
        assertEquals(17, activity.state);
        saveFrame("3-upgrade");

        tap(240, 640, 20);
        assertEquals(20, activity.state);
        tick(60);
        // The fly-in leaves the ship at 240,600, so this drag picks it up.
        touch(MotionEvent.ACTION_DOWN, 240, 600);
        touch(MotionEvent.ACTION_MOVE, 200, 560);
        tick(60);
        saveFrame("4-play");
        tick(100);
        saveFrame("5-play-waves");
    }

    @Test
    public void progressSurvivesARestart() {
        Resources.tokens = 5;
        // This puts 4321 on the board, which opens; the tap at 100,730 goes back to the menu
        // before a run through the hints and the upgrade screen.
        activity.highScores.showScore(4321);
        tick(40);
        tap(100, 730, 12);
        tap(240, 640, 12);
        for (int hint = 0; hint < 3; hint++) {
            tap(240, 400, 2);
        }
        // These are taps on the upgrade screen before START; afterwards upgrade 0 must be at level
        // 1.
        tap(150, 140, 5);
        tap(150, 520, 5);
        tap(240, 640, 56);
        // This tap uses the crash skill in play.
        tap(60, 560, 1);
        float saved = GameScreen.goldCount;
        screen().coins.scatter(PlayerShip.posX, PlayerShip.posY);
        tick(1);
        assertTrue("coins picked up in play", GameScreen.goldCount > saved);
        float gold = GameScreen.goldCount;
        int[] counts = UpgradeScreen.upgradeCounts.clone();

        // restart resets every static to its start value, so each value asserted next must have
        // come back from the preferences: gold, upgrade levels, tokens 4, one super charge,
        // tutorial step 3 and the board's top score.
        restart();
        assertEquals(gold, GameScreen.goldCount, 0f);
        assertEquals(1, counts[0]);
        assertEquals(counts[0], UpgradeScreen.upgradeCounts[0]);
        assertEquals(counts[5], UpgradeScreen.upgradeCounts[5]);
        assertEquals(4, Resources.tokens);
        assertEquals(1, Resources.superCharges);
        assertEquals(3, Resources.tutorialStep);
        assertEquals(4321, HighScoreBoard.rankTable[0][1]);
    }

    @Test
    public void musicFollowsTheScreensAndEffectsPlay() {
        assertTrue(GameActivity.introPlayer.isPlaying());
        // The menu plays the intro music with musicState 1, and the tap at 330,290 plays the
        // effect sound1.
        assertEquals(1, GameActivity.musicState);
        tap(330, 290, 1);
        assertTrue(shadowOf(GameActivity.soundPool).wasResourcePlayed(R.raw.sound1));

        play();
        assertFalse(GameActivity.introPlayer.isPlaying());
        assertTrue(GameActivity.stagePlayer.isPlaying());
        assertEquals(2, GameActivity.musicState);
        // Pausing the activity stops the stage music and resuming restarts it; the tap at 240,355
        // then lands where the pause menu's resume box lies.
        controller.pause();
        assertFalse(GameActivity.stagePlayer.isPlaying());
        controller.resume();
        assertTrue(GameActivity.stagePlayer.isPlaying());
        tap(240, 355, 1);

        // Spawning enemy type 101 switches to the boss music, musicState 3, within one tick.
        screen().stage.spawn(101, 0, 0, 0, 0, 0);
        tick(1);
        assertTrue(GameActivity.bossPlayer.isPlaying());
        assertFalse(GameActivity.stagePlayer.isPlaying());
        assertEquals(3, GameActivity.musicState);
    }

    @Test
    public void noMusicOrEffectsWhenMusicIsOff() {
        GameActivity.musicEnabled = false;
        // The intro is already playing from launch, so it is paused by hand and the effect record
        // cleared before checking that nothing plays.
        GameActivity.introPlayer.pause();
        shadowOf(GameActivity.soundPool).clearPlayed();
        play();
        assertFalse(GameActivity.introPlayer.isPlaying());
        assertFalse(GameActivity.stagePlayer.isPlaying());
        assertFalse(shadowOf(GameActivity.soundPool).wasResourcePlayed(R.raw.sound1));
    }

    /**
     * The ar qualifier gives a right-to-left locale, which sets Layout.mirrored and moves the
     * skill column to the right edge: a tap at x 60 no longer starts a crash, but one at x 420
     * does.
     */
    @Test
    @Config(qualifiers = "+ar")
    public void rightToLeftLayoutMirrorsTheSkillColumn() throws Exception {
        assertTrue(Layout.mirrored);
        play();
        saveFrame("mirrored");
        tap(60, 560, 1);
        assertFalse(screen().player.crashing);
        tap(420, 560, 1);
        assertTrue(screen().player.crashing);
    }
}
