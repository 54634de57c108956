/*
 * Drives the upgrade screen only through taps at fixed screen points and checks the shared static
 * state after each one: activity.state, Resources.tutorialStep, GameScreen.goldCount and
 * UpgradeScreen.upgradeCounts. The first test needs tutorialStep to start at 0 so that the hints
 * show; the second sets it to 3 to skip them.
 */
package com.zenteno.squadron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The upgrade screen: tutorial hints, buying rows with gold, back to the menu and the start.
 */
public class UpgradeTest extends GameTest {
    @Test
    public void hintsOnTheFirstVisitThenBuyAndStart() {
        // With tutorialStep at 0, entering shows hint state 50 before the shop itself.
        tap(240, 640, 12);
        for (int hint = 0; hint < 3; hint++) {
            assertEquals(50, activity.state);
            assertEquals(hint, Resources.tutorialStep);
            // Each tap moves on one hint, and after the third the screen reaches state 17 with
            // step 3.
            tap(240, 400, 2);
        }
        assertEquals(17, activity.state);
        assertEquals(3, Resources.tutorialStep);

        tap(150, 140, 5);
        // Gold starts at 1586, the untouched value in the second test, so row 0 costs 500 here and
        // row 5 then costs 300 (1086 to 786).
        assertEquals(1086f, GameScreen.goldCount, 0f);
        assertEquals(1, UpgradeScreen.upgradeCounts[0]);
        tap(150, 520, 5);
        assertEquals(786f, GameScreen.goldCount, 0f);
        assertEquals(1, UpgradeScreen.upgradeCounts[5]);
        assertEquals(1, Resources.superCharges);

        tap(240, 640, 16);
        assertEquals(20, activity.state);
        assertEquals(1, GameScreen.stageNumber);
        assertTrue(GameActivity.stagePlayer.isPlaying());
    }

    @Test
    public void purchaseRulesCapAndShortGoldThenBack() {
        // Step 3 skips the hints, so this tap opens the shop at once.
        Resources.tutorialStep = 3;
        UpgradeScreen.upgradeCounts[3] = 6;
        tap(240, 640, 12);

        // Row 3 already holds 6 and takes no more, so neither its count nor the gold changes.
        tap(150, 393, 5);
        assertEquals("capped", 6, UpgradeScreen.upgradeCounts[3]);
        assertEquals(1586f, GameScreen.goldCount, 0f);

        GameScreen.goldCount = 599;
        // Row 2 costs more than 599, so nothing is bought, and exactly one PlatformBridge log
        // entry is expected instead.
        tap(150, 272, 5);
        assertEquals("too little gold", 0, UpgradeScreen.upgradeCounts[2]);
        assertEquals(599f, GameScreen.goldCount, 0f);
        assertEquals(1, ShadowLog.getLogsForTag("PlatformBridge").size());

        tap(300, 550, 5);
        assertEquals("the banner takes no purchase", 0, UpgradeScreen.upgradeCounts[5]);

        tap(100, 740, 12);
        assertEquals(10, activity.state);
    }
}
