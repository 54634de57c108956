/*
 * Decodes a named asset through ImageLoader.decode and wraps it as a Sprite.
 */
package com.engine.core;

public final class SpriteLoader {
    public static Sprite load(String name) {
        return new Sprite(ImageLoader.decode(name));
    }
}
