/*
 * Stand-in for the billing service, which cannot be had here. It opens no store and grants
 * nothing: every offer stays unpaid.
 */
package com.store.billing;

import android.util.Log;

public final class Store {
    public static void showOffer() {
        Log.i("Store", "offer shown: unpaid, nothing granted");
    }
}
