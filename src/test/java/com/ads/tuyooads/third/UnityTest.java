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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private Unity unity;
    private AdConfig adConfig;

    /** A listener that writes each call as its name without "onInternal", then any code. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(method.getName().replace("onInternal", ""));
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Integer) event.append(' ').append(arg);
            }
            events.add(event.toString());
            return null;
        }));
    }

    @Before
    public void initAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        unity = new Unity();
        unity.onActivityCreate(activity);
        unity.initSdk(new ProviderConfig(activity, "unity-game", true), recorder(ThirdSDKManager.HInitListener.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onInitializationSuccess"), events);
        events.clear();
        adConfig = new AdConfig.Builder().withUnitId("unit").build();
    }

    @Test
    public void rewardedLoadAndShowReportLoadedStartedCompletedRewardedClosed() {
        unity.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("rewardedVideo"), recorder(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        unity.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoRewarded", "RewardedVideoClosed"), events);
    }

    @Test
    public void showWithoutAHostIsNotReadyAndEmptySlotFails() {
        // Before any load succeeds no listener is known, so a show reports nothing.
        unity.interstitialShow();
        // A load with no activity succeeds, but the show has no activity to run on.
        unity.interstitialLoad(null, adConfig, new InternalAdConfig("interstitial"), recorder(InternalInterstitialListener.class));
        ShadowLooper.idleMainLooper();
        unity.interstitialShow();
        unity.rewardedVideoLoad(activity, adConfig, new InternalAdConfig(""), recorder(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("InterstitialLoadSuccess", "InterstitialDisplayError 41205",
                "RewardedVideoLoadFailure " + UnityAds.UnityAdsLoadError.INVALID_ARGUMENT.ordinal()), events);
    }
}
