/*
 * fireSkill spends a strike, empties the enemy bullet list, raises two static flags and starts the
 * timer. update is called each tick while active. It counts the timer down, strikes every live
 * on-screen enemy through Npc.hitTest on each multiple of HIT_INTERVAL, and calls reset at zero,
 * which lowers both flags. Both draw methods derive their alpha, and the front burst its rotation,
 * from the same timer. load must run before drawing, and release nulls both images.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.npc.Npc;
import com.engine.graphics.TextureLoader;

/**
 * The strike skill (not an enemy): for RUN_TICKS no enemy fires and every enemy on screen is hit
 * once every HIT_INTERVAL ticks.
 */
public final class Boss {
    /**
     * Static, so shared by every Boss instance; reset is the only place shown that lowers them.
     */
    public static boolean active;
    public static boolean bulletsDisabled;
    GameScreen game;

    /** 2.5 s; the enemies are hit at 60, 45, 30, 15 and 0 ticks left, five times in all. */
    private static final int RUN_TICKS = 75;
    private static final int HIT_INTERVAL = 15;

    private Image backImage;
    private Image frontImage;
    private int timer;

    public Boss(GameScreen game) {
        this.game = game;
    }

    public static void reset() {
        active = false;
        bulletsDisabled = false;
    }

    /** Uses one strike, clears the enemy bullets and starts the run. */
    public void fireSkill() {
        // upgradeCounts[3] holds the strikes this spends.
        UpgradeScreen.upgradeCounts[3]--;
        game.bullets.clear();
        active = true;
        bulletsDisabled = true;
        timer = RUN_TICKS;
    }

    /** Called by GameScreen while active. */
    public void update() {
        timer--;
        // The decrement comes before the test, so the starting value 75 is never struck and the
        // last strike lands at 0.
        if (timer % HIT_INTERVAL == 0) {
            EnemyManager stage = game.stage;
            // Only enemies inside the screen are struck.
            for (int i = 0; i < EnemyManager.enemyCount; i++) {
                Npc n = stage.enemies[i];
                // The inequalities are strict, so an enemy exactly on a screen edge is not struck.
                if (n.alive && n.x > 0 && n.x < 480 && n.y > 0 && n.y < 800) {
                    n.hitTest(n.x, n.y, 1, game);
                }
            }
        }
        // reset only lowers the flags; timer stays at 0 until the next fireSkill.
        if (timer <= 0) {
            reset();
        }
    }

    /** The translucent full-screen wash under the enemies, fading over the last 16 ticks. */
    public void drawBack() {
        // Alpha goes into the low byte: timer 16 or more clamps to 255, timer 8 gives 128, and
        // timer 0 gives 0.
        GameUtil.draw(backImage, 0, 0, 0xffffff00 | Math.min(255, timer * 16));
    }

    /** The burst turning over the middle of the screen, above everything but the HUD. */
    public void drawFront() {
        // The angle falls 12 degrees per tick, from 900 at the start, two and a half turns, down
        // to 0, around the image's centre placed at screen centre.
        GameUtil.drawRotated(frontImage, 240, 400, timer * 12,
                frontImage.size.width / 2f, frontImage.size.height / 2f,
                0xffffff00 | Math.min(255, timer * 16));
    }

    public void load() {
        backImage = TextureLoader.load("strike_back.png");
        frontImage = TextureLoader.load("strike_front.png");
    }

    public void release() {
        TextureLoader.release(backImage);
        TextureLoader.release(frontImage);
        backImage = null;
        frontImage = null;
    }
}
