/*
 * A plain mutable record for one item; Enemies.dropAt fills it, and alive starts true.
 */
package com.zenteno.squadron;

public final class Enemy {
    public Enemies set;
    public int frameIndex;
    public int tick;
    public int kind;
    public float x;
    public float y;
    public float angle;
    public float vx;
    public float vy;
    public float speed;
    public int life;
    public boolean alive = true;
}
