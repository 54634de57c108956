/*
 * Runs the enemy list: a 30-slot Npc array whose live entries sit below the static enemyCount.
 * spawn appends an enemy or boss chosen by type code and hands it a preloaded frame set, so
 * loadFrames or loadAllFrames must run before the matching types spawn. Each frame, updateEnemies
 * first passes this manager to the StageController, then updates every enemy, drops dead ones and
 * counts those on screen. drawShadows and drawEnemies walk the same slots, and pickRandomTarget
 * picks one on-screen enemy at random. reset empties the slots and restarts the stage controller,
 * while releaseFrames frees the frame sets.
 */
package com.zenteno.squadron;

import android.util.Log;

import com.engine.core.Image;
import com.engine.core.ImageLoader;
import com.engine.core.npc.Boss1;
import com.engine.core.npc.Boss2;
import com.engine.core.npc.Boss3;
import com.engine.core.npc.Boss4;
import com.engine.core.npc.Boss5;
import com.engine.core.npc.Boss6;
import com.engine.core.npc.Boss7;
import com.engine.core.npc.EnemyType1;
import com.engine.core.npc.EnemyType10;
import com.engine.core.npc.EnemyType2;
import com.engine.core.npc.EnemyType20;
import com.engine.core.npc.EnemyType30;
import com.engine.core.npc.EnemyType40;
import com.engine.core.npc.Npc;
import com.engine.core.npc.StageController;

public final class EnemyManager {

    /**
     * This is static, so the fill level is shared by every instance; ProjectileManager reads it
     * through g.stage. Slots below it are the ones that update, draw and hit tests walk.
     */
    public static int enemyCount = 0;
    public Npc[] enemies;
    /**
     * Recounted from zero on each updateEnemies call.
     */
    public int visibleCount;
    /**
     * Scratch list for pickRandomTarget. Its length matches enemies, so every slot index fits.
     */
    int[] visibleIndices;
    /**
     * These are indexed by frame set, not by type code. loadFrames fills only sets 0-4 of
     * enemyFrames and sets 0-6 of bossFrames.
     */
    Image[][] enemyFrames = new Image[13][];
    Image[][] bossFrames = new Image[13][];
    StageController stageController;
    int kills = 0;

    public EnemyManager(GameActivity game) {
        this.enemies = new Npc[30];
        this.visibleIndices = new int[this.enemies.length];

        this.stageController = new StageController(game);

        // Npc.shadowImage is static, so every Npc shares the single shadow image loaded here.
        Npc.shadowImage = ImageLoader.load("bosshy.png");
    }

