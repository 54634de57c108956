/*
 * Opens a named asset through the static AssetManager, decodes it with BitmapFactory and wraps it
 * as an Image. The assets field must be assigned before the first load.
 */
package com.engine.core;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images from the app's assets. GameActivity hands over its AssetManager once at start.
 */
public final class ImageLoader {
    public static AssetManager assets;

    public static Image load(String name) {
        return new Image(decode(name));
    }

    /**
     * The one loading routine behind all three loaders.
     */
    public static Bitmap decode(String name) {
        // try-with-resources closes the stream whether decoding returns or throws. A missing asset
        // becomes an unchecked IllegalStateException carrying its name.
        try (InputStream in = assets.open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException("missing asset " + name, e);
        }
    }
}
