/*
 * Stand-in for the ad-mediation SDK's log (com.ads.tuyooads.utils.SDKLog): an ad service, not
 * rebuilt. It writes each line to android.util.Log under the tag "ADBox".
 */
package com.ads.tuyooads.utils;

import android.util.Log;

public class SDKLog {
    private static final String TAG = "ADBox";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
