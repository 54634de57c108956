/*
 * Every image draw goes through the private eight-argument drawImage, which skips a null image and
 * uses the whole image as its source. Most public methods are aliases with other names or argument
 * orders. All number drawing goes through the private drawDigits, which cuts each digit from a
 * strip. Callers pass -1 for rgba, or alpha | 0xffffff00 to change only the low byte.
 */
package com.zenteno.squadron;

import com.engine.core.Graphics;
import com.engine.core.Image;

/**
 * Drawing helpers over Graphics, in 480 x 800 screen units, and the game's random numbers.
 * Numbers come from a strip of ten 10 x 16 digit cells, "0" to "9".
 */
public final class GameUtil {
    static final int DIGIT_WIDTH = 10;
    static final int DIGIT_HEIGHT = 16;

    private static void drawImage(Image img, float x, float y, float pivotX, float pivotY,
            float scaleX, float scaleY, float degrees, int rgba) {
        if (img != null) {
            Graphics.getInstance().draw(img, 0, 0, img.size.width, img.size.height, x, y, pivotX,
                    pivotY, scaleX, scaleY, degrees, rgba);
        }
    }

    public static void draw(Image img, float x, float y, int rgba) {
        // Pivot at the top-left corner, scale 1, no rotation.
        drawImage(img, x, y, 0, 0, 1, 1, 0, rgba);
    }

    public static void drawImage(Image img, float x, float y, int rgba) {
        draw(img, x, y, rgba);
    }

    /**
     * Puts the image's point (pivotX, pivotY) at (x, y) and turns it there.
     */
    public static void drawRotated(Image img, float x, float y, float degrees, float pivotX,
            float pivotY, int rgba) {
        drawImage(img, x, y, pivotX, pivotY, 1, 1, degrees, rgba);
    }

    public static void drawImageRotated(Image img, float x, float y, float degrees, float pivotX,
            float pivotY, int rgba) {
        drawRotated(img, x, y, degrees, pivotX, pivotY, rgba);
    }

    public static void drawScaled(Image img, float x, float y, float pivotX, float pivotY,
            float scaleX, float scaleY, int rgba) {
        drawImage(img, x, y, pivotX, pivotY, scaleX, scaleY, 0, rgba);
    }

    /**
     * Stretches the image over width x height.
     */
    public static void drawImageScaled(Image img, float x, float y, float width, float height,
            int rgba) {
        if (img != null) {
            // The scale is the target size over the image size: a 100-wide image drawn 300 wide
            // gets scaleX 3.
            drawImage(img, x, y, 0, 0, width / img.size.width, height / img.size.height, 0, rgba);
        }
    }

    /**
     * Flipped left to right over x..x+width, as the right half of a button or frame.
     */
    public static void drawImageMirrored(Image img, float x, float y, float width, int rgba) {
        if (img != null) {
            // A negative scale draws leftwards from the pivot, so it is anchored at x + width and
            // ends at x; a width unlike the image's also stretches it.
            drawImage(img, x + width, y, 0, 0, -width / img.size.width, 1, 0, rgba);
        }
    }

    public static void drawStretched(Image img, float x, float y, float width, int rgba) {
        drawImageMirrored(img, x, y, width, rgba);
    }

    /**
     * Flipped top to bottom over y..y+height.
     */
    public static void drawImageFlipped(Image img, float x, float y, float height, int rgba) {
        if (img != null) {
            // The same trick on the vertical axis, anchored at y + height.
            drawImage(img, x, y + height, 0, 0, 1, -height / img.size.height, 0, rgba);
        }
    }

    public static void drawRegion(Image img, float x, float y, float srcL, float srcT, float srcR,
            float srcB, int rgba) {
        // The source rectangle is in image pixels, left, top, right, bottom, drawn unscaled and
        // unrotated with its top-left at x, y.
        Graphics.getInstance().drawRegion(img, srcL, srcT, srcR, srcB, x, y, 0, 0, 1, 1, rgba);
    }

    /**
     * The one digit routine: n with at least minDigits digits (zero-padded), its left edge at
     * x - width * align / 2, so align 0 is left, 1 centred and 2 right.
     */
    private static void drawDigits(Image img, float x, float y, int n, int minDigits, int align,
            int rgba) {
        // Negative numbers draw as 0.
        String text = Integer.toString(Math.max(n, 0));
        while (text.length() < minDigits) {
            text = "0" + text;
        }
        // For "123" at x 240, align 1 gives left 225, spanning 225..255; align 2 gives 210..240,
        // right-aligned on x.
        float left = x - text.length() * DIGIT_WIDTH * align / 2f;
        for (int i = 0; i < text.length(); i++) {
            // Digit d is cut from d * 10 to (d + 1) * 10 in the strip.
            int d = text.charAt(i) - '0';
            drawRegion(img, left + i * DIGIT_WIDTH, y, d * DIGIT_WIDTH, 0,
                    (d + 1) * DIGIT_WIDTH, DIGIT_HEIGHT, rgba);
        }
    }

    /** Centred on x. */
    public static void drawNumber(Image img, float x, float y, int n, int minDigits, int rgba) {
        drawDigits(img, x, y, n, minDigits, 1, rgba);
    }

    public static void drawNumber(Image img, float x, float y, int n, int rgba) {
        drawNumber(img, x, y, n, 1, rgba);
    }

    /** Zero-padded to the given digits, centred on x. */
    public static void drawDigits(Image img, float x, float y, int n, int digits, int rgba) {
        // This public six-argument overload is always centred; the private overload takes the
        // alignment.
        drawNumber(img, x, y, n, digits, rgba);
    }

    public static void drawNumberRight(Image img, float x, float y, int n, int rgba) {
        drawDigits(img, x, y, n, 1, 2, rgba);
    }

    public static void drawNumberPadded(Image img, float x, float y, int n, int rgba) {
        // Six digits, left-aligned at x: 42 draws as 000042.
        drawDigits(img, x, y, n, 6, 0, rgba);
    }

    public static void drawCount(Image img, float x, float y, int n, int rgba) {
        drawNumber(img, x, y, n, rgba);
    }

    public static void drawCost(Image img, float x, float y, int n, int rgba) {
        drawDigits(img, x, y, n, 1, 0, rgba);
    }

    public static void drawGold(Image img, float x, float y, int n, int rgba) {
        drawDigits(img, x, y, n, 1, 0, rgba);
    }

    /**
     * lo..hi-1.
     */
    public static int randomInt(int lo, int hi) {
        // hi must be greater than lo, since Random.nextInt throws for a bound of 0 or less;
        // randomInt(2, 5) gives 2, 3 or 4.
        return lo + GameActivity.random.nextInt(hi - lo);
    }
}
