/*
 * Wraps a Bitmap and records its width and height once, at construction, in a nested immutable
 * Size; the bitmap must not be null.
 */
package com.engine.core;

import android.graphics.Bitmap;

/**
 * A decoded bitmap and its size in pixels.
 */
public class Image {
    public final Bitmap bitmap;
    public final Size size;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.size = new Size(bitmap.getWidth(), bitmap.getHeight());
    }

    public static final class Size {
        public final int width;
        public final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
