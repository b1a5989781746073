package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalNativeFeedListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;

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
public class AudNetTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private AudNet audNet;
    private AdConfig adConfig;

    /** A listener that writes each call as its name without "onInternal", then any code and view class. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(method.getName().replace("onInternal", ""));
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Integer) event.append(' ').append(arg);
                if (arg instanceof View) event.append(' ').append(arg.getClass().getSimpleName());
            }
            events.add(event.toString());
            return null;
        }));
    }

    @Before
    public void initAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        audNet = new AudNet();
        audNet.onActivityCreate(activity);
        audNet.init(new ProviderConfig(activity, "audnet-app", true), recorder(ThirdSDKManager.HInitListener.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onInitializationSuccess"), events);
        events.clear();
        adConfig = new AdConfig.Builder().withUnitId("unit").build();
    }

    @Test
    public void rewardedLoadAndShowReportLoadedStartedCompletedRewardedClosed() {
        audNet.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("placement-rewarded"), recorder(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        audNet.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoRewarded", "RewardedVideoClosed"), events);
    }

    @Test
    public void showBeforeTheLoadAnswersIsNotReadyAndEmptySlotFails() {
        InternalInterstitialListener listener = recorder(InternalInterstitialListener.class);
        audNet.interstitialLoad(activity, adConfig, new InternalAdConfig("placement-interstitial"), listener);
        audNet.interstitialShow();
        ShadowLooper.idleMainLooper();
        audNet.interstitialLoad(activity, adConfig, new InternalAdConfig(""), listener);
        ShadowLooper.idleMainLooper();

        // 1001 is the network's no-fill code, passed on as it is.
        assertEquals(Arrays.asList("InterstitialDisplayError 40502", "InterstitialLoadSuccess",
                "InterstitialLoadFailure 1001"), events);
    }

    @Test
    public void nativeFeedLoadHandsBackAFrameLayout() {
        audNet.nativeFeedLoad(activity, adConfig, new InternalAdConfig("placement-native"), recorder(InternalNativeFeedListener.class));
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("NativeFeedLoadSuccess FrameLayout"), events);
    }
}
