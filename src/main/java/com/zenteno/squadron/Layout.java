/*
 * One shared flag, set once at startup before the screens are built.
 */
package com.zenteno.squadron;

public final class Layout {
    /** The skill column sits on the right; GameActivity sets it from a right-to-left layout. */
    public static boolean mirrored = false;
}
