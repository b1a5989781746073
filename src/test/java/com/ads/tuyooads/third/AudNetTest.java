/*
 * Drives the AudNet adapter through its listener interfaces and checks the events that each load
 * and show reports. Every test starts from an adapter built on a Robolectric activity and
 * initialized in setUp. The init event is checked there and then cleared, so each test sees only
 * its own events. ListenerRecorder captures listener calls as short names plus any integer code or
 * view class. ShadowLooper.idleMainLooper() runs after loads and shows so that work queued on the
 * main looper has answered before the assertions.
 */
package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalNativeFeedListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.TYAdSdk;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AudNetTest {
    private final ListenerRecorder recorder = new ListenerRecorder();
    private Activity activity;
    private AudNet audNet;
    private AdConfig adConfig;

    @Before
    public void initAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        audNet = new AudNet();
        audNet.onActivityCreate(activity);
        audNet.init(new ProviderConfig(activity, "audnet-app", true), recorder.of(ThirdSDKManager.HInitListener.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onInitializationSuccess"), recorder.events);
        recorder.events.clear();
        adConfig = new AdConfig.Builder().withUnitId("unit").build();
    }

    @Test
    public void rewardedLoadAndShowReportLoadedStartedCompletedRewardedClosed() {
        audNet.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("placement-rewarded"), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        audNet.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoRewarded", "RewardedVideoClosed"), recorder.events);
    }

    @Test
    public void rewardedLoadWithABidKeepsTheRewardData() {
        // The user id and the bid token stored for placement-bid are what the later log check
        // looks for: an AudienceNetwork line containing " for 10001 for placement-bid".
        TYAdSdk.getInstance().setUserId("10001");
        AudNetAdMap.getInstance().setRewardedVideoBidToken("placement-bid", "bid-1");
        audNet.rewardedVideoLoad(activity, new AdConfig.Builder().withUnitId("unit").build(), new InternalAdConfig("placement-bid"), recorder.of(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        audNet.rewardedVideoShow();
        ShadowLooper.idleMainLooper();
        // Clearing the token undoes this test's change to the map held by
        // AudNetAdMap.getInstance().
        AudNetAdMap.getInstance().setRewardedVideoBidToken("placement-bid", null);

        assertTrue(ShadowLog.getLogsForTag("AudienceNetwork").stream().anyMatch(log -> log.msg.contains(" for 10001 for placement-bid")));
    }

    @Test
    public void showBeforeTheLoadAnswersIsNotReadyAndEmptySlotFails() {
        InternalInterstitialListener listener = recorder.of(InternalInterstitialListener.class);
        audNet.interstitialLoad(activity, adConfig, new InternalAdConfig("placement-interstitial"), listener);
        // The show runs before any idle, so the load has not answered yet; a display error with
        // 40502 is expected ahead of the load success.
        audNet.interstitialShow();
        ShadowLooper.idleMainLooper();
        // An empty placement id is expected to fail the load, and this failure is the third
        // recorded event.
        audNet.interstitialLoad(activity, adConfig, new InternalAdConfig(""), listener);
        ShadowLooper.idleMainLooper();

        // 1001 is the network's no-fill code, passed on as it is.
        assertEquals(Arrays.asList("InterstitialDisplayError 40502", "InterstitialLoadSuccess",
                "InterstitialLoadFailure 1001"), recorder.events);
    }

    @Test
    public void nativeFeedLoadHandsBackAFrameLayout() {
        // The native feed load is expected to hand the listener a view, which the recorder writes
        // down by its simple class name, FrameLayout.
        audNet.nativeFeedLoad(activity, adConfig, new InternalAdConfig("placement-native"), recorder.of(InternalNativeFeedListener.class));
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("NativeFeedLoadSuccess FrameLayout"), recorder.events);
    }
}
