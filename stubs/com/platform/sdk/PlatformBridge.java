/*
 * Stand-in for the platform SDK, which cannot be had here. It logs each call and grants nothing.
 */
package com.platform.sdk;

import android.util.Log;

public final class PlatformBridge {
    public static void offerGold() {
        Log.i("PlatformBridge", "gold offer: nothing granted");
    }

    public static void onGameStart() {
        Log.i("PlatformBridge", "game start");
    }
}
