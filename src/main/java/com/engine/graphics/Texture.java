/*
 * Wraps a decoded Bitmap as an Image; TextureLoader.load returns these.
 */
package com.engine.graphics;

import android.graphics.Bitmap;

import com.engine.core.Image;

/**
 * An Image under the name the play screen uses.
 */
public class Texture extends Image {
    public Texture(Bitmap bitmap) {
        super(bitmap);
    }
}
