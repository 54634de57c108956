/*
 * Runs one gameplay session. It owns the background, player ship, enemies, projectiles, bullets,
 * particles, coins and pickups, and drives them through update for logic and render for drawing on
 * each frame. Touch input comes in through onTouch, onTouchMove and onTouchUp: onTouch first
 * hit-tests the pause and skill buttons, then hands the point to the ship so it can be dragged.
 * Texture lifetime is explicit: loadTextures and loadAnimationTextures fill the entity frame
 * arrays and HUD sprites, and releaseTextures frees and nulls those owned by loadTextures. reset
 * empties every pool, restarts the clock and the music, and refills the skill charge before each
 * run, while static fields such as score, lives, gold and the boss bar values are shared with
 * other classes.
 */
package com.zenteno.squadron;

import com.engine.graphics.Texture;
import com.engine.graphics.TextureLoader;
import com.engine.graphics.scene.LayerManager;

/**
 * Main gameplay screen controller.
 * Manages UI rendering, touch input dispatch, resource loading,
 * and overall game session state.
 */
public final class GameScreen {

    // Singleton instance
    public static GameScreen instance;

    // Entity references
    GameActivity activity;
    Background background;
    public Boss boss;
    public PlayerShip player;
    public ProjectileManager shots;
    public EnemyManager stage;
    public BulletSpawner bullets;
    public Particles particles;
    public LayerManager layerManager;
    /**
     * Coin pool; update and render act only on entries of kind 1.
     */
    public Missiles coins;
    /**
     * Pickup pool; the frame index of a pickup decides how PlayerShip.bubbleState and wingLevel
     * change when it is collected.
     */
    public Enemies items;

    // Passed to the background when loading
    public static int stageNumber = 1;

    public static int endingIndex = 0;

    // Player state
    public static int lives = 3;
    public static int score = 165487;
    public static float goldCount = 1586.0f;

    // Skill / token system
    int rechargeTimer;
    boolean touchPending;

    // UI pulse animation for charged skill
    int pulseAlpha;
    /**
     * Signed step added to pulseAlpha on each update; update flips its sign at the 50 and 255
     * bounds so the ready overlay fades in and out.
     */
    int pulseStep;

    // Game progress
    public long lastTickTime;
    /**
     * Gold gathered in the current session only; reset zeroes it, while the static goldCount keeps
     * the running total.
     */
    public float goldEarned;
    public float bonusFloat;
    /**
     * Session start time in whole seconds, set by reset; render multiplies it back to milliseconds
     * to draw the timer.
     */
    public long startTime;

    // UI textures
    Texture topBarSprite;
    Texture readyOverlaySprite;
    Texture chargeBarSprite;
    Texture bossSprite;
    Texture bossBarSprite;
    Texture pauseSprite;
    Texture panelSprite;
    Texture skillOnSprite;
    Texture skillOffSprite;
    Texture numberSprites;
    /**
     * Values drawn by the boss bar. A bossMaxHealth above zero also makes update switch to boss
     * music and slide the bar in.
     */
    public static int bossHealth;
    public static int bossMaxHealth;
    /**
     * Slide position of the boss bar, moved by one step per update between 0 and 10.
     */
    public static int bossAnim;
    Texture magnetIcon;
    Texture shieldIcon;
    Texture goldBonusIcon;
    Texture[] shipIcons;
    public static Texture ringSprite;
    /**
     * Angle in degrees for the spinning ring drawn over HUD controls that can't be used. render
     * adds 3 per frame and wraps it, so 363 becomes 3.
     */
    int rotation;

    // Animation frame counter
    int frameCounter;

    // Game over flag
    public boolean finished;

    // Skill activated flag
    public boolean itemUsed;

    /**
     * Only builds the entity objects and the ring sprite; the other textures are left for
     * loadTextures and loadAnimationTextures.
     */
    public GameScreen(GameActivity activity) {
        shipIcons = new Texture[4];
        rotation = 0;
        frameCounter = 0;

        instance = this;
        this.activity = activity;
        background = new Background();
        boss = new Boss(this);
        player = new PlayerShip(this);
        shots = new ProjectileManager();
        stage = new EnemyManager(this.activity);
        bullets = new BulletSpawner(this);
        particles = new Particles();
        layerManager = new LayerManager();
        coins = new Missiles();
        items = new Enemies();
        // ringSprite is static and loaded here rather than in loadTextures. releaseTextures does
        // not touch it, so it survives release and reload cycles.
        ringSprite = TextureLoader.load("game_quan.png");
    }

    /**
     * Resets only score and lives; goldCount and the upgrade counts keep their values.
     */
    public static void resetProgress() {
        score = 0;
        lives = 3;
    }

