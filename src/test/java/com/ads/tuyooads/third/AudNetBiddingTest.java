/*
 * Checks that AudNet's header-bidding request refuses a bid for an ad type it does not take and a
 * bid for the slot of an interstitial that is on screen. It then checks that the same slot is
 * accepted once the interstitial is gone. Every bid answer lands in one shared list, so the test
 * reads the outcomes in callback order: the failure code, or 0 for a success.
 */
package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.HeaderBiddingRequestListener;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.model.BiddingRequest;
import com.ads.tuyooads.model.BiddingResponsed;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudNetBiddingTest {
    /** Each bid answer: 0 for a bid, else the failure code. */
    private final List<Integer> answers = new ArrayList<>();
    /**
     * The same listener serves all three bids, so the list's order is the order in which the
     * callbacks arrive.
     */
    private final HeaderBiddingRequestListener bidListener = new HeaderBiddingRequestListener() {
        @Override
        public void onSuccess(BiddingResponsed biddingResponsed) {
            answers.add(0);
        }

        @Override
        public void onFailed(String msg, int errorCode) {
            answers.add(errorCode);
        }
    };

    @Test
    public void bidFailsForUnknownAdTypeAndForTheSlotOfAPlayingInterstitial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudNet audNet = new AudNet();
        audNet.onActivityCreate(activity);
        audNet.init(new ProviderConfig(activity, "app-1", false), new ThirdSDKManager.HInitListener() {
            @Override
            public void onInitializationSuccess(TuYooChannel channel) {
            }

            @Override
            public void onInitializationFailed(int errorCode, String msg, TuYooChannel channel) {
            }
        });
        // A dynamic proxy answers every interstitial callback with null, so load and show events
        // are dropped and only bid answers are checked.
        InternalInterstitialListener interstitialListener = (InternalInterstitialListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{InternalInterstitialListener.class}, (proxy, method, args) -> null);

        // A splash bid comes first, and its failure code is the first expected entry.
        audNet.biddingRequest(new BiddingRequest(activity, "splash", "slot-1", bidListener));

        audNet.interstitialLoad(activity, new AdConfig.Builder().withUnitId("slot-1").build(), new InternalAdConfig("slot-1"), interstitialListener);
        // Idling lets the load answer before the show; without it the show would find the ad not
        // ready, as AudNetTest's show-before-load case expects.
        ShadowLooper.idleMainLooper();
        audNet.interstitialShow();
        // This bid targets the slot whose interstitial is now showing, and is expected to give the
        // second failure code.
        audNet.biddingRequest(new BiddingRequest(activity, "interstitial", "slot-1", bidListener));
        // Once the interstitial is dismissed, its slot can be bid for again.
        ShadowLooper.idleMainLooper();
        audNet.biddingRequest(new BiddingRequest(activity, "interstitial", "slot-1", bidListener));
        ShadowLooper.idleMainLooper();

        // There is one entry per bid, in call order: the splash bid's code, the code for the
        // showing slot, then 0 for the bid made after the dismissal.
        assertEquals(Arrays.asList(40511, 40516, 0), answers);
    }
}
