/*
 * Moves by the velocity it was given. angle only turns the sprite and plays no part in the motion,
 * and extra becomes the hit radius.
 */
package com.engine.core.shot;

import com.engine.core.Image;

/** A straight shot, its sprite turned to angle. */
public final class AngledShot extends Shot {
    private final Image img;

    public AngledShot(Image img, float x, float y, float dx, float dy, float angle, float extra) {
        super(x, y, extra);
        this.img = img;
        this.vx = dx;
        this.vy = dy;
        this.angle = angle;
    }

    @Override
    public void draw() {
        drawTurned(img);
    }
}
