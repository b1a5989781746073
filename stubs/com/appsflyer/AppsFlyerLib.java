/*
 * Stand-in for AppsFlyer's AppsFlyerLib: an attribution service, not rebuilt. It keeps the dev key from init and
 * logs init and start under the tag "AppsFlyer"; a start without a dev key logs an error and does not start.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        Log.i("AppsFlyer", "init devKey=" + devKey + " app=" + context.getPackageName());
        return this;
    }

    public void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            Log.e("AppsFlyer", "start: no dev key, call init first");
            return;
        }
        Log.i("AppsFlyer", "start app=" + context.getPackageName() + " devKey=" + devKey);
    }
}