    /**
     * Release all texture resources.
     */
    public final void releaseTextures() {
        // Each texture is released and its slot set to null, so a later loadTextures starts again
        // from empty slots.
        background.release();
        stage.releaseFrames();

        // Release bullet spawner frames
        BulletSpawner bs = bullets;
        for (int i = 0; i < bs.bulletFrames.length; i++) {
            TextureLoader.release(bs.bulletFrames[i]);
            bs.bulletFrames[i] = null;
        }
        // Inner arrays are checked for null before freeing, and the outer slot is nulled in every
        // case; loadTextures fills only slots 0 and 1 here.
        for (int i = 0; i < bs.frames.length; i++) {
            if (bs.frames[i] != null) {
                for (int j = 0; j < bs.frames[i].length; j++) {
                    TextureLoader.release(bs.frames[i][j]);
                    bs.frames[i][j] = null;
                }
            }
            bs.frames[i] = null;
        }

        // Release particle frames
        Particles p = particles;
        // Slots that loadTextures never fills, such as particle slot 2, are skipped by the null
        // check.
        for (int i = 0; i < p.frames.length; i++) {
            if (p.frames[i] != null) {
                for (int j = 0; j < p.frames[i].length; j++) {
                    TextureLoader.release(p.frames[i][j]);
                    p.frames[i][j] = null;
                }
            }
            p.frames[i] = null;
        }

        // Release coin frames
        Missiles m = coins;
        for (int i = 0; i < m.frames.length; i++) {
            if (m.frames[i] != null) {
                for (int j = 0; j < m.frames[i].length; j++) {
                    TextureLoader.release(m.frames[i][j]);
                    m.frames[i][j] = null;
                }
            }
            m.frames[i] = null;
        }

        // Release item frames
        Enemies e = items;
        for (int i = 0; i < e.frames.length; i++) {
            TextureLoader.release(e.frames[i]);
            e.frames[i] = null;
        }

        boss.release();

        // Release UI textures
        TextureLoader.release(topBarSprite);
        TextureLoader.release(pauseSprite);
        topBarSprite = null;
        pauseSprite = null;

        TextureLoader.release(skillOnSprite);
        TextureLoader.release(skillOffSprite);
        skillOnSprite = null;
        skillOffSprite = null;

        TextureLoader.release(bossSprite);
        TextureLoader.release(bossBarSprite);
        bossSprite = null;
        bossBarSprite = null;

        TextureLoader.release(panelSprite);
        TextureLoader.release(readyOverlaySprite);
        TextureLoader.release(chargeBarSprite);
        panelSprite = null;
        readyOverlaySprite = null;
        chargeBarSprite = null;

        TextureLoader.release(magnetIcon);
        TextureLoader.release(shieldIcon);
        TextureLoader.release(goldBonusIcon);
        magnetIcon = null;
        shieldIcon = null;
        goldBonusIcon = null;
        TextureLoader.release(numberSprites);
        numberSprites = null;

        // All four slots hold separately loaded copies of the same image, so each one is released
        // on its own.
        for (int i = 0; i < shipIcons.length; i++) {
            TextureLoader.release(shipIcons[i]);
            shipIcons[i] = null;
        }
    }

    /**
     * Tests the pause button and then the three skill buttons in that priority order. The point
     * then always goes to the ship, so pressing a button also starts a drag.
     */
    public final void onTouch(float x, float y) {
        // Cleared on every touch; this method never sets it.
        touchPending = false;

        // The skill buttons are stacked bands in one column, at x below 120, or above 360 when
        // mirrored. The bands overlap by 15 units: y 515 lies in both the crash and shield bands,
        // but the else-if order below picks crash, and y 610 picks the boss skill.
        boolean inBossSkillZone = Layout.mirrored
                ? (x > 360 && y > 605.0f && y < 715.0f)
                : (x < 120.0f && y > 605.0f && y < 715.0f);

        boolean inCrashSkillZone = Layout.mirrored
                ? (x > 360 && y > 510.0f && y < 620.0f)
                : (x < 120.0f && y > 510.0f && y < 620.0f);

        boolean inShieldZone = Layout.mirrored
                ? (x > 360 && y > 415.0f && y < 525.0f)
                : (x < 120.0f && y > 415.0f && y < 525.0f);

        // Pause is tested first. Its x > 400 strip overlaps the mirrored column, but its y range
        // of 60 to 130 lies above every skill band.
        if (x > 400 && y > 60.0f && y < 130.0f) {
            // Pause button
            activity.pauseMenu.open();
            GameActivity.playSound(1);
            GameActivity.menuVisible = false;
        } else if (inBossSkillZone) {
            // Fire boss skill (may be blocked during boss phase)
            if (UpgradeScreen.upgradeCounts[3] > 0 && !Boss.active) {
                boss.fireSkill();
                itemUsed = true;
                Resources.save();
                GameActivity.playSound(5);
            }
        } else if (inCrashSkillZone) {
            // Crash skill (charged or has token)
            if ((rechargeTimer >= 800 || Resources.tokens > 0) && !player.crashing) {
                player.crashing = true;
                // The token count is lowered on every use and then clamped, so a use paid for by a
                // full gauge with zero tokens leaves the count at 0.
                Resources.tokens--;
                if (Resources.tokens < 0) {
                    Resources.tokens = 0;
                }
                Resources.save();
                GameActivity.playSound(4);
            }
        } else if (inShieldZone && UpgradeScreen.upgradeCounts[4] > 0) {
            // Shield/item activation
            UpgradeScreen.upgradeCounts[4]--;
            player.shieldTicks = 120;
            itemUsed = true;
            Resources.save();
            GameActivity.playSound(4);
        }

        // Every touch is also passed on to the player ship
        player.beginDrag(x, y);
    }

