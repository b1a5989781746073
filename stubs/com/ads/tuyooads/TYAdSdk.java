/*
 * Stand-in for the ad-mediation SDK's entry point (com.ads.tuyooads.TYAdSdk): an ad service, not
 * rebuilt. Init starts the adapters through ThirdSDKManager and reports success as soon as one is
 * ready, failure once all have failed. It keeps the user id that each AdConfig then carries.
 */
package com.ads.tuyooads;

import android.app.Activity;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.SdkConfig;
import com.ads.tuyooads.listener.InitListener;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.ads.tuyooads.utils.SDKLog;

public class TYAdSdk {
    private static final TYAdSdk instance = new TYAdSdk();

    private String userId;

    public static TYAdSdk getInstance() {
        return instance;
    }

    public void init(Activity activity, SdkConfig config, final InitListener listener) {
        SDKLog.i("TYAdSdk init: " + config);
        ThirdSDKManager.getInstance().init(activity, config, new ThirdSDKManager.HInitListener() {
            private int answered;
            private boolean reported;

            @Override
            public void onInitializationSuccess(TuYooChannel channel) {
                answered++;
                if (!reported) {
                    reported = true;
                    listener.onInitializationSuccess();
                }
            }

            @Override
            public void onInitializationFailed(int errorCode, String msg, TuYooChannel channel) {
                answered++;
                if (!reported && answered == TuYooChannel.values().length) {
                    reported = true;
                    listener.onInitializationFailed();
                }
            }
        });
    }

    public void setUserId(String userId) {
        SDKLog.i("TYAdSdk setUserId: " + userId);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
