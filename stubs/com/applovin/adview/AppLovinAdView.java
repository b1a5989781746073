/*
 * Stand-in for the AppLovin SDK's banner view (com.applovin.adview.AppLovinAdView): an ad service,
 * not rebuilt. loadNextAd loads an ad for the view's zone through the ad service; a received ad is
 * reported and then displayed. destroy() takes the view off the screen and drops every later
 * callback.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        // No one taps a banner here, so clicks never happen.
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
        // The banner never opens full screen or leaves the app here.
    }

    public void loadNextAd() {
        if (destroyed) {
            Log.w("AppLovinSdk", "loadNextAd on a destroyed banner of zone " + zoneId);
            return;
        }
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                if (destroyed) {
                    return;
                }
                if (loadListener != null) {
                    loadListener.adReceived(ad);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && displayListener != null && ad.takeForDisplay()) {
                            displayListener.adDisplayed(ad);
                        }
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (!destroyed && loadListener != null) {
                    loadListener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loadListener = null;
        displayListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