    public final void onTouchMove(float x, float y) {
        player.dragTo(x, y);
    }

    /**
     * Load all game textures (background, stage, effects, particles, UI, boss).
     */
    public final void loadTextures() {
        // stageNumber chooses which background set is loaded.
        background.load(stageNumber);
        stage.loadAllFrames();

        BulletSpawner bs = bullets;
        // Fills bulletFrames slots 0 to 2 and frames slots 0 and 1, the same slots that
        // releaseTextures frees.
        bs.bulletFrames[0] = TextureLoader.load("msau.png");
        bs.bulletFrames[1] = TextureLoader.load("pped.png");
        bs.bulletFrames[2] = TextureLoader.load("itzg.png");

        bs.frames[0] = new Texture[2];
        bs.frames[0][0] = TextureLoader.load("4n2qy.png");
        bs.frames[0][1] = TextureLoader.load("gwfkn.png");

        bs.frames[1] = new Texture[2];
        bs.frames[1][0] = TextureLoader.load("feaoo.png");
        bs.frames[1][1] = TextureLoader.load("5pe2v.png");

        Particles part = particles;
        // The array length set here is the number of frames in the effect. File names count from
        // 1, so index 0 loads tx1_1.png and index 8 loads tx1_9.png.
        part.frames[0] = new Texture[9];
        for (int i = 0; i < part.frames[0].length; i++) {
            part.frames[0][i] = TextureLoader.load("tx1_" + (i + 1) + ".png");
        }

        part.frames[1] = new Texture[4];
        for (int i = 0; i < part.frames[1].length; i++) {
            part.frames[1][i] = TextureLoader.load("tx12_" + (i + 1) + ".png");
        }

        part.frames[3] = new Texture[1];
        part.frames[3][0] = TextureLoader.load("tx6_1.png");

        part.frames[4] = new Texture[5];
        for (int i = 0; i < part.frames[4].length; i++) {
            part.frames[4][i] = TextureLoader.load("tx4_" + (i + 1) + ".png");
        }

        part.frames[5] = new Texture[10];
        for (int i = 0; i < part.frames[5].length; i++) {
            part.frames[5][i] = TextureLoader.load("tx5_" + (i + 1) + ".png");
        }

        part.frames[6] = new Texture[9];
        for (int i = 0; i < part.frames[6].length; i++) {
            part.frames[6][i] = TextureLoader.load("tx3_" + (i + 1) + ".png");
        }

        part.frames[7] = new Texture[6];
        for (int i = 0; i < part.frames[7].length; i++) {
            part.frames[7][i] = TextureLoader.load("tx7_" + (i + 1) + ".png");
        }

        part.frames[8] = new Texture[7];
        for (int i = 0; i < part.frames[8].length; i++) {
            part.frames[8][i] = TextureLoader.load("tx8_" + (i + 1) + ".png");
        }

        // These three load their own frames; releaseTextures frees the items frames directly and
        // calls boss.release.
        coins.load();
        items.load();
        boss.load();

        // UI textures
        topBarSprite = TextureLoader.load("ui_top.png");
        pauseSprite = TextureLoader.load("ui_zt.png");
        skillOnSprite = TextureLoader.load("ui_bs.png");
        skillOffSprite = TextureLoader.load("ui_bs2.png");
        bossSprite = TextureLoader.load("ui_boss1.png");
        bossBarSprite = TextureLoader.load("ui_boss2.png");
        panelSprite = TextureLoader.load("ui_s1.png");
        readyOverlaySprite = TextureLoader.load("ui_s2.png");
        chargeBarSprite = TextureLoader.load("ui_s3.png");
        magnetIcon = TextureLoader.load("xkff.png");
        shieldIcon = TextureLoader.load("fatn.png");
        goldBonusIcon = TextureLoader.load("djwy.png");
        numberSprites = TextureLoader.load("txb4.png");

        // Ship icon for status bar (same for all types)
        shipIcons[0] = TextureLoader.load("ui_sm1.png");
        shipIcons[1] = TextureLoader.load("ui_sm1.png");
        shipIcons[2] = TextureLoader.load("ui_sm1.png");
        shipIcons[3] = TextureLoader.load("ui_sm1.png");
    }

