/*
 * Keeps progress between launches in the private "squadron" preferences file. load opens the file,
 * keeps the handle in prefs, and copies each stored key into the static fields of GameScreen,
 * UpgradeScreen, HighScoreBoard and this class. save writes the same fields back under the same
 * keys. load must run before any save, because save uses the handle that load sets. storeEnabled
 * and overlay are never stored.
 */
package com.zenteno.squadron;

import android.content.Context;
import android.content.SharedPreferences;

import com.engine.core.Image;

/**
 * Saved progress: gold, upgrade counts, tokens, super charges, the tutorial step and the rank
 * table, kept in SharedPreferences.
 */
public final class Resources {
    public static int tokens = 0;
    public static int superCharges = 0;
    public static int tutorialStep = 0;
    /** This build has the store. */
    public static boolean storeEnabled = true;
    /** Drawn over every menu screen; loaded by GameActivity. */
    public static Image overlay;

    static SharedPreferences prefs;

    /**
     * Reads the saved values; a value never saved keeps its field's given value.
     */
    public static void load(Context context) {
        prefs = context.getSharedPreferences("squadron", Context.MODE_PRIVATE);
        // The defaults are the fields' current values, so the fields must hold their start values
        // before load runs; GameTest resets them before each launch.
        GameScreen.goldCount = prefs.getFloat("gold", GameScreen.goldCount);
        tokens = prefs.getInt("tokens", tokens);
        superCharges = prefs.getInt("superCharges", superCharges);
        tutorialStep = prefs.getInt("tutorialStep", tutorialStep);
        // There is one key per array slot, so a six-slot upgradeCounts uses upgrade0 to upgrade5;
        // a longer array reads its new slots with their current values as defaults.
        for (int i = 0; i < UpgradeScreen.upgradeCounts.length; i++) {
            UpgradeScreen.upgradeCounts[i] = prefs.getInt("upgrade" + i, UpgradeScreen.upgradeCounts[i]);
        }
        // Each rank row stores column 0 under rankShip and column 1 under rankScore, each with the
        // row index appended.
        for (int i = 0; i < HighScoreBoard.rankTable.length; i++) {
            HighScoreBoard.rankTable[i][0] = prefs.getInt("rankShip" + i, HighScoreBoard.rankTable[i][0]);
            HighScoreBoard.rankTable[i][1] = prefs.getInt("rankScore" + i, HighScoreBoard.rankTable[i][1]);
        }
    }

    public static void save() {
        SharedPreferences.Editor e = prefs.edit();
        e.putFloat("gold", GameScreen.goldCount);
        e.putInt("tokens", tokens);
        e.putInt("superCharges", superCharges);
        e.putInt("tutorialStep", tutorialStep);
        for (int i = 0; i < UpgradeScreen.upgradeCounts.length; i++) {
            e.putInt("upgrade" + i, UpgradeScreen.upgradeCounts[i]);
        }
        for (int i = 0; i < HighScoreBoard.rankTable.length; i++) {
            e.putInt("rankShip" + i, HighScoreBoard.rankTable[i][0]);
            e.putInt("rankScore" + i, HighScoreBoard.rankTable[i][1]);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a load straight after sees the new values.
        e.apply();
    }
}
