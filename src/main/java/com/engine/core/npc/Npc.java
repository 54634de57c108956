/*
 * Base of every enemy and boss. Subclasses set their stats in the constructor and call move or
 * bossMove in update; these advance tick, which times both firing and frame animation. The fire
 * helpers go through GameScreen's bullet manager and do nothing while the npc is off screen.
 * hitTest is the only way health falls, and the killing hit runs die, which pays score, coins and
 * particles and, for a boss, starts the player's finale. Bosses also write the static boss-bar
 * values in GameScreen.
 */
package com.engine.core.npc;

import com.engine.core.Image;
import com.zenteno.squadron.Background;
import com.zenteno.squadron.GameActivity;
import com.zenteno.squadron.GameScreen;
import com.zenteno.squadron.GameUtil;

/**
 * An enemy or a boss, centred on x, y. Holds what all of them share: movement with off-screen
 * death, centred frame drawing with the hit flash, the shadow, fire helpers, taking hits and the
 * rewards of death.
 */
public abstract class Npc {
    /** The one shadow image (64 x 64) for every npc, scaled to its size by drawShadow. */
    public static Image shadowImage;
    /** Bosses come down to this y and hold it (the top third of the screen). */
    static final float BOSS_HOLD_Y = 160.0f;

    public float x;
    public float y;
    public boolean alive = true;
    /** Set by a hit; draw() blinks while it is positive; EnemyManager counts it down. */
    public int flashTimer;

    Image[] frames;
    float dx;
    float dy;
    /** Enemy bullet type from the variant's low bit: 1 animated, 2 angled. */
    int bullet;
    int health;
    /** Score given on death. */
    int value;
    /** Coins scattered on death. */
    int coins;
    /** Body radius added to a shot's radius in hitTest. */
    float radius;
    /** Ticks since spawn (enemies) or since arrival (bosses). */
    int tick;
    boolean boss;
    /** A boss has reached BOSS_HOLD_Y: it may now be hit, and it fires. */
    boolean entered;

    Npc(Image[] frames, float x, float y, float dx, float dy, int variant) {
        this.frames = frames;
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        // Even variants give bullet type 1 and odd variants type 2.
        this.bullet = (variant & 1) + 1;
    }

    public abstract void update(GameScreen g);

    /** The shadow, shifted by the background's shadow offset and scaled to the npc's frame. */
    public void drawShadow() {
        Image body = frames[0];
        GameUtil.drawImageScaled(shadowImage,
                x - body.size.width / 2.0f + Background.offsetX,
                y - body.size.height / 2.0f + Background.offsetY,
                body.size.width, body.size.height, -120);
    }

    public boolean hitTest(float px, float py, float r, GameScreen g) {
        // A dead npc, or a boss still coming down, returns false and takes no damage.
        if (!alive || (boss && !entered)) {
            return false;
        }
        float reach = r + radius;
        // Squared distances avoid a square root. A shot of radius 8 hits a 24-radius enemy when
        // the centres are within 32.
        if ((px - x) * (px - x) + (py - y) * (py - y) > reach * reach) {
            return false;
        }
        // draw blinks on the even values 4 and 2 of this timer.
        flashTimer = 4;
        health--;
        if (boss) {
            // Clamped so the bar value never goes below 0.
            GameScreen.bossHealth = Math.max(health, 0);
        }
        // The killing hit also returns true; after die, alive is false, so later hits return
        // false.
        if (health <= 0) {
            die(g);
        }
        return true;
    }

    private void die(GameScreen g) {
        alive = false;
        GameScreen.score += value;
        if (boss) {
            // Resets the shared boss-bar maximum that becomeBoss set.
            GameScreen.bossMaxHealth = 0;
            g.particles.spawn(5, x, y, 0, 3);
            // A few smaller blasts over the body, staggered.
            for (int i = 0; i < 6; i++) {
                g.particles.spawn(0, x + GameUtil.randomInt(-90, 90),
                        y + GameUtil.randomInt(-60, 60), i * 5, 2);
            }
            g.player.beginFinale();
        } else {
            g.particles.spawn(0, x, y, 0, 2);
            // One chance in five to drop an item; a boss never drops one.
            if (GameActivity.random.nextInt(5) == 0) {
                g.items.dropAt(x, y);
            }
        }
        // Both kinds scatter their coins, 40 of them for a boss.
        for (int i = 0; i < coins; i++) {
            g.coins.scatter(x, y);
        }
    }

