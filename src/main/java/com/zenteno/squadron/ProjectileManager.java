/*
 * Owns a fixed 1000-slot array of shots, filled from index 0 up to count. addProjectile, reached
 * directly or through spawn and spawnWithAngle, builds the shot class picked by a type code, using
 * images from frames. updateAll moves each shot and, given a screen, tests it against the enemies
 * of g.stage, calling onHit for the first one struck. Shots whose alive flag is false are removed
 * by swapping in the last slot. Per projectile, updateAll also shares Type60Shot's static hitFlag
 * and length.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.shot.AngledShot;
import com.engine.core.shot.Shot;
import com.engine.core.shot.Type10Shot;
import com.engine.core.shot.Type20Shot;
import com.engine.core.shot.Type30Shot;
import com.engine.core.shot.Type40Shot;
import com.engine.core.shot.Type41Shot;
import com.engine.core.shot.Type50Shot;
import com.engine.core.shot.Type5Shot;
import com.engine.core.shot.Type60Shot;

public final class ProjectileManager {
    Shot[] projectiles;
    int count;
    /**
     * Frame sets grouped by shot family. Each set a type reads must be filled before that type is
     * spawned.
     */
    Image[][] frames;

    public ProjectileManager() {
        this.frames = new Image[13][];
        this.projectiles = new Shot[1000];
    }

    public final void drawAll() {
        for (int i = 0; i < count; i++)
            projectiles[i].draw();

    }

    /**
     * The sixth argument is passed on as extra, and angle is fixed at 0.
     */
    public final void spawn(int type, float x, float y, float dx, float dy, float angle) {
        addProjectile(type, x, y, dx, dy, 0.0F, angle);
    }

    /**
     * Types 1-8 take single images from set 0 at index type-1; type 5 builds a Type5Shot, which
     * gets no dx. Types 10-60 each take a whole set. Calls made once 1000 projectiles are live are
     * ignored.
     */
    public final void addProjectile(int type, float x, float y, float dx, float dy, float angle, float extra) {
        if (count < projectiles.length) {
            switch (type) {
                case 1:
                    projectiles[count] =
                            new AngledShot(frames[0][0], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 2:
                    projectiles[count] =
                            new AngledShot(frames[0][1], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 3:
                    projectiles[count] =
                            new AngledShot(frames[0][2], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 4:
                    projectiles[count] =
                            new AngledShot(frames[0][3], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 5:
                    projectiles[count] =
                            new Type5Shot(frames[0][4], x, y,
                                    dy, angle, extra);
                    break;

                case 6:
                    projectiles[count] =
                            new AngledShot(frames[0][5], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 7:
                    projectiles[count] =
                            new AngledShot(frames[0][6], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 8:
                    projectiles[count] =
                            new AngledShot(frames[0][7], x, y, dx, dy,
                                    angle, extra);
                    break;

                case 10:
                    projectiles[count] =
                            new Type10Shot(frames[1], x, y, dx, dy,
                                    extra);
                    break;

                case 20:
                    projectiles[count] =
                            new Type20Shot(frames[2], x, y, angle,
                                    extra);
                    break;

                case 30:
                    projectiles[count] =
                            new Type30Shot(frames[1], x, y, angle, extra);
                    break;

                case 40:
                    projectiles[count] =
                            new Type40Shot(frames[3], x, y,
                                    angle, dy, extra);
                    break;

                case 41:
                    projectiles[count] =
                            new Type41Shot(frames[4], x, y, angle,
                                    dy, extra);
                    break;

                case 50:
                    projectiles[count] =
                            new Type50Shot(frames[5], x, y,
                                    dy, angle, extra);
                    break;

                case 60:
                    // Type 60 receives neither position nor dx.
                    projectiles[count] =
                            new Type60Shot(frames[6], dy, angle, extra);
                    break;
            }
            count++;
        }
    }

    public final void updateAll(GameScreen g) {
        for (int i = 0; i < count; i++) {
            projectiles[i].update(g);
            // With a null screen the shot still updates, but no hit tests run.
            if (g != null) {
                // hitFlag is saved and then cleared for each projectile. Type60Shot.length is
                // reset to 800 only when the flag was false on entry and stayed false through this
                // projectile's hit tests.
                boolean alreadyHit = Type60Shot.hitFlag;
                Type60Shot.hitFlag = false;
                for (int j = 0; j < g.stage.enemyCount; j++) {
                    // Only the first enemy hit, in slot order, triggers onHit, so a projectile
                    // causes at most one hit per update.
                    if (g.stage.enemies[j].hitTest(projectiles[i].x,
                            projectiles[i].y, projectiles[i].radius, g)) {
                        projectiles[i].onHit(g);
                        break;
                    }
                }

                if (!alreadyHit && !Type60Shot.hitFlag) {
                    Type60Shot.length = 800F;
                }
            }
            // The last projectile is swapped into this slot and i steps back, so the moved one is
            // still updated in this pass.
            if (!projectiles[i].alive) {
                projectiles[i] = projectiles[count - 1];
                projectiles[count - 1] = null;
                count = count - 1;
                i = i - 1;
            }
        }
    }

    public final void clear() {
        for (int i = 0; i < projectiles.length; i++)
            projectiles[i] = null;

        count = 0;
    }

    public final void spawnWithAngle(int type, float x, float y, float angle, float magnitude, float extra) {
        // Uses the same degrees-to-velocity rule as BulletSpawner.fireWithAngle: angle 0 with
        // magnitude 5 gives (0, -5).
        float ang = (float) (Math.PI * angle / 180D);
        float vx = (float) (magnitude * Math.sin(ang));
        float vy = (float) (-magnitude * Math.cos(ang));
        addProjectile(type, x, y, vx, vy, angle, extra);
    }
}
