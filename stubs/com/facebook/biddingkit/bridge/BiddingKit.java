/*
 * Stand-in for BiddingKit's entry point (com.facebook.biddingkit.bridge.BiddingKit): an ad service,
 * not rebuilt. It records that it was set up and whether the build is a debug one.
 */
package com.facebook.biddingkit.bridge;

import android.content.Context;
import android.util.Log;

public class BiddingKit {
    private static boolean debugBuild;

    private BiddingKit() {
    }

    public static void init(Context context) {
        Log.i("BiddingKit", "initialized, debug build " + debugBuild);
    }

    public static void setDebugBuild(boolean debugBuild) {
        BiddingKit.debugBuild = debugBuild;
    }
}
