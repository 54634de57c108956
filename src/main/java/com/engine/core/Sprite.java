/*
 * Adds nothing to Image: size is still read from the bitmap at construction.
 */
package com.engine.core;

import android.graphics.Bitmap;

/**
 * An Image under the name the player and upgrade screen use.
 */
public class Sprite extends Image {
    public Sprite(Bitmap bitmap) {
        super(bitmap);
    }
}