    /**
     * Load projectile textures, player textures, and animation set textures.
     */
    public final void loadAnimationTextures() {
        // Kept apart from loadTextures. It fills the player images, projectile frame sets 0 to 6
        // and the layer manager.
        player.loadAllImages();

        ProjectileManager proj = shots;
        proj.frames[0] = new Texture[8];
        proj.frames[0][0] = TextureLoader.load("jygbi.png");
        proj.frames[0][1] = TextureLoader.load("pmkie.png");
        proj.frames[0][2] = TextureLoader.load("iwbnu.png");
        proj.frames[0][3] = TextureLoader.load("puwvp.png");
        proj.frames[0][4] = TextureLoader.load("y9li6.png");
        proj.frames[0][5] = TextureLoader.load("rwead.png");
        proj.frames[0][6] = TextureLoader.load("klzbzboi.png");
        proj.frames[0][7] = TextureLoader.load("boiair.png");

        proj.frames[1] = new Texture[3];
        proj.frames[1][0] = TextureLoader.load("frzegboi.png");
        proj.frames[1][1] = TextureLoader.load("eedajboi.png");
        proj.frames[1][2] = TextureLoader.load("hujcx.png");

        proj.frames[2] = new Texture[4];
        proj.frames[2][2] = TextureLoader.load("dkvbm.png");
        proj.frames[2][3] = TextureLoader.load("tyjqd.png");

        proj.frames[3] = new Texture[5];
        // Files huo1 to huo5 fill indexes 0 to 4, one per animation step.
        for (int i = 0; i < proj.frames[3].length; i++) {
            proj.frames[3][i] = TextureLoader.load("huo" + (i + 1) + ".png");
        }

        proj.frames[4] = new Texture[3];
        for (int i = 0; i < proj.frames[4].length; i++) {
            proj.frames[4][i] = TextureLoader.load("hq" + (i + 1) + ".png");
        }

        proj.frames[5] = new Texture[2];
        proj.frames[5][0] = TextureLoader.load("qcmxj.png");
        proj.frames[5][1] = TextureLoader.load("wjrql.png");

        proj.frames[6] = new Texture[2];
        proj.frames[6][0] = TextureLoader.load("xooktjr.png");
        proj.frames[6][1] = TextureLoader.load("9ms6ht0.png");

        layerManager.load();
    }

