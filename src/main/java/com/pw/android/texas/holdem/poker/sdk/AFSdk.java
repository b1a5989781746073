package com.pw.android.texas.holdem.poker.sdk;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.pw.android.texas.holdem.poker.R;
import com.pw.android.texas.holdem.poker.Util.LogUtil;

/**
 * Starts AppsFlyer attribution with the dev key from the string resource appsflyer_dev_key. Runs at launch and
 * again when permission request 100 is granted.
 */
public class AFSdk {
    private static String TAG = "AFSdk";

    public static void init(Activity activity) {
        String devKey = activity.getString(R.string.appsflyer_dev_key);
        LogUtil.d(TAG, "init AppsFlyer");
        AppsFlyerLib.getInstance().init(devKey, null, activity.getApplicationContext());
        AppsFlyerLib.getInstance().start(activity);
    }
}
