/*
 * Base for every projectile. Subclasses set a velocity directly or through aim, and move then
 * advances position and tick and ends the shot by bounds or by age. tick also drives the frame and
 * flame animation, so draw reads state that update left. onHit kills the shot by default; a
 * subclass that should survive a hit overrides it.
 */
package com.engine.core.shot;

import com.engine.core.Image;
import com.zenteno.squadron.GameScreen;
import com.zenteno.squadron.GameUtil;

/**
 * A player shot or an enemy bullet. Velocities are per tick; angles are in degrees, 0 pointing up
 * the screen and 90 to the right. In every shot `extra` is the hit radius.
 */
public abstract class Shot {
    /** Speed of the shots that are given only an angle (types 20 and 30). */
    static final float SPEED = 24F;

    public float x;
    public float y;
    public float radius;
    public boolean alive = true;
    protected float vx;
    protected float vy;
    /** Heading in degrees, the direction the sprite is turned to. */
    protected float angle;
    /** Ticks lived: drives the frame animation and the life of short-lived shots. */
    protected int tick;
    /** Ticks to live; 0 lives until off screen. */
    protected int life;

    protected Shot(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /** Moves one tick; shots that steer or follow the ship override it. */
    public void update(GameScreen g) {
        move();
    }

    public abstract void draw();

    /** Dies and leaves a small spark. */
    public void onHit(GameScreen g) {
        alive = false;
        g.particles.spawn(3, x, y, 0, 2);
    }

    /** Heads along angle at speed. */
    protected void aim(float angle, float speed) {
        double a = Math.toRadians(angle);
        this.angle = angle;
        vx = (float) (speed * Math.sin(a));
        // Screen y grows downward, hence the minus: angle 180 at speed 4 gives vx 0, vy 4.
        vy = (float) (-speed * Math.cos(a));
    }

    /** Moves one tick; dies well outside the 480 x 800 screen or when its life is up. */
    protected void move() {
        x += vx;
        y += vy;
        tick++;
        // tick is incremented before the life test and starts at 0, so it never equals 0 here and
        // a life of 0 never ends the shot. A life of 18 ends it on the 18th move.
        if (x < -100F || x > 580F || y < -100F || y > 900F || tick == life) {
            alive = false;
        }
    }

    /** The frame shown now, each held ticksPerFrame ticks, looping. */
    protected Image frame(Image[] frames, int ticksPerFrame) {
        // Evaluated left to right: with 3 ticks per frame and 4 frames, tick 13 shows frame 0 (13
        // / 3 = 4, and 4 % 4 = 0).
        return frames[tick / ticksPerFrame % frames.length];
    }

    /** Draws img centred on x,y, turned to the heading. */
    protected void drawTurned(Image img) {
        GameUtil.drawRotated(img, x, y, angle, img.size.width / 2F, img.size.height / 2F, -1);
    }

    /** A flame: plays its frames once over its life while growing from half to 1.5 times. */
    protected void drawFlame(Image[] frames) {
        // life must be positive or the division throws. Math.min keeps the index in range when
        // tick equals life: with life 18 and 4 frames, 18 * 4 / 18 = 4 is clamped to 3. At tick 9
        // the scale is 1.
        Image img = frames[Math.min(tick * frames.length / life, frames.length - 1)];
        float s = 0.5F + (float) tick / life;
        GameUtil.drawScaled(img, x, y, img.size.width / 2F, img.size.height / 2F, s, s, -1);
    }
}
