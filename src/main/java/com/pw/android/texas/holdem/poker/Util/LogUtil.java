/*
 * Writes debug log lines only when canShowLog allows, and checks that on every call rather than
 * once, so the open-log value is read each time.
 */
package com.pw.android.texas.holdem.poker.Util;

import android.util.Log;

import com.pw.android.texas.holdem.poker.BuildConfig;
import com.pw.android.texas.holdem.poker.common.TexasAndroidManager;

public class LogUtil {

    //debug包或启动Uri带openlog=true时输出日志
    public static boolean canShowLog() {
        return BuildConfig.DEBUG || "true".equals(TexasAndroidManager.getOpenLog());
    }

    public static void d(String tag, String msg) {
        if (canShowLog()) {
            Log.d(tag, msg);
        }
    }
}
