/*
 * Draws image regions onto the current frame's Canvas through one shared instance, which owns a
 * Paint and two rectangles reused by every call. The canvas field must be set before any draw.
 * draw moves the source region into a local frame and builds the transform around it. drawRegion
 * is a float-coordinate front end to draw, with no rotation.
 */
package com.engine.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Holds the Canvas of the frame being drawn, in the 480 x 800 virtual screen. Colours are RGBA
 * with the alpha in the low byte; the images are drawn with that alpha.
 */
public final class Graphics {
    private static final Graphics INSTANCE = new Graphics();

    public Canvas canvas;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public static Graphics getInstance() {
        return INSTANCE;
    }

    /**
     * Draws the source region of the image with its point (pivotX, pivotY) at (x, y), scaled and
     * then turned by degrees around that point. A null image draws nothing.
     */
    public void draw(Image img, int srcL, int srcT, int srcR, int srcB, float x, float y,
            float pivotX, float pivotY, float scaleX, float scaleY, float degrees, int rgba) {
        if (img == null || img.bitmap.isRecycled()) {
            return;
        }
        src.set(srcL, srcT, srcR, srcB);
        // The destination sits at the local origin, so pivotX, pivotY are measured from the
        // region's top-left. A pivot of half its width and height turns the region about its
        // centre.
        dst.set(0, 0, srcR - srcL, srcB - srcT);
        paint.setAlpha(rgba & 0xff);
        // save and restore keep this call's transform from carrying into the next draw.
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(degrees);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-pivotX, -pivotY);
        canvas.drawBitmap(img.bitmap, src, dst, paint);
        canvas.restore();
    }

    public void drawRegion(Image img, float srcL, float srcT, float srcR, float srcB, float x,
            float y, float pivotX, float pivotY, float scaleX, float scaleY, int rgba) {
        draw(img, (int) srcL, (int) srcT, (int) srcR, (int) srcB, x, y, pivotX, pivotY, scaleX,
                scaleY, 0, rgba);
    }
}