    /**
     * Stage 0 fills enemy sets 0-4 together, keyed on set 0 alone. Stages 1-7 each fill boss set
     * stage-1. The null check turns a repeat call into a no-op until releaseFrames clears the
     * sets, and any other stage number does nothing.
     */
    private void loadFrames(int stage) {
        switch (stage) {
            case 0:
                if (this.enemyFrames[0] == null) {
                    this.enemyFrames[0] = new Image[2];
                    this.enemyFrames[0][0] = ImageLoader.load("hhco.png");
                    this.enemyFrames[0][1] = ImageLoader.load("jatzr.png");
                    this.enemyFrames[1] = new Image[2];
                    this.enemyFrames[1][0] = ImageLoader.load("tdjr.png");
                    this.enemyFrames[1][1] = ImageLoader.load("voycs.png");
                    this.enemyFrames[2] = new Image[2];
                    this.enemyFrames[2][0] = ImageLoader.load("yrsr.png");
                    this.enemyFrames[2][1] = ImageLoader.load("jd3pl.png");
                    this.enemyFrames[3] = new Image[2];
                    this.enemyFrames[3][0] = ImageLoader.load("do5w.png");
                    this.enemyFrames[3][1] = ImageLoader.load("ffcrv.png");
                    this.enemyFrames[4] = new Image[2];
                    this.enemyFrames[4][0] = ImageLoader.load("lo9w.png");
                    this.enemyFrames[4][1] = ImageLoader.load("ewhat.png");
                }
                break;
            case 1:
                if (this.bossFrames[0] == null) {
                    this.bossFrames[0] = new Image[3];
                    this.bossFrames[0][0] = ImageLoader.load("pyzjapk.png");
                    this.bossFrames[0][1] = ImageLoader.load("9dopmvu.png");
                    this.bossFrames[0][2] = ImageLoader.load("hexool5.png");
                }
                break;
            case 2:
                if (this.bossFrames[1] == null) {
                    this.bossFrames[1] = new Image[3];
                    this.bossFrames[1][0] = ImageLoader.load("boss2_1.png");
                    this.bossFrames[1][1] = ImageLoader.load("boss2_2.png");
                    this.bossFrames[1][2] = ImageLoader.load("boss2_3.png");
                }
                break;
            case 3:
                if (this.bossFrames[2] == null) {
                    this.bossFrames[2] = new Image[3];
                    this.bossFrames[2][0] = ImageLoader.load("boss3_1.png");
                    this.bossFrames[2][1] = ImageLoader.load("boss3_2.png");
                    this.bossFrames[2][2] = ImageLoader.load("boss3_3.png");
                }
                break;
            case 4:
                if (this.bossFrames[3] == null) {
                    this.bossFrames[3] = new Image[3];
                    this.bossFrames[3][0] = ImageLoader.load("boss4_1.png");
                    this.bossFrames[3][1] = ImageLoader.load("boss4_2.png");
                    this.bossFrames[3][2] = ImageLoader.load("boss4_3.png");
                }
                break;
            case 5:
                if (this.bossFrames[4] == null) {
                    this.bossFrames[4] = new Image[4];
                    this.bossFrames[4][0] = ImageLoader.load("boss5_1.png");
                    this.bossFrames[4][1] = ImageLoader.load("boss5_2.png");
                    this.bossFrames[4][2] = ImageLoader.load("boss5_3.png");
                    this.bossFrames[4][3] = ImageLoader.load("boss5_4.png");
                }
                break;
            case 6:
                if (this.bossFrames[5] == null) {
                    this.bossFrames[5] = new Image[2];
                    this.bossFrames[5][0] = ImageLoader.load("boss6_1.png");
                    this.bossFrames[5][1] = ImageLoader.load("boss6_2.png");
                }
                break;
            case 7:
                if (this.bossFrames[6] == null) {
                    this.bossFrames[6] = new Image[3];
                    this.bossFrames[6][0] = ImageLoader.load("boss7_1.png");
                    this.bossFrames[6][1] = ImageLoader.load("boss7_2.png");
                    this.bossFrames[6][2] = ImageLoader.load("boss7_3.png");
                }
                break;
        }
    }

    /**
     * Drops every frame reference, inner arrays first. Afterwards the null checks in loadFrames
     * load the sets again on their next call.
     */
    public final void releaseFrames() {
        for (int i = 0; i < this.enemyFrames.length; i++) {
            if (this.enemyFrames[i] != null)
                for (int j = 0; j < this.enemyFrames[i].length; j++) {
                    this.enemyFrames[i][j] = null;
                }
            this.enemyFrames[i] = null;
        }
        for (int i = 0; i < this.bossFrames.length; i++) {
            if (this.bossFrames[i] != null)
                for (int j = 0; j < this.bossFrames[i].length; j++) {
                    this.bossFrames[i][j] = null;
                }
            this.bossFrames[i] = null;
        }
    }

    /**
     * Type codes map to frame sets: 1 and 2 share enemy set 0, 10/20/30/40 use sets 1-4, and
     * 101-107 use boss sets 0-6. Bosses receive only their frames and variant, while position and
     * velocity go only to the regular enemy types. Once all 30 slots are filled, the call is
     * ignored.
     */
    public final void spawn(int type, float x, float y, float dx, float dy, int variant) {

        for (int j = 0; j < 20; j++)
            Log.d("***create NPC***", type + "   " + variant);
        if (enemyCount < enemies.length) {
            switch (type) {
                // enemies
                case 1:
                    enemies[enemyCount] = new EnemyType1(enemyFrames[0], x, y, dx, dy, variant);
                    break;

                case 2:
                    enemies[enemyCount] = new EnemyType2(enemyFrames[0], x, y, dx, dy, variant);
                    break;
                case 10:
                    enemies[enemyCount] = new EnemyType10(enemyFrames[1], x, y, dx, dy, variant);
                    break;

                case 20:
                    enemies[enemyCount] = new EnemyType20(enemyFrames[2], x, y, dx, dy, variant);
                    break;

                case 30:
                    enemies[enemyCount] = new EnemyType30(enemyFrames[3], x, y, dx, dy, variant);
                    break;

                case 40:
                    enemies[enemyCount] = new EnemyType40(enemyFrames[4], x, y, dx, dy, variant);
                    break;

                case 101:
                    enemies[enemyCount] = new Boss1(bossFrames[0], variant);
                    break;

                case 102:
                    enemies[enemyCount] = new Boss2(bossFrames[1], variant);
                    break;

                case 103:
                    enemies[enemyCount] = new Boss3(bossFrames[2], variant);
                    break;

                case 104:
                    enemies[enemyCount] = new Boss4(bossFrames[3], variant);
                    break;

                case 105:
                    enemies[enemyCount] = new Boss5(bossFrames[4], variant);
                    break;

                case 106:
                    enemies[enemyCount] = new Boss6(bossFrames[5], variant);
                    break;

                case 107:
                    enemies[enemyCount] = new Boss7(bossFrames[6], variant);
                    break;

            }
            enemyCount++;
        }

    }

