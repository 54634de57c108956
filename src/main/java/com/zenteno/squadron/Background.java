/*
 * Keeps two scroll offsets that update advances each tick and wraps at each image's height.
 * drawBack tiles the ground and drawFront tiles the clouds using those offsets, so the ground goes
 * under the scene and the clouds over it. load must come before update or any drawing, because
 * both read the image sizes. After release the images are null until the next load.
 */
package com.zenteno.squadron;

import com.engine.core.Image;
import com.engine.graphics.TextureLoader;

/**
 * The stage's ground, tiled vertically and scrolling slowly down, and a faster cloud layer over
 * it.
 */
public final class Background {
    /** Where ship shadows fall relative to the ship (PlayerShip.drawShadow). */
    public static float offsetX = 20;
    public static float offsetY = 40;

    private Image ground;
    private Image clouds;
    private float groundScroll;
    private float cloudScroll;

    /** The ground of stage 1..7 and the cloud layer. */
    public void load(int stage) {
        ground = TextureLoader.load("bg" + stage + ".png");
        clouds = TextureLoader.load("clouds.png");
    }

    /** Ground 1 unit per tick, clouds 3; each wraps at its image height. */
    public void update() {
        // Wrapping keeps the offset within one tile: with an 800-high ground, 799 + 1 becomes 0
        // again.
        groundScroll = (groundScroll + 1) % ground.size.height;
        cloudScroll = (cloudScroll + 3) % clouds.size.height;
    }

    public void drawBack() {
        drawTiled(ground, groundScroll);
    }

    public void drawFront() {
        drawTiled(clouds, cloudScroll);
    }

    public void reset() {
        groundScroll = 0;
        cloudScroll = 0;
    }

    public void release() {
        TextureLoader.release(ground);
        TextureLoader.release(clouds);
        ground = null;
        clouds = null;
    }

    /** Fills 0..800 with copies of img stacked vertically, shifted down by scroll. */
    private static void drawTiled(Image img, float scroll) {
        // Starting one tile above the offset leaves no gap at the top. Scroll 100 with a 300-high
        // image draws at -200, 100, 400 and 700, which covers 0..800.
        for (float y = scroll - img.size.height; y < 800; y += img.size.height) {
            GameUtil.draw(img, 0, y, -1);
        }
    }
}