    /**
     * Full frame render — background, entities, projectiles, particles, UI overlay.
     */
    public final void render() {
        // Draws back to front: ground, shadows, the front background layer, the back of the boss,
        // enemies, the layer manager, projectiles, the ship, pickups, bullets, particles, the
        // front of the boss and then the HUD. Changing this order changes what covers what.
        background.drawBack();
        player.drawShadow();
        stage.drawShadows();
        background.drawFront();

        if (Boss.active) {
            boss.drawBack();
        }

        stage.drawEnemies();
        layerManager.draw();

        shots.drawAll();
        player.drawShip();

        // Draw coins
        Missiles proj = coins;
        // Maps frameIndex over frameCount onto six images. For example, with frameCount 12 and
        // frameIndex 7, 42 / 12 gives image 3.
        for (int i = 0; i < proj.count; i++) {
            Missile p = proj.missiles[i];
            switch (p.kind) {
                case 1:
                    GameUtil.draw(
                            p.frames[(p.frameIndex * 6) / p.frameCount],
                            p.x - 20.0f, p.y - 20.0f, -1);
                    break;
            }
        }

        // Draw items
        Enemies e = items;
        for (int i = 0; i < e.count; i++) {
            Enemy en = e.items[i];
            // Each ship type has three consecutive frames. shipType 2 with frameIndex 1 picks
            // index 2*3-3+1 = 4.
            GameUtil.draw(
                    en.set.frames[PlayerShip.shipType * 3 - 3 + en.frameIndex],
                    en.x - 27.0f, en.y - 27.0f, -1);
        }

        // Draw bullet effects
        BulletSpawner spawner = bullets;
        for (int i = 0; i < spawner.count; i++) {
            spawner.bullets[i].draw();
        }

        // Draw particles
        Particles p = particles;
        for (int i = 0; i < p.count; i++) {
            p.items[i].draw();
        }

        if (Boss.active) {
            boss.drawFront();
        }

        // Animation frame counter
        frameCounter++;
        // Wraps on reaching 6, so the counter cycles through 0 to 5 once per six renders.
        if (frameCounter >= 6) {
            frameCounter = 0;
        }

        // Top bar background
        GameUtil.draw(topBarSprite, 0.0f, 0.0f, -1);

        // Score
        GameUtil.drawNumber(numberSprites, 240.0f, 30.0f, score, -1);
        // Gold coins
        GameUtil.drawNumberPadded(numberSprites, 45.0f, 15.0f, (int) goldCount, -1);

        // Timer (minutes, seconds, centiseconds)
        int elapsedMs = (int) (System.currentTimeMillis() - startTime * 1000L);
        int centiseconds = elapsedMs / 10;
        GameUtil.drawDigits(numberSprites, 470.0f, 15.0f, centiseconds % 100, 2, -1);
        int totalSeconds = centiseconds / 100;
        GameUtil.drawDigits(numberSprites, 422.0f, 15.0f, totalSeconds % 60, 2, -1);
        int minutes = totalSeconds / 60;
        GameUtil.drawDigits(numberSprites, 376.0f, 15.0f, minutes % 100, 2, -1);

        // Lives remaining
        for (int i = 0; i < lives; i++) {
            // shipType counts from 1 here, so shipType - 1 indexes the four icons.
            GameUtil.draw(shipIcons[PlayerShip.shipType - 1], i * 40, 80.0f, -1);
        }

        // Icon over the pause touch area
        GameUtil.draw(pauseSprite, 424.0f, 67.0f, -1);

        // Item 1 icon and count, if owned
        if (UpgradeScreen.upgradeCounts[1] > 0) {
            GameUtil.draw(magnetIcon, 419.0f, 130.0f, -1);
            GameUtil.drawDigits(numberSprites, 465.0f, 140.0f,
                    UpgradeScreen.upgradeCounts[1], 1, -1);
        }

        // Item 0 icon and count, if owned
        if (UpgradeScreen.upgradeCounts[0] > 0) {
            GameUtil.draw(goldBonusIcon, 419.0f, 170.0f, -1);
            GameUtil.drawDigits(numberSprites, 465.0f, 185.0f,
                    UpgradeScreen.upgradeCounts[0], 1, -1);
        }

        // Boss health bar (slides in from the left)
        if (bossAnim > 0) {
            // x = bossAnim*37 - 370 slides the bar from -333 at bossAnim 1 to 0 at bossAnim 10.
            GameUtil.draw(bossSprite, bossAnim * 37 - 370, 100.0f, -1);
            if (bossMaxHealth > 0) {
                // Scales health to the 356-unit bar. 300 of 600 health gives 178, so the fourth
                // argument becomes 356 - 178 = 178; at full health it is 0.
                int healthWidth = (bossHealth * 356) / bossMaxHealth;
                GameUtil.drawRegion(
                        bossBarSprite,
                        bossAnim * 37 - 370 + 13, 120.0f,
                        356 - healthWidth, 0.0f,
                        356.0f, 28.0f, -1);
            }
        }

        // Rotating charge gauge
        rotation += 3;
        if (rotation > 360) {
            rotation -= 360;
        }

        // Both branches draw the same controls. The mirrored branch moves most of them 356 units
        // right, over the right-hand touch column that onTouch tests.
        if (Layout.mirrored) {
            // Mirrored layout (right side)
            GameUtil.draw(shieldIcon, 373.0f, 424.0f, -1);
            GameUtil.drawNumber(numberSprites, 461.0f, 498.0f,
                    UpgradeScreen.upgradeCounts[4], -1);

            // The spinning ring covers the shield button while no shield items are owned.
            if (UpgradeScreen.upgradeCounts[4] <= 0) {
                GameUtil.drawRotated(ringSprite, 418.0f, 469.0f, rotation, 106.0f, 105.0f, -1);
            }

            // Crash skill panel
            GameUtil.draw(panelSprite, 318.0f, 465.0f, -1);

            // Charge progress arcs
            for (int i = 0; i < (rechargeTimer * 72) / 800; i++) {
                GameUtil.drawRotated(chargeBarSprite, 418.0f, 565.0f, i * 5, 3f, 45f, -1);
            }

            // Same gauge-or-token test as onTouch, without the crashing check. When ready,
            // pulseAlpha fills the lowest byte of the colour, so the overlay pulses.
            if (rechargeTimer < 800 && Resources.tokens <= 0) {
                GameUtil.drawRotated(ringSprite, 418.0f, 565.0f, rotation, 106.0f, 105.0f, -1);
            } else {
                GameUtil.draw(readyOverlaySprite, 318.0f, 465.0f, 0xFFFFFF00 | pulseAlpha);
            }

            // Token count
            GameUtil.drawNumber(numberSprites, 461.0f, 594.0f, Resources.tokens, -1);

            // Boss skill activate/deactivate panel
            if (UpgradeScreen.upgradeCounts[3] > 0) {
                GameUtil.draw(skillOnSprite, 367.0f, 610.0f, -1);
            } else {
                GameUtil.draw(skillOffSprite, 367.0f, 610.0f, -1);
                GameUtil.drawRotated(ringSprite, 418.0f, 661.0f, rotation, 106.0f, 105.0f, -1);
            }
            GameUtil.drawNumber(numberSprites, 461.0f, 690.0f,
                    UpgradeScreen.upgradeCounts[3], -1);
        } else {
            // Normal layout (left side)
            GameUtil.draw(shieldIcon, 17.0f, 424.0f, -1);
            GameUtil.drawNumber(numberSprites, 105.0f, 498.0f,
                    UpgradeScreen.upgradeCounts[4], -1);

            if (UpgradeScreen.upgradeCounts[4] <= 0) {
                GameUtil.drawRotated(ringSprite, 62.0f, 469.0f, rotation, 106.0f, 105.0f, -1);
            }

            // Crash skill panel
            GameUtil.draw(panelSprite, -38.0f, 465.0f, -1);

            // Charge progress arcs
            for (int i = 0; i < (rechargeTimer * 72) / 800; i++) {
                GameUtil.drawRotated(chargeBarSprite, 62.0f, 565.0f, i * 5, 3f, 45f, -1);
            }

            // Same readiness test as the mirrored branch, at the left-hand positions.
            if (rechargeTimer < 800 && Resources.tokens <= 0) {
                GameUtil.drawRotated(ringSprite, 62.0f, 565.0f, rotation, 106.0f, 105.0f, -1);
            } else {
                GameUtil.draw(readyOverlaySprite, -38.0f, 465.0f, 0xFFFFFF00 | pulseAlpha);
            }

            // Token count
            GameUtil.drawNumber(numberSprites, 105.0f, 594.0f, Resources.tokens, -1);

            // Boss skill activate/deactivate panel
            if (UpgradeScreen.upgradeCounts[3] > 0) {
                GameUtil.draw(skillOnSprite, 11.0f, 610.0f, -1);
            } else {
                GameUtil.draw(skillOffSprite, 11.0f, 610.0f, -1);
                GameUtil.drawRotated(ringSprite, 62.0f, 661.0f, rotation, 106.0f, 105.0f, -1);
            }
            GameUtil.drawNumber(numberSprites, 111.0f, 690.0f,
                    UpgradeScreen.upgradeCounts[3], -1);
        }
    }

