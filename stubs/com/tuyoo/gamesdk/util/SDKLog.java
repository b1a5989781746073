/*
 * Stand-in for the game SDK's log helper (com.tuyoo.gamesdk.util.SDKLog): writes to android.util.Log.
 */
package com.tuyoo.gamesdk.util;

import android.util.Log;

public class SDKLog {
    private static final String TAG = "SDKLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
