/*
 * Stand-in for the AppLovin SDK's ad service (com.applovin.sdk.AppLovinAdService): an ad service,
 * not rebuilt. A load for a non-empty zone id receives a new ad for that zone; an empty zone id
 * fails with 204 (no ad). Results are posted to the main looper.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class AppLovinAdService {
    /** Error code for a load that gets no ad. */
    static final int NO_AD = 204;

    private final AppLovinSdkSettings settings;

    AppLovinAdService(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        if (settings.isVerboseLogging()) {
            Log.d("AppLovinSdk", "load zone " + zoneId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(zoneId)) {
                    listener.failedToReceiveAd(NO_AD);
                } else {
                    listener.adReceived(new AppLovinAd(zoneId));
                }
            }
        });
    }
}