    /**
     * Reset all game state for a new game session.
     */
    public final void reset() {
        // Each pool is emptied by nulling its slots and zeroing its count, which leaves the arrays
        // ready for new entries.
        background.reset();
        player.resetState();
        shots.clear();
        stage.reset();
        bullets.clear();

        Particles p = particles;
        // The whole array is nulled, not just the first count slots, so no stale entries remain.
        for (int i = 0; i < p.items.length; i++) {
            p.items[i] = null;
        }
        p.count = 0;

        layerManager.reset();

        Missiles proj = coins;
        for (int i = 0; i < proj.missiles.length; i++) {
            proj.missiles[i] = null;
        }
        proj.count = 0;

        Enemies e = items;
        for (int i = 0; i < e.items.length; i++) {
            e.items[i] = null;
        }
        e.count = 0;

        Boss.reset();
        // Starts at full brightness; the first update clamps it and turns pulseStep negative, so
        // it fades down from there.
        pulseAlpha = 0xFF;
        pulseStep = 15;
        goldEarned = 0.0f;
        bonusFloat = 0.0f;
        finished = false;
        itemUsed = false;
        startTime = System.currentTimeMillis() / 1000L;
        // With both at zero, the bar is hidden and update picks the stage music.
        bossAnim = 0;
        bossMaxHealth = 0;

        // Start gameplay music
        if (GameActivity.musicEnabled) {
            // stagePlayer is the track used for musicState 2, which is set below. It always
            // restarts from the beginning here.
            if (GameActivity.introPlayer.isPlaying()) {
                GameActivity.introPlayer.pause();
            }
            GameActivity.stagePlayer.seekTo(0);
            GameActivity.stagePlayer.start();
        }

        // Set even when music is off, matching what update sets outside a boss fight.
        GameActivity.musicState = 2;

        // The recharge branch in update runs only below 800, so a full start leaves it idle and
        // makes the crash skill usable at once.
        rechargeTimer = 800;  // Full recharge

        // Every new game starts with at least one token.
        if (Resources.tokens <= 0) {
            Resources.tokens = 1;
        }

        touchPending = false;
        activity.startDelay = 20;
    }

    /**
     * Ends the current drag on the player ship.
     */
    public final void onTouchUp() {
        player.endDrag();
    }