    /** Makes this npc a boss: arrives from above at x 240, shown on the boss bar. */
    void becomeBoss(int maxHealth) {
        // Boss constructors call this, which overwrites the stats and resets the static boss bar
        // to full. Constructing a boss therefore replaces any bar values already set.
        boss = true;
        health = maxHealth;
        value = 20000;
        coins = 40;
        radius = 90.0f;
        GameScreen.bossMaxHealth = maxHealth;
        GameScreen.bossHealth = maxHealth;
    }

    /** Steps along dx, dy; dies without reward once it has left the screen and moves away. */
    void move() {
        x += dx;
        y += dy;
        tick++;
        // An npc dies only when it is past a 100 px margin and still moving outward, so npcs
        // spawned off screen survive: a diver at y -220 with dy 5 lives on. Because the tests use
        // <= and >=, an npc standing still outside the margin dies.
        if ((x < -100.0f && dx <= 0) || (x > 580.0f && dx >= 0)
                || (y < -100.0f && dy <= 0) || (y > 900.0f && dy >= 0)) {
            alive = false;
        }
    }

    /**
     * Boss movement: comes down at dy until BOSS_HOLD_Y, then sways about x 240 by amplitude.
     * Returns true once arrived (the boss may then fire).
     */
    boolean bossMove(float speed, float amplitude) {
        if (!entered) {
            // During the descent dx is ignored and tick does not advance, so the firing schedules
            // count from arrival.
            y += dy;
            if (y >= BOSS_HOLD_Y) {
                // Snapping to the hold line leaves no overshoot when a step passes 160.
                y = BOSS_HOLD_Y;
                entered = true;
            }
            return false;
        }
        tick++;
        // At arrival tick is 1, so x starts near 240, where the boss came down. Speed 0.02 gives
        // one full sway every 314 ticks or so.
        x = 240.0f + amplitude * (float) Math.sin(tick * speed);
        return true;
    }

    boolean onScreen() {
        // Strict bounds of the 480 x 800 screen, so npcs entering from above fire nothing until
        // they are inside.
        return x > 0 && x < 480.0f && y > 0 && y < 800.0f;
    }

    /** One bullet at the player, turned by offset degrees; only while on screen. */
    void aim(GameScreen g, int type, float speed, float offset) {
        if (onScreen()) {
            g.bullets.fireAtPlayer(type, x, y, speed, offset);
        }
    }

    /** One bullet at angle degrees (0 up, 180 down); only while on screen. */
    void shoot(GameScreen g, int type, float angle, float speed) {
        if (onScreen()) {
            g.bullets.fireWithAngle(type, x, y, angle, speed);
        }
    }

    /** n bullets aimed at the player, step degrees apart, centred on the aim. */
    void fan(GameScreen g, int type, int n, float step, float speed) {
        for (int i = 0; i < n; i++) {
            // Offsets are centred on 0: n 3 with step 10 gives -10, 0, 10, and n 4 gives -15, -5,
            // 5, 15.
            aim(g, type, speed, (i - (n - 1) / 2.0f) * step);
        }
    }

    /** n bullets evenly round a circle, starting at angle degrees. */
    void ring(GameScreen g, int type, int n, float angle, float speed) {
        for (int i = 0; i < n; i++) {
            // Spacing is 360 / n, so 12 bullets are 30 degrees apart.
            shoot(g, type, angle + i * 360.0f / n, speed);
        }
    }

    /**
     * Enemies cycle their frames every 4 ticks. Bosses draw the body (frame 0) with the other
     * frames cycling over it. Blinks while flashTimer is positive.
     */
    public void draw() {
        if (boss) {
            drawFrame(frames[0]);
            // A boss needs at least two frames: with one, frames.length - 1 is 0 and the modulo
            // throws.
            drawFrame(frames[1 + (tick / 4) % (frames.length - 1)]);
        } else {
            // Each frame holds for 4 ticks, so tick 9 shows frame 2 of any set longer than two.
            drawFrame(frames[(tick / 4) % frames.length]);
        }
    }

    private void drawFrame(Image img) {
        // Blinks only on even flashTimer values. -1 has every bit set, so under the RGBA
        // convention of Graphics it draws fully opaque.
        int rgba = flashTimer > 0 && (flashTimer & 1) == 0 ? 0xffffff60 : -1;
        GameUtil.draw(img, x - img.size.width / 2.0f, y - img.size.height / 2.0f, rgba);
    }
}
