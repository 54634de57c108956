/*
 * On each update it picks a new target through g.stage when it needs one. It then bends its
 * heading toward the target within TURN, rebuilds its velocity at constant speed with aim, and
 * steps.
 */
package com.engine.core.shot;

import com.engine.core.Image;
import com.engine.core.npc.Npc;
import com.zenteno.squadron.GameScreen;

/**
 * Homing shot: dy is its speed, angle its starting heading. It turns toward a random live enemy by
 * at most TURN degrees a tick, picking another when that one dies, and flies straight without one.
 */
public final class Type5Shot extends Shot {
    private static final float TURN = 12F;
    private final Image img;
    private final float speed;
    private Npc target;

    public Type5Shot(Image img, float x, float y, float dy, float angle, float extra) {
        super(x, y, extra);
        this.img = img;
        this.speed = dy;
        this.angle = angle;
    }

    @Override
    public void update(GameScreen g) {
        if (target == null || !target.alive) {
            target = g.stage.pickRandomTarget();
        }
        if (target != null) {
            // Same convention as aim: a target straight above gives 0, and one level to the right
            // gives 90.
            float want = (float) Math.toDegrees(Math.atan2(target.x - x, y - target.y));
            // The turn wanted, folded into -180..180
            float turn = ((want - angle) % 360F + 540F) % 360F - 180F;
            // Example: angle 350 with want 10 folds to +20, which is clipped to 12. Java's % keeps
            // the sign, so the 540 makes the value positive first; angle itself is never wrapped.
            angle += Math.max(-TURN, Math.min(TURN, turn));
        }
        aim(angle, speed);
        move();
    }

    @Override
    public void draw() {
        drawTurned(img);
    }
}