    /**
     * Main update logic.
     */
    public final void update() {
        // pulseAlpha bounces between 50 and 255. From 255 with a step of 15, the next value 270 is
        // clamped to 255 and the step becomes -15, giving 240, 225 and so on down to 50.
        pulseAlpha += pulseStep;
        if (pulseAlpha >= 0xFF) {
            pulseAlpha = 0xFF;
            pulseStep = -Math.abs(pulseStep);
        } else if (pulseAlpha <= 50) {
            pulseAlpha = 50;
            pulseStep = Math.abs(pulseStep);
        }

        // Token recharge
        if (rechargeTimer < 800) {
            rechargeTimer++;
            if (UpgradeScreen.upgradeCounts[5] > 0) {
                rechargeTimer++;  // Double speed if upgraded
            }
            if (rechargeTimer >= 800) {
                Resources.tokens++;
            }
        }

        // Background, projectiles and enemies update before bullets and pickups, so hit and pickup
        // tests use this tick's positions.
        background.update();
        shots.updateAll(this);
        stage.updateEnemies(this);

        // Update bullet effects
        BulletSpawner spawner = bullets;
        // A dead bullet is replaced by the last live one, count shrinks and i is stepped back. The
        // order is not kept, but every bullet, including the one swapped in, is processed once per
        // update.
        for (int i = 0; i < spawner.count; i++) {
            spawner.bullets[i].update(this);
            // Check collision with player
            if (player.hitTest(spawner.bullets[i].x, spawner.bullets[i].y)) {
                spawner.bullets[i].alive = false;
            }
            if (spawner.bullets[i] != null && !spawner.bullets[i].alive) {
                spawner.bullets[i] = spawner.bullets[spawner.count - 1];
                spawner.bullets[spawner.count - 1] = null;
                spawner.count--;
                i--;
            }
        }

        // Update particles
        Particles p = particles;
        // Same swap-with-last removal as the bullets.
        for (int i = 0; i < p.count; i++) {
            p.items[i].update();
            if (!p.items[i].alive) {
                p.items[i] = p.items[p.count - 1];
                p.items[p.count - 1] = null;
                p.count--;
                i--;
            }
        }

        layerManager.update();

        // Update coins
        Missiles proj = coins;
        for (int i = 0; i < proj.count; i++) {
            Missile m = coins.missiles[i];

            switch (m.kind) {
                case 1:
                    // Frames wrap within 0 to frameCount - 1, which render maps onto six images.
                    m.frameIndex++;
                    if (m.frameIndex >= m.frameCount) {
                        m.frameIndex = 0;
                    }
                    switch (m.phase) {
                        case 0:
                            // Phase 0 flies on the spawn velocity until timer runs out, then waits
                            // 0 to 9 ticks in phase 1.
                            m.timer--;
                            m.x += m.vx;
                            m.y += m.vy;
                            if (m.timer <= 0) {
                                m.timer = (int) (GameActivity.random.nextFloat() * 10.0f);
                                m.phase = 1;
                            }
                            break;
                        case 1:
                            m.timer--;
                            if (m.timer <= 0) {
                                // After the wait, the magnet upgrade (slot 1) sends the coin
                                // homing from speed 0; without it the coin drops.
                                if (UpgradeScreen.upgradeCounts[1] > 0) {
                                    m.timer = 0;
                                    m.phase = 3;
                                } else {
                                    m.vy = 0.0f;
                                    m.phase = 2;
                                }
                            }
                            break;
                        case 2:
                            // Falls with a gravity of 1 per tick, capped at 25, and is removed
                            // once below y 820.
                            m.y += m.vy;
                            m.vy += 1.0f;
                            if (m.vy > 25.0f) {
                                m.vy = 25.0f;
                            }
                            if (m.y > 820.0f) {
                                m.alive = false;
                            }
                            break;
                        case 3:
                            // Speed equals timer, so homing speeds up by 2 per tick up to 40 along
                            // the unit direction to the ship. For example, timer 10 with dx 30 and
                            // dy 40 (dist 50) gives vx 6 and vy 8.
                            float dx = PlayerShip.posX - m.x;
                            float dy = PlayerShip.posY - m.y;
                            float dist = (float) Math.sqrt(dx * dx + dy * dy);
                            m.vx = (dx * (float) m.timer) / dist;
                            m.vy = (dy * (float) m.timer) / dist;
                            m.x += m.vx;
                            m.y += m.vy;
                            m.timer += 2;
                            if (m.timer > 40) {
                                m.timer = 40;
                            }
                            break;
                    }
                    // Checked after every phase. The catch area is an 80-unit square around the
                    // ship, and each coin adds 1 gold, or 1.5 with upgrade 0, to both totals.
                    if (Math.abs(m.x - PlayerShip.posX) < 80.0f
                            && Math.abs(m.y - PlayerShip.posY) < 80.0f) {
                        goldCount += 1.0f;
                        if (UpgradeScreen.upgradeCounts[0] > 0) {
                            goldCount += 0.5f;
                        }
                        goldEarned += 1.0f;
                        if (UpgradeScreen.upgradeCounts[0] > 0) {
                            goldEarned += 0.5f;
                        }
                        m.alive = false;
                        GameActivity.playSound(3);
                    }
                    break;
                default:
                    break;
            }

            // Same swap-with-last removal; i is stepped back so the swapped-in coin is handled on
            // this pass.
            if (!coins.missiles[i].alive) {
                coins.missiles[i] = coins.missiles[proj.count - 1];
                coins.missiles[proj.count - 1] = null;
                proj.count--;
                i--;
            }
        }

        // Update items
        Enemies e = items;
        for (int i = 0; i < e.count; i++) {
            Enemy en = e.items[i];
            // Item frames advance once every 80 ticks and cycle 0..2, which matches the three
            // frames per ship type drawn in render.
            en.tick++;
            if (en.tick >= 80) {
                en.frameIndex++;
                en.tick = 0;
                if (en.frameIndex > 2) {
                    en.frameIndex = 0;
                }
            }

            switch (en.kind) {
                // Heads straight for the ship at en.speed. The atan2 argument order makes sin give
                // the x share and -cos the y share: with the ship 30 units right and 40 units
                // lower in y, speed 25 gives vx 15 and vy -20.
                case 10:
                    en.angle = (float) Math.atan2(
                            PlayerShip.posX - en.x, en.y - PlayerShip.posY);
                    en.vx = (float) (en.speed * Math.sin(en.angle));
                    en.vy = (float) (-en.speed * Math.cos(en.angle));
                    en.x += en.vx;
                    en.y += en.vy;
                    break;
                case 0:
                    en.life--;
                    en.x += en.vx;
                    en.y += en.vy;
                    // Items bounce inside 0..480 by 0..800 only while life is positive. After
                    // that they drift out and are removed 100 units past the edge.
                    if (en.life > 0) {
                        if (en.x < 0.0f) {
                            en.vx = Math.abs(en.vx);
                        } else if (en.x > 480.0f) {
                            en.vx = -Math.abs(en.vx);
                        }
                        if (en.y < 0.0f) {
                            en.vy = Math.abs(en.vy);
                        } else if (en.y > 800.0f) {
                            en.vy = -Math.abs(en.vy);
                        }
                    }
                    if (en.x < -100.0f || en.x > 600.0f
                            || en.y < -100.0f || en.y > 900.0f) {
                        en.alive = false;
                    }
                    break;
            }

            // Squared distances avoid a square root: under 400 means within 20 units, which
            // collects the pickup, and under 6400 means within 80, which switches it to homing at
            // speed 25.
            if ((en.x - PlayerShip.posX) * (en.x - PlayerShip.posX)
                    + (en.y - PlayerShip.posY) * (en.y - PlayerShip.posY) < 400.0f) {
                // Collecting the frame that matches bubbleState raises wingLevel, capped at 2; any
                // other frame only replaces bubbleState.
                if (en.frameIndex == PlayerShip.bubbleState) {
                    PlayerShip.wingLevel++;
                    if (PlayerShip.wingLevel > 2) {
                        PlayerShip.wingLevel = 2;
                    }
                } else {
                    PlayerShip.bubbleState = en.frameIndex;
                }
                en.alive = false;
                GameActivity.playSound(2);
            } else if ((en.x - PlayerShip.posX) * (en.x - PlayerShip.posX)
                    + (en.y - PlayerShip.posY) * (en.y - PlayerShip.posY) < 6400.0f) {
                en.kind = 10;
                en.speed = 25.0f;
            }

            // Same swap-with-last removal as the other pools.
            if (!e.items[i].alive) {
                e.items[i] = e.items[e.count - 1];
                e.items[e.count - 1] = null;
                e.count--;
                i--;
            }
        }

        // The ship updates after the pickups, so changes to wingLevel and bubbleState are already
        // in place; it receives the projectile manager.
        player.update(shots);

        // The boss updates only while active, matching the boss drawing in render.
        if (Boss.active) {
            boss.update();
        }

        // BGM switching based on boss health
        if (bossMaxHealth > 0) {
            // The boss track starts from 0 only while the stage track is still playing. Since that
            // pauses the stage track, the switch happens once per boss fight, not on every tick.
            if (GameActivity.musicEnabled && GameActivity.stagePlayer.isPlaying()) {
                GameActivity.stagePlayer.pause();
                GameActivity.bossPlayer.seekTo(0);
                GameActivity.bossPlayer.start();
            }
            GameActivity.musicState = 3;
            // Steps toward 10 during the fight, which render shows as the bar sliding in.
            if (bossAnim < 10) {
                bossAnim++;
            }
        } else {
            // When the fight ends, the boss track pauses and the stage track resumes from where it
            // was paused rather than from the start.
            if (GameActivity.musicEnabled && GameActivity.bossPlayer.isPlaying()) {
                GameActivity.bossPlayer.pause();
                GameActivity.stagePlayer.start();
            }
            GameActivity.musicState = 2;
            // Steps back toward 0, sliding the bar out before render stops drawing it.
            if (bossAnim > 0) {
                bossAnim--;
            }
        }
    }
}
