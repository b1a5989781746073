/*
 * Stand-in for the AppLovin SDK's interstitial dialog
 * (com.applovin.adview.AppLovinInterstitialAdDialog): an ad service, not rebuilt. showAndRender
 * plays a received ad once on the main looper: displayed, video began and ended, hidden. An ad
 * already shown is not played again.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        // No one taps the ad here, so clicks never happen.
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ad.takeForDisplay()) {
                    Log.w("AppLovinSdk", "ad of zone " + ad.getZoneId() + " was already shown");
                    return;
                }
                AppLovinIncentivizedInterstitial.play(ad, null, playbackListener, displayListener, false, false);
            }
        });
    }
}
