package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;

/** A straight shot, its sprite turned to angle. */
public final class AngledShot extends Shot {
    private final Image img;

    public AngledShot(Image img, float x, float y, float dx, float dy, float angle, float extra) {
        this.img = img;
        this.x = x;
        this.y = y;
        this.vx = dx;
        this.vy = dy;
        this.angle = angle;
        this.radius = extra;
    }

    @Override
    public void update(GameScreen g) {
        move();
    }

    @Override
    public void draw() {
        drawTurned(img);
    }
}
