/*
 * Decodes named images into Textures and recycles their bitmaps; a released image must not be
 * drawn again.
 */
package com.engine.graphics;

import com.engine.core.Image;
import com.engine.core.ImageLoader;

public final class TextureLoader {
    public static Texture load(String name) {
        return new Texture(ImageLoader.decode(name));
    }

    /**
     * Frees the bitmap's memory; a null image is skipped.
     */
    public static void release(Image image) {
        if (image != null) {
            image.bitmap.recycle();
        }
    }
}
