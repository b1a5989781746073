/*
 * Stand-in for the ad-mediation SDK's per-network init settings (com.ads.tuyooads.channel.config.ProviderConfig):
 * an ad service, not rebuilt. It hands an adapter the activity, the network app id and the debug
 * flag; this service never skips a network's init and sets no Facebook test device.
 */
package com.ads.tuyooads.channel.config;

import android.app.Activity;

public class ProviderConfig {
    private final Activity activity;
    private final String appId;
    private final boolean debug;

    public ProviderConfig(Activity activity, String appId, boolean debug) {
        this.activity = activity;
        this.appId = appId;
        this.debug = debug;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSkipInit() {
        return false;
    }

    public String getFBTestDeviceId() {
        return null;
    }
}
