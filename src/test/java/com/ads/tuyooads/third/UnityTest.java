/*
 * Checks the Unity adapter's rewarded and interstitial flows through the same recorder-built
 * listeners as the AudNet tests. setUp starts the adapter with initSdk on a Robolectric activity,
 * checks the single init event and clears it. Each test loads, idles the main looper so queued
 * callbacks run, shows, and idles again before comparing the recorded event names in order.
 */
package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityTest {
    private final ListenerRecorder recorder = new ListenerRecorder();
    private Activity activity;
    private Unity unity;
    private AdConfig adConfig;

    @Before
    public void initAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        unity = new Unity();
        unity.onActivityCreate(activity);
        unity.initSdk(new ProviderConfig(activity, "unity-game", true), recorder.of(ThirdSDKManager.HInitListener.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onInitializationSuccess"), recorder.events);
        recorder.events.clear();
        adConfig = new AdConfig.Builder().withUnitId("unit").build();
    }

    @Test
    public void rewardedLoadAndShowReportLoadedStartedCompletedRewardedClosed() {
        // A full view of the loaded "rewardedVideo" placement reports display started, completed,
        // rewarded and closed, in that order, after the load success.
        unity.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("rewardedVideo"), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        unity.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoRewarded", "RewardedVideoClosed"), recorder.events);
    }

    @Test
    public void skippedRewardedVideoGrantsNoReward() {
        unity.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("rewardedVideo"), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        // Setting UnityAds.viewerSkipsNext before the show makes that show end as skipped, so
        // RewardedVideoRewarded is expected to be missing while completed and closed remain.
        UnityAds.viewerSkipsNext = true;
        unity.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoClosed"), recorder.events);
    }

    @Test
    public void showWithoutAHostIsNotReadyAndEmptySlotFails() {
        // Before any load succeeds no listener is known, so a show reports nothing.
        unity.interstitialShow();
        // A load with no activity succeeds, but the show has no activity to run on.
        unity.interstitialLoad(null, adConfig, new InternalAdConfig("interstitial"), recorder.of(InternalInterstitialListener.class));
        ShadowLooper.idleMainLooper();
        // This show uses the listener taken by the null-activity load and is expected to report a
        // display error with 41205 to it.
        unity.interstitialShow();
        // With an empty placement id the load fails; the expected code is the ordinal of
        // UnityAdsLoadError.INVALID_ARGUMENT, so the adapter must pass the enum's position on as
        // the integer code.
        unity.rewardedVideoLoad(activity, adConfig, new InternalAdConfig(""), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();

        // The recorder appends each Integer argument after a space, which is why both failure
        // entries carry their code after the name.
        assertEquals(Arrays.asList("InterstitialLoadSuccess", "InterstitialDisplayError 41205",
                "RewardedVideoLoadFailure " + UnityAds.UnityAdsLoadError.INVALID_ARGUMENT.ordinal()), recorder.events);
    }
}
