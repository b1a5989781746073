/*
 * Drives the Applovin adapter under Robolectric and checks the exact order of the callbacks it
 * fires, which ListenerRecorder records as a list of event strings. Each test calls the adapter
 * and then idles the main looper, so callbacks posted there have run before the list is compared.
 */
package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalBannerListener;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.applovin.adview.AppLovinIncentivizedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApplovinTest {
    private final ListenerRecorder recorder = new ListenerRecorder();
    private Activity activity;
    private Applovin applovin;
    private AdConfig adConfig;

    /**
     * Every test starts from a freshly initialized adapter: init must report only
     * onInitializationSuccess, and the list is then cleared so later asserts see only that test's
     * own events.
     */
    @Before
    public void initAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        applovin = new Applovin();
        applovin.init(new ProviderConfig(activity, "applovin-app", true), recorder.of(ThirdSDKManager.HInitListener.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onInitializationSuccess"), recorder.events);
        recorder.events.clear();
        adConfig = new AdConfig.Builder().withUnitId("unit").build();
    }

    @Test
    public void rewardedLoadAndShowReportLoadedStartedCompletedRewardedClosed() {
        applovin.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("zone-rewarded"), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        // Show is called only after idling, so the load success has arrived and the ad is ready.
        applovin.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoRewarded", "RewardedVideoClosed"), recorder.events);
    }

    @Test
    public void noRewardForAnEarlyCloseOrARejectedReward() {
        // Two rounds: the first sets an early close and the second a rejected reward, each set
        // just before its show.
        for (boolean early : new boolean[]{true, false}) {
            applovin.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("zone-rewarded"), recorder.of(InternalRewardedVideosListener.class));
            ShadowLooper.idleMainLooper();
            AppLovinIncentivizedInterstitial.viewerClosesNextEarly = early;
            AppLovinIncentivizedInterstitial.serverRejectsNextReward = !early;
            applovin.rewardedVideoShow();
            ShadowLooper.idleMainLooper();
        }

        // Neither round yields RewardedVideoRewarded, yet both still report DisplayCompleted and
        // Closed, so a close with no reward is told apart only by the missing reward event.
        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted", "RewardedVideoDisplayCompleted",
                "RewardedVideoClosed", "RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoClosed"), recorder.events);
    }

    @Test
    public void showBeforeTheLoadAnswersIsNotReadyAndEmptySlotFails() {
        applovin.interstitialLoad(activity, adConfig, new InternalAdConfig("zone-interstitial"), recorder.of(InternalInterstitialListener.class));
        // Show runs before the looper idles, so the load has not answered yet and the error comes
        // at once.
        applovin.interstitialShow();
        applovin.rewardedVideoLoad(activity, adConfig, new InternalAdConfig(""), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();

        // Both errors are recorded synchronously, ahead of InterstitialLoadSuccess, which arrives
        // only once the looper runs; the empty zone fails without waiting.
        assertEquals(Arrays.asList("InterstitialDisplayError 40302", "RewardedVideoLoadFailure 40306",
                "InterstitialLoadSuccess"), recorder.events);
    }

    @Test
    public void bannerHideDestroysTheBanner() {
        applovin.bannerLoad(activity, adConfig, new InternalAdConfig("zone-banner"), recorder.of(InternalBannerListener.class));
        ShadowLooper.idleMainLooper();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The banner view captured by the recorder is attached here so the test can check that the
        // hide detaches it.
        content.addView(recorder.lastView);

        applovin.bannerHide();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("BannerLoadSuccess AppLovinAdView", "BannerImpression"), recorder.events);
        // A null parent shows that bannerHide removed the view from the layout.
        assertNull(recorder.lastView.getParent());
    }
}
