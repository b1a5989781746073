/*
 * Stand-in for the AppLovin SDK's rewarded ad (com.applovin.adview.AppLovinIncentivizedInterstitial):
 * an ad service, not rebuilt. preload loads an ad for its zone through the ad service; it is ready
 * until shown. show plays it on the main looper: displayed, video began, reward verified, video
 * ended, hidden. A test may have the viewer close it early or the server reject its reward.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd readyAd;

    /** Set by a test: the viewer closes the next rewarded video before its end. */
    public static boolean viewerClosesNextEarly;
    /** Set by a test: the server rejects the reward of the next rewarded video. */
    public static boolean serverRejectsNextReward;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                readyAd = ad;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                readyAd = null;
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return readyAd != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = readyAd;
        readyAd = null;
        final boolean early = viewerClosesNextEarly;
        final boolean rejected = serverRejectsNextReward;
        viewerClosesNextEarly = false;
        serverRejectsNextReward = false;
        if (ad == null || !ad.takeForDisplay()) {
            Log.w("AppLovinSdk", "no rewarded ad ready for zone " + zoneId);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                play(ad, rewardListener, playbackListener, displayListener, early, rejected);
            }
        });
    }

    /** One full-screen play of an ad; a null listener is skipped. */
    static void play(AppLovinAd ad, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
                     boolean closedEarly, boolean rejected) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
        }
        if (rewardListener != null && rejected) {
            rewardListener.userRewardRejected(ad, Collections.singletonMap("zone_id", ad.getZoneId()));
        } else if (rewardListener != null) {
            rewardListener.userRewardVerified(ad, Collections.singletonMap("zone_id", ad.getZoneId()));
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackEnded(ad, closedEarly ? 50.0 : 100.0, !closedEarly);
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}
