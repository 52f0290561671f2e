/*
 * Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which no registry serves: it
 * shows plain placeholder ads, asks no network and earns nothing. Only what the app calls is here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static void init(Context context) {
        sManager = new TTAdManager();
        Log.i(TTAdNative.TAG, "TTAdSdk initialised");
    }

    /** Null until {@link #init}. */
    public static TTAdManager getAdManager() {
        return sManager;
    }
}
