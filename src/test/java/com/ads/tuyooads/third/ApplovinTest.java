package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalBannerListener;
import com.ads.tuyooads.listener.InternalInterstitialListener;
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
public class ApplovinTest {
    private final List<String> events = new ArrayList<>();
    private View lastView;
    private Activity activity;
    private Applovin applovin;
    private AdConfig adConfig;

    /** A listener that writes each call as its name without "onInternal", then any code and view class. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(method.getName().replace("onInternal", ""));
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Integer) event.append(' ').append(arg);
                if (arg instanceof View) {
                    lastView = (View) arg;
                    event.append(' ').append(arg.getClass().getSimpleName());
                }
            }
            events.add(event.toString());
            return null;
        }));
    }

    @Before
    public void initAdapter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        applovin = new Applovin();
        applovin.init(new ProviderConfig(activity, "applovin-app", true), recorder(ThirdSDKManager.HInitListener.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("onInitializationSuccess"), events);
        events.clear();
        adConfig = new AdConfig.Builder().withUnitId("unit").build();
    }

    @Test
    public void rewardedLoadAndShowReportLoadedStartedCompletedRewardedClosed() {
        applovin.rewardedVideoLoad(activity, adConfig, new InternalAdConfig("zone-rewarded"), recorder(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();
        applovin.rewardedVideoShow();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("RewardedVideoLoadSuccess", "RewardedVideoDisplayStarted",
                "RewardedVideoDisplayCompleted", "RewardedVideoRewarded", "RewardedVideoClosed"), events);
    }

    @Test
    public void showBeforeTheLoadAnswersIsNotReadyAndEmptySlotFails() {
        applovin.interstitialLoad(activity, adConfig, new InternalAdConfig("zone-interstitial"), recorder(InternalInterstitialListener.class));
        applovin.interstitialShow();
        applovin.rewardedVideoLoad(activity, adConfig, new InternalAdConfig(""), recorder(InternalRewardedVideosListener.class));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("InterstitialDisplayError 40302", "RewardedVideoLoadFailure 40306",
                "InterstitialLoadSuccess"), events);
    }

    @Test
    public void bannerHideDestroysTheBanner() {
        applovin.bannerLoad(activity, adConfig, new InternalAdConfig("zone-banner"), recorder(InternalBannerListener.class));
        ShadowLooper.idleMainLooper();
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(lastView);

        applovin.bannerHide();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("BannerLoadSuccess AppLovinAdView", "BannerImpression"), events);
        assertNull(lastView.getParent());
    }
}
