/*
 * Counts play ticks for one stage and turns them into spawn calls on EnemyManager. Each tick may
 * release the next wave, and once the last wave's slot and a delay have passed it spawns the boss,
 * waiting while the enemy pool is full. start must run before update: with stage 0, STAGES would
 * be indexed at -1. The controller keeps its own tick, apart from the npcs' counters.
 */
package com.engine.core.npc;

import com.zenteno.squadron.EnemyManager;
import com.zenteno.squadron.GameActivity;

/**
 * Spawns a stage's waves by tick, then its boss. Each stage is a string of wave letters; wave i
 * comes at tick FIRST_WAVE + i * WAVE_GAP, every other wave mirrored left-right, and the boss
 * (type 100 + stage) BOSS_DELAY ticks after the last wave's slot: tick 760 for 11 waves.
 */
public final class StageController {
    static final int FIRST_WAVE = 40;
    static final int WAVE_GAP = 60;
    static final int BOSS_DELAY = 60;

    /**
     * Waves: a five divers in a column (type 1), b four curving fighters (2), c two gunships (10),
     * d three zigzaggers (20), e a tank (30), f four crossing from the side (40).
     */
    private static final String[] STAGES = {
        "aabaabcaaba",
        "abacabdabce",
        "abdcafbdace",
        "fadbcefadbe",
        "bdcfaedbcfe",
        "cfdbeacfdbe",
        "efdcbfaedcf",
    };

    private int stage;
    private int tick;
    private boolean bossSpawned;

    public StageController(GameActivity game) {
    }

    /** Begins stage 1..7 at tick 0. */
    public void start(int stage) {
        this.stage = stage;
        tick = 0;
        bossSpawned = false;
    }

    /** One play tick. */
    public void update(EnemyManager manager) {
        String waves = STAGES[stage - 1];
        // Before FIRST_WAVE this can be 0 or negative; the guard below rules those ticks out.
        int i = (tick - FIRST_WAVE) / WAVE_GAP;
        if (tick >= FIRST_WAVE && (tick - FIRST_WAVE) % WAVE_GAP == 0 && i < waves.length()) {
            // Odd-numbered waves are mirrored. The variant bit alternates from wave to wave and
            // flips between stages, and Npc turns it into the bullet type.
            spawnWave(manager, waves.charAt(i), i % 2 == 1, (i + stage) & 1);
        }
        // The boss waits for a free slot: a full pool would drop it.
        if (!bossSpawned && tick >= FIRST_WAVE + waves.length() * WAVE_GAP + BOSS_DELAY
                && EnemyManager.enemyCount < manager.enemies.length) {
            // Stage 1 spawns type 101. The zeros stand for position and velocity, which boss
            // constructors do not take: they place themselves at x 240, y -100.
            manager.spawn(100 + stage, 0, 0, 0, 0, 0);
            bossSpawned = true;
        }
        // Advanced last, so the first update runs at tick 0 and the first wave comes on the 41st
        // call.
        tick++;
    }

    private static void spawnWave(EnemyManager m, char wave, boolean mirror, int variant) {
        // A letter outside a to f matches no case and spawns nothing.
        switch (wave) {
            case 'a':
                // Five divers at x 120, each 60 px above the last and falling 5 a tick, so they
                // come into view 12 ticks apart.
                for (int i = 0; i < 5; i++) {
                    put(m, 1, 120.0f, -40.0f - 60.0f * i, 0.0f, 5.0f, variant, mirror);
                }
                break;
            case 'b':
                for (int i = 0; i < 4; i++) {
                    // Four fighters 60 px apart, starting at x 60 and heading down-right at speed
                    // 5; EnemyType2 then curves them round.
                    put(m, 2, 60.0f, -40.0f - 60.0f * i, 3.0f, 4.0f, variant, mirror);
                }
                break;
            case 'c':
                // Mirroring swaps the two, so the pair still stands at 140 and 340.
                put(m, 10, 140.0f, -50.0f, 0.0f, 3.0f, variant, mirror);
                put(m, 10, 340.0f, -50.0f, 0.0f, 3.0f, variant, mirror);
                break;
            case 'd':
                for (int i = 0; i < 3; i++) {
                    // At x 120, 240 and 360, each 40 px higher than the one before.
                    put(m, 20, 120.0f + 120.0f * i, -40.0f - 40.0f * i, 2.0f, 3.0f, variant,
                            mirror);
                }
                break;
            case 'e':
                // Centred on 240, so mirroring changes nothing here.
                put(m, 30, 240.0f, -60.0f, 0.0f, 1.5f, variant, mirror);
                break;
            case 'f':
                for (int i = 0; i < 4; i++) {
                    // They start left of the screen, 70 px apart and 20 px lower each. Npc.move
                    // spares them while dx points inward.
                    put(m, 40, -40.0f - 70.0f * i, 140.0f + 20.0f * i, 4.0f, 0.6f, variant,
                            mirror);
                }
                break;
        }
    }

    /** Spawns one enemy, mirrored about x 240 when asked. */
    private static void put(EnemyManager m, int type, float x, float y, float dx, float dy,
            int variant, boolean mirror) {
        // Mirroring reflects x about 240 and reverses dx, keeping y and dy: x 60 with dx 3 becomes
        // x 420 with dx -3.
        m.spawn(type, mirror ? 480.0f - x : x, y, mirror ? -dx : dx, dy, variant);
    }
}
