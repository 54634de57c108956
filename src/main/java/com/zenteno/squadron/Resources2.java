package com.zenteno.squadron;

import com.engine.core.Image;

public final class Resources2 {
    /** Drawn over every menu screen; loaded by GameActivity. */
    public static Image overlay;
}
