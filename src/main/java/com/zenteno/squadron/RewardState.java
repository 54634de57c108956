/*
 * Shared static holder for reward values pending between screens.
 */
package com.zenteno.squadron;

public final class RewardState {
    /** pending[1] is gold a reward grants; the reward dialog adds it and clears it. */
    public static int[] pending = new int[2];
}
