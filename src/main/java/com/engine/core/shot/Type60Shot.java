/*
 * Each update recomputes the test point from PlayerShip's static position. onHit records the hit
 * in the static hitFlag and length, which draw then reads, so every beam shares them.
 */
package com.engine.core.shot;

import com.engine.core.Image;
import com.engine.core.npc.Npc;
import com.zenteno.squadron.EnemyManager;
import com.zenteno.squadron.GameScreen;
import com.zenteno.squadron.GameUtil;
import com.zenteno.squadron.PlayerShip;

/**
 * The laser, a beam straight up from the ship (PlayerShip.posX + dy, PlayerShip.posY); angle is
 * not used. extra is the hit radius and half the beam's drawn width. It lives LIFE ticks, so the
 * weapon re-fires it every LIFE ticks, and it does not die on a hit. Each tick its test point is
 * the nearest live enemy whose centre is within radius + COLUMN of the beam's line above the ship,
 * else the beam's far end; a hit sets hitFlag and shortens length to that enemy.
 */
public final class Type60Shot extends Shot {
    public static final int LIFE = 4;
    /** Allowance for the enemy's body when finding enemies in the beam. */
    private static final float COLUMN = 24F;
    public static boolean hitFlag;
    public static float length = 800F;
    private final Image[] frames;
    private final float offset;

    public Type60Shot(Image[] frames, float dy, float angle, float extra) {
        // Position stays 0, 0 until the first update places it.
        super(0F, 0F, extra);
        this.frames = frames;
        this.offset = dy;
    }

    @Override
    public void update(GameScreen g) {
        float beamX = PlayerShip.posX + offset;
        x = beamX;
        y = PlayerShip.posY - 800F;
        for (int i = 0; i < EnemyManager.enemyCount; i++) {
            Npc e = g.stage.enemies[i];
            // y only ever grows inside this loop, so it ends on the candidate with the largest y
            // below the ship, which is the nearest one. With the ship at 700 and enemies at y 300
            // and 500, y ends at 500.
            if (e.alive && Math.abs(e.x - beamX) < radius + COLUMN && e.y < PlayerShip.posY && e.y > y) {
                x = e.x;
                y = e.y;
            }
        }
        // move is not called, so there is no bounds test; the beam ends after 4 updates.
        if (++tick == LIFE) {
            alive = false;
        }
    }

    @Override
    public void onHit(GameScreen g) {
        hitFlag = true;
        // Example: with the ship at 700 and the enemy at 500, the beam is 200 px long.
        length = PlayerShip.posY - y;
        g.particles.spawn(3, x, y, 0, 2);
    }

    @Override
    public void draw() {
        // Drawn upward from the ship, 2 * radius wide and centred on the beam's x, using the
        // shared length.
        GameUtil.drawImageScaled(frame(frames, 2), PlayerShip.posX + offset - radius,
                PlayerShip.posY - length, 2F * radius, length, -1);
    }
}
