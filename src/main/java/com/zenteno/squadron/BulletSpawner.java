/*
 * Keeps fired bullets in a fixed 1000-slot Shot array, filled from index 0 up to count.
 * fireWithAngle and fireAtPlayer turn a heading in degrees and a speed into a velocity. Both then
 * call addBullet, which builds the shot class chosen by type. clear empties every slot.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.core.shot.AngledShot;
import com.engine.core.shot.AnimatedShot;
import com.engine.core.shot.Shot;

public final class BulletSpawner {
    GameScreen game;
    Shot[] bullets;
    int count;
    Image[] bulletFrames;
    Image[][] frames;

    public BulletSpawner(GameScreen game) {
        this.bulletFrames = new Image[3];
        this.frames = new Image[2][];
        this.game = game;
        this.bullets = new Shot[1000];
    }

    public final void clear() {
        for (int i = 0; i < this.bullets.length; i++) {
            this.bullets[i] = null;
        }
        this.count = 0;
    }

    public final void fireWithAngle(int type, float x, float y, float angle, float speed) {
        // The angle is in degrees, and 0 gives a purely negative vy: angle 0 at speed 4 gives (0,
        // -4), and angle 90 gives (4, 0).
        float ang = (float) (Math.PI * angle / 180D);
        float vx = (float) (speed * Math.sin(ang));
        float vy = (float) (-speed * Math.cos(ang));
        addBullet(type, x, y, vx, vy, angle);
    }

    public final void addBullet(int type, float x, float y, float dx, float dy, float angle) {
        // Nothing is added while Boss.bulletsDisabled is set, or once all 1000 slots are used.
        if (!Boss.bulletsDisabled && this.count < this.bullets.length) {
            switch (type) {
                case 1:
                    this.bullets[this.count] = new AnimatedShot(this.frames[1], x, y, dx, dy);
                    break;
                case 2:
                    this.bullets[this.count] =
                            new AngledShot(this.bulletFrames[0], x, y, dx, dy, angle, 0.0F);
                    break;
            }
            this.count++;
        }
    }

    public final void fireAtPlayer(int type, float x, float y, float speed, float angleOffset) {
        double dx = PlayerShip.posX - x;
        // atan2(dx, y - playerY) measures the heading clockwise from the negative-y direction, the
        // same convention fireWithAngle uses. A player 100 to the right at equal y gives 90
        // degrees, and one directly below (larger y) gives 180. angleOffset then shifts that
        // heading in degrees.
        float angle =
                angleOffset + (float) Math.atan2(dx, y - PlayerShip.posY) * 180F / 3.1415F;
        float radians = angle * 3.1415F / 180F;

        float vx = (float) (speed * Math.sin(radians));
        float vy = (float) (speed * Math.cos(radians));
        addBullet(type, x, y, vx, -vy, angle);
    }
}