    public final void updateEnemies(GameScreen game) {

        // The stage controller is given this manager before any enemy moves this frame.
        stageController.update(this);
        this.visibleCount = 0;

        for (int i = 0; i < enemyCount; i++) {
            this.enemies[i].update(game);

            // A dead enemy is replaced by the last one, and i steps back. That moved enemy has not
            // yet been updated this frame, so it is updated exactly once in the same pass. Slot
            // order, and with it draw order, changes.
            if (!this.enemies[i].alive) {
                this.enemies[i] = this.enemies[enemyCount - 1];
                this.enemies[enemyCount - 1] = null;
                enemyCount--;
                i--;
            } else if (enemies[i].x > 0 && enemies[i].x < 480 && enemies[i].y > 50
                    && enemies[i].y < 700) {
                this.visibleCount++;
            }
        }
    }

    /**
     * Collects live enemies strictly inside x 0..480 and y 0..800, a taller band than visibleCount
     * uses, and returns one chosen through GameUtil.randomInt. It returns null when no enemy
     * qualifies or the list is empty. For example, on-screen enemies in slots 0 and 2 give
     * visibleIndices [0, 2] and candidates 2.
     */
    public final Npc pickRandomTarget() {
        int target = -1;
        if (enemyCount > 0) {
            int candidates = 0;
            for (int i = 0; i < enemyCount; i++) {
                if (!(this.enemies[i].alive && this.enemies[i].x > 0 && this.enemies[i].x < 480
                        && this.enemies[i].y > 0 && this.enemies[i].y < 800))
                    continue;

                this.visibleIndices[candidates] = i;
                candidates++;
            }
            if (candidates > 0) {

                target = this.visibleIndices[GameUtil.randomInt(0, candidates)];

            } else {

                target = -1;
            }
        }

        if (target >= 0)
            return this.enemies[target];
        else
            return null;
    }

    /**
     * Loads the frame sets for stages 0 through 7, which together cover every type code spawn
     * handles.
     */
    public final void loadAllFrames() {
        loadFrames(0);
        loadFrames(1);
        loadFrames(2);
        loadFrames(3);
        loadFrames(4);
        loadFrames(5);
        loadFrames(6);
        loadFrames(7);

    }


    /**
     * Both branches draw. A nonzero flashTimer is simply counted down once per draw call, so its
     * length is measured in drawn frames.
     */
    public final void drawEnemies() {

        for (int i = 0; i < enemyCount; i++) {
            if (this.enemies[i].flashTimer == 0)
                enemies[i].draw();
            else {
                enemies[i].draw();
                this.enemies[i].flashTimer--;
            }
        }

    }

    /**
     * Only enemies with x below 500 get their shadow drawn.
     */
    public final void drawShadows() {
        for (int i = 0; i < enemyCount; i++) {
            if (enemies[i].x < 500) {
                enemies[i].drawShadow();
            }
        }

    }

    /**
     * Empties all 30 slots and zeroes the counters, then restarts the stage controller at
     * GameScreen.stageNumber. Loaded frames are kept.
     */
    public final void reset() {
        for (int i = 0; i < this.enemies.length; i++) {
            this.enemies[i] = null;
        }

        // enemyCount is static, so this clears the count shared by all instances.
        enemyCount = 0;
        this.kills = 0;
        this.visibleCount = 0;

        this.stageController.start(GameScreen.stageNumber);

    }

}
