/*
 * Connects the Audience Network SDK and its BiddingKit to the ad box's internal listener
 * interfaces for banner, interstitial, rewarded video and native feed ads, and rejects splash ads
 * at once. Each public load first goes through ADBoxRandomTest. Its onError path reports a
 * failure, while onNormal and onTimeout both go on to a normal_ loader. That loader runs on the UI
 * thread, destroys earlier ads of the same kind in the AudNetAdMap singleton, applies any bid
 * token for the slot, starts the load and registers the new ad in the map. The singleton is the
 * shared state: it holds the app id, test mode, per-slot bid tokens and the slot currently
 * playing, which the show methods and biddingRequest read to refuse overlapping shows. Each SDK
 * callback tags its InternalAd with the channel name when the slot has a stored bid token, and
 * with "UNKNOWN" otherwise.
 */
package com.ads.tuyooads.third;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalBannerListener;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalNativeFeedListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.listener.InternalSplashListener;
import com.ads.tuyooads.model.BiddingRequest;
import com.ads.tuyooads.model.BiddingResponsed;
import com.ads.tuyooads.model.InternalAd;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.ads.tuyooads.utils.ADBoxRandomTest;
import com.ads.tuyooads.utils.SDKLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.Map;

public class AudNet {
    /**
     * Activity from the most recent load of any ad type that had a non-null activity. Both show
     * methods post to its UI thread and treat a null value as not ready.
     */
    private Activity mActivity;
    //Banner
    private AdView adView;
    /**
     * Reset to false on each banner load, so each load forwards at most one load result (success
     * or error) and at most one impression.
     */
    private boolean isBannerLoad, isBannerShow;
    //Interstitial
    private InterstitialAd interstitialAd;
    /**
     * Saved when a load starts, so interstitialShow, which takes no arguments, can report errors
     * against the last loaded slot. Listener and slot id are always set together.
     */
    private InternalInterstitialListener interstitialListener;
    private String interstitialSlotId;
    //RewardedVideo
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set together in normal_rewardedVideoLoad, for the same reason as the interstitial pair:
     * rewardedVideoShow has no arguments and reports against the last loaded slot.
     */
    private InternalRewardedVideosListener rewardedVideosListener;
    private String rewardedVideosSlotId;
    //NativeFeed
    private NativeAd nativeFeedAd;
    /**
     * Wrapper around the last rendered native ad view. The next native load empties it and removes
     * it from its parent before a new wrapper replaces it.
     */
    private FrameLayout frameLayout;

    /**
     * Starts Audience Network initialization with a listener that only logs the result, then
     * initializes BiddingKit with the application. Neither outcome is passed to callers; init
     * reports its own success or failure separately.
     */
    public void onActivityCreate(Activity activity) {
        SDKLog.i("Third SDK facebook onActivityCreate: " + activity);
        SDKLog.i("Third SDK facebook init call Init()");
        AudienceNetworkAds
                .buildInitSettings(activity)
                .withInitListener(new AudienceNetworkAds.InitListener() {
                    @Override
                    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                        SDKLog.i("Third SDK facebook OnCreate initListener:" + initResult.isSuccess() + ",msg:" + initResult.getMessage());
                    }
                }).initialize();

        SDKLog.i("Third SDK facebook bidding init call Init()");
        BiddingKit.init(activity.getApplication());
    }

    /**
     * Destroys every ad registered in AudNetAdMap, of all types. The fields here keep their
     * references.
     */
    public void onActivityDestory() {
        SDKLog.i("Third SDK facebook onActivityDestory");
        AudNetAdMap.getInstance().destroyAllAd();
    }

    /**
     * The random test picks the path. onError fails initialization with code 400001 and never
     * touches the SDK settings. onNormal and onTimeout both run normal_init, so a timed-out test
     * does not block initialization.
     */
    public void init(final ProviderConfig providerConfig, ThirdSDKManager.HInitListener initListener) {
        //run randomTest
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> init");
                normal_init(providerConfig, initListener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> init error");
                initListener.onInitializationFailed(400001, "Random test init failed.", TuYooChannel.FACEBOOK);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> init time out");
                normal_init(providerConfig, initListener);
            }
        });
    }

    /**
     * Applies SDK and bidding settings, then reports success. Any exception thrown on the way
     * becomes onInitializationFailed with code 40501 and the exception's message, which can be
     * null. This includes a null providerConfig or a null activity from getActivity().
     */
    private void normal_init(final ProviderConfig providerConfig, ThirdSDKManager.HInitListener initListener) {
        try {
            // The versions are written onto the channel before any step that can throw, so they
            // are set even when initialization then fails.
            TuYooChannel.FACEBOOK.setSDKVersion("6.12.0");
            TuYooChannel.FACEBOOK.setAdapterVersion("1.8.2.2");

            if (providerConfig.isDebug()) {
                // Only debug mode registers a test device. A null configured id is passed as an
                // empty string instead.
                AdSettings.addTestDevice(providerConfig.getFBTestDeviceId() == null ? "" : providerConfig.getFBTestDeviceId());
            }
            // Test mode is stored in the shared map as well as in the SDK, so biddingRequest can
            // pass the same flag to every FacebookBidder it builds.
            AudNetAdMap.getInstance().setTestMode(providerConfig.isDebug());
            AdSettings.setTestMode(providerConfig.isDebug());
            // These data-processing options are applied on every init, whatever the debug flag is.
            AdSettings.setDataProcessingOptions(new String[] {"LDU"}, 0, 0);

            BiddingKit.setDebugBuild(providerConfig.isDebug());
            // The app id stored here is the one biddingRequest hands to each FacebookBidder.
            // Bidding before init has run has no app id to use.
            AudNetAdMap.getInstance().setAppId(providerConfig.getAppId());

            SDKLog.i("Third SDK facebook start get facebookBidToken");
            // Starts the bidder token task with the application context. biddingRequest reads the
            // token it stores and fetches one itself only when that token is still empty.
            AudNetAdMap.getInstance().doBidTokenTask(providerConfig.getActivity().getApplicationContext());

            SDKLog.i("Third SDK facebook init success");
            // Success is reported as soon as the settings above return without throwing.
            initListener.onInitializationSuccess(TuYooChannel.FACEBOOK);
        } catch (Exception e) {
            e.printStackTrace();

            SDKLog.i("Third SDK facebook init failed");
            initListener.onInitializationFailed(40501, e.getMessage(), TuYooChannel.FACEBOOK);
        }
    }

    //-------------------------------------Banner--------------------------------------

    public void bannerLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalBannerListener internalBannerListener) {
        //run randomTest
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            // Normal random-test outcome: load the banner through the SDK.
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load banner");
                normal_bannerLoad(activity, adConfig, internalAdConfig, internalBannerListener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load banner error");
                // The random-test failure path builds an InternalAd with network "UNKNOWN" and
                // reports code 400002 without creating any AdView.
                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build();
                internalBannerListener.onInternalBannerLoadFailure(internalAd, "Random test load banner failed.", 400002);
            }

            @Override
            public void onTimeout() {
                // A timed-out random test still loads normally, the same as onNormal.
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load banner time out");
                normal_bannerLoad(activity, adConfig, internalAdConfig, internalBannerListener);
            }
        });
    }

    /**
     * A non-null activity is required. Without one, the load fails at once with code 40507. With
     * one, it stores the activity, resets the once-only flags and does all SDK work in a Runnable
     * on the UI thread, so load results reach the listener later. The banner interval time is only
     * logged here.
     */
    private void normal_bannerLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalBannerListener internalBannerListener) {
        SDKLog.i("Third SDK facebook banner interval time: " + adConfig.getBannerIntervalTime());
        if (activity != null) {
            mActivity = activity;
            // Clearing both flags before posting gives this load its own first load result and
            // first impression to forward.
            isBannerLoad = false;
            isBannerShow = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK facebook banner call Destroy() before loadAd()");
                    // Every banner in the map is destroyed first, so at most one banner registered
                    // here stays alive after this load.
                    AudNetAdMap.getInstance().destroyAllBannerAd();

                    // A fixed 50-dp-high banner size is used; adConfig width and height play no
                    // part for banners. The field is replaced on every load.
                    adView = new AdView(activity, internalAdConfig.getSlotId(), AdSize.BANNER_HEIGHT_50);

                    //Add bidding
                    Map<String, String> hashMap = adConfig.getBiddingTokenMap();
                    // When a bidding map is given, the slot's entry is stored even if the map
                    // lacks that key, in which case null is passed for the slot. With no map, any
                    // token stored earlier for the slot is left as it is.
                    if (hashMap != null)
                        AudNetAdMap.getInstance().setBannerBidToken(internalAdConfig.getSlotId(), hashMap.get(internalAdConfig.getSlotId()));

                    AdListener adListener = new AdListener() {

                        @Override
                        public void onAdLoaded(Ad ad) {
                            SDKLog.i("Third SDK facebook banner onAdLoaded");
                            // Ad loaded callback
                            if (!isBannerLoad) {
                                isBannerLoad = true;
                                // The network name is decided when the callback fires, from the
                                // token stored at that moment. It is the channel name for a
                                // bid-backed slot and "UNKNOWN" otherwise.
                                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isBannerBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                                // The AdView itself is handed over as the banner view; nothing in
                                // this class adds it to a layout.
                                internalBannerListener.onInternalBannerLoadSuccess(internalAd, adView);
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            SDKLog.i("Third SDK facebook banner onError" + ad + ",Error:" + adError.getErrorMessage());
                            // Ad error callback
                            if (!isBannerLoad) {
                                // Setting the shared flag here also stops any later onAdLoaded
                                // from this load from being reported as a success.
                                isBannerLoad = true;
                                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isBannerBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                                internalBannerListener.onInternalBannerLoadFailure(internalAd, adError.getErrorMessage(), adError.getErrorCode());
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            SDKLog.i("Third SDK facebook banner onAdClicked");
                            // Ad clicked callback
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isBannerBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Clicks are forwarded every time, with no once-only guard, unlike
                            // load results and impressions.
                            internalBannerListener.onInternalBannerClicked(internalAd);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            SDKLog.i("Third SDK facebook banner onLoggingImpression");
                            // Ad impression logged callback
                            if (!isBannerShow) {
                                isBannerShow = true;
                                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isBannerBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                                internalBannerListener.onInternalBannerImpression(internalAd);
                            }
                        }
                    };
                    // Default config without a bid. It is replaced below only when a token is
                    // stored for the slot, and the listener is attached in both versions.
                    AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
                    // With a stored token, the load carries withBid so the SDK serves the bid that
                    // was won. Without one, a plain waterfall load is made.
                    if (!AudNetAdMap.getInstance().isBannerBidTokenEmpty(internalAdConfig.getSlotId())) {
                        SDKLog.i("Third SDK facebook banner slotId: " + internalAdConfig.getSlotId() + ", bidToken: " + AudNetAdMap.getInstance().getBannerBidToken(internalAdConfig.getSlotId()));
                        loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener)
                                .withBid(AudNetAdMap.getInstance().getBannerBidToken(internalAdConfig.getSlotId()))
                                .build();
                    }

                    SDKLog.i("Third SDK facebook banner call Load()");
                    // The load is started before the view is registered. Registration puts the
                    // view within reach of destroyAllBannerAd, which bannerHide and the next
                    // banner load call.
                    adView.loadAd(loadAdConfig);
                    AudNetAdMap.getInstance().setBannerAd(internalAdConfig.getSlotId(), adView);
                }
            });
        } else {
            SDKLog.i("Third SDK facebook banner call Load() but activity is null");
            // Runs on the caller's thread, so the failure reaches the listener before bannerLoad's
            // random-test callback returns.
            internalBannerListener.onInternalBannerLoadFailure(new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build(), "FaceBook banner failed to load", 40507);
        }
    }

    /**
     * Banners are destroyed here, not hidden; showing one again takes a new bannerLoad.
     */
    public void bannerHide() {
        SDKLog.i("Third SDK facebook bannerHide");
        AudNetAdMap.getInstance().destroyAllBannerAd();
    }

    //-------------------------------------Interstitial--------------------------------------

    public void interstitialLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalInterstitialListener internalInterstitialListener) {
        //run randomTest
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load interstitial");
                // Normal random-test outcome: load the interstitial through the SDK.
                normal_interstitialLoad(activity, adConfig, internalAdConfig, internalInterstitialListener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load interstitial error");
                // The random-test failure path reports code 400003 with network "UNKNOWN" and
                // creates no InterstitialAd.
                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build();
                internalInterstitialListener.onInternalInterstitialLoadFailure(internalAd, "Random test load interstitial failed.", 400003);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load interstitial time out");
                // A timed-out random test loads normally, the same as onNormal.
                normal_interstitialLoad(activity, adConfig, internalAdConfig, internalInterstitialListener);
            }
        });
    }

    /**
     * Stores the listener and slot id before posting to the UI thread. A call to interstitialShow
     * in between therefore reports against this slot, while the interstitialAd field may still
     * hold the previous ad until the Runnable runs. A null activity fails at once with code 40508.
     */
    private void normal_interstitialLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalInterstitialListener internalInterstitialListener) {
        if (activity != null) {
            mActivity = activity;
            interstitialListener = internalInterstitialListener;
            interstitialSlotId = internalAdConfig.getSlotId();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK facebook interstitial call destroy() before loadAd()");
                    // All interstitials in the map are destroyed before the new one is created, so
                    // each load replaces the last.
                    AudNetAdMap.getInstance().destroyAllInterstitialAd();

                    // interstitialShow reads this field to check isAdLoaded and isAdInvalidated
                    // before showing.
                    interstitialAd = new InterstitialAd(activity, internalAdConfig.getSlotId());

                    //Add bidding
                    Map<String, String> hashMap = adConfig.getBiddingTokenMap();
                    // Same token handling as for banners: with a map present, the slot's entry,
                    // possibly null, is stored. With no map, an earlier token stays.
                    if (hashMap != null)
                        AudNetAdMap.getInstance().setInterstitialBidToken(internalAdConfig.getSlotId(), hashMap.get(internalAdConfig.getSlotId()));

                    InterstitialAdListener adListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Display start is forwarded on every display callback. The impression
                            // callback below only logs.
                            SDKLog.i("Third SDK facebook interstitial onInterstitialDisplayed");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            internalInterstitialListener.onInternalInterstitialDisplayStarted(internalAd);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SDKLog.i("Third SDK facebook interstitial onInterstitialDismissed");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // The playing mark is cleared before the close is reported, so a show
                            // requested from within the close handler passes the playing check.
                            AudNetAdMap.getInstance().setInterstitialPlayingSlotId(null);
                            internalInterstitialListener.onInternalInterstitialClosed(internalAd);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            SDKLog.i("Third SDK facebook interstitial onError " + ad.getPlacementId() + ", Error:" + adError.getErrorMessage());
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // The playing mark decides what kind of error this is. If
                            // interstitialShow has marked this slot as playing, the error is a
                            // display error and the mark is cleared. Otherwise it is a load
                            // failure. Example: show is called, so the slot is marked playing,
                            // then an SDK error arrives, which leads to
                            // onInternalInterstitialDisplayError and a cleared mark.
                            if (!AudNetAdMap.getInstance().isInterstitialPlaying(internalAdConfig.getSlotId())) {
                                internalInterstitialListener.onInternalInterstitialLoadFailure(internalAd, adError.getErrorMessage(), adError.getErrorCode());
                            } else {
                                AudNetAdMap.getInstance().setInterstitialPlayingSlotId(null);
                                internalInterstitialListener.onInternalInterstitialDisplayError(internalAd, adError.getErrorMessage(), adError.getErrorCode());
                            }
                            // The slot's ad is removed through the map after either kind of error,
                            // so another load is needed before the next show.
                            AudNetAdMap.getInstance().destroyInterstitialAd(internalAdConfig.getSlotId());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            SDKLog.i("Third SDK facebook interstitial onAdLoaded");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Load success is forwarded every time the SDK calls back; there is no
                            // once-only flag as banners have.
                            internalInterstitialListener.onInternalInterstitialLoadSuccess(internalAd);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            SDKLog.i("Third SDK facebook interstitial onAdClicked");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            internalInterstitialListener.onInternalInterstitialClicked(internalAd);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Only logged: display start for interstitials comes from
                            // onInterstitialDisplayed instead.
                            SDKLog.i("Third SDK facebook interstitial onLoggingImpression");
                        }
                    };

                    // Default config without a bid. The version below swaps in withBid when the
                    // slot has a stored token.
                    InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
                    if (!AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(internalAdConfig.getSlotId())) {
                        SDKLog.i("Third SDK facebook interstitial slotId: " + internalAdConfig.getSlotId() + ", bidToken: " + AudNetAdMap.getInstance().getInterstitialBidToken(internalAdConfig.getSlotId()));
                        loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener)
                                .withBid(AudNetAdMap.getInstance().getInterstitialBidToken(internalAdConfig.getSlotId()))
                                .build();
                    }

                    SDKLog.i("Third SDK facebook interstitial call Load()");
                    // Loading runs on the UI thread inside the posted Runnable. Results arrive
                    // through adListener above.
                    interstitialAd.loadAd(loadAdConfig);
                    // Registering the ad lets destroyAllInterstitialAd, destroyInterstitialAd and
                    // interstitialHide reach it later.
                    AudNetAdMap.getInstance().setInterstitialAd(internalAdConfig.getSlotId(), interstitialAd);
                }
            });
        } else {
            SDKLog.i("Third SDK facebook interstitial call Load() but activity is null");
            internalInterstitialListener.onInternalInterstitialLoadFailure(new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build(), "FaceBook interstitial failed to load", 40508);
        }
    }

    /**
     * The checks run in order. If the activity is missing or the ad is absent, not loaded or
     * invalidated, the error is code 40502. If the slot is already marked playing, it is code
     * 40505. Both errors are sent only when a listener was stored by an earlier load; with none,
     * the call returns silently. When both checks pass, the slot is marked playing and the show is
     * posted to the UI thread.
     */
    public void interstitialShow() {
        if (mActivity == null || interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
            if (interstitialListener != null) {
                // The listener and slot id are set together at load time, so a non-null listener
                // means the slot id comes from the last load.
                InternalAd internalAd = new InternalAd.Builder().withSoltId(interstitialSlotId).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(interstitialSlotId) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                SDKLog.i("Third SDK facebook interstitial not load(No Ready)");
                interstitialListener.onInternalInterstitialDisplayError(internalAd, "FaceBook interstitial not load(No Ready)", 40502);
            }
            return;
        }

        SDKLog.i("Third SDK facebook interstitial display status: " + AudNetAdMap.getInstance().isInterstitialPlaying(interstitialSlotId));
        // Only the slot from the last interstitial load is checked, so a second call before close
        // or error is rejected with code 40505.
        if (AudNetAdMap.getInstance().isInterstitialPlaying(interstitialSlotId)) {
            if (interstitialListener != null) {
                InternalAd internalAd = new InternalAd.Builder().withSoltId(interstitialSlotId).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isInterstitialBidTokenEmpty(interstitialSlotId) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                SDKLog.i("Third SDK facebook interstitial is showing");
                interstitialListener.onInternalInterstitialDisplayError(internalAd, "FaceBook interstitial call showAd() while showing", 40505);
            }
            return;
        }

        // The slot is marked playing before the Runnable is posted. A second call made before the
        // show actually runs therefore already fails the playing check.
        AudNetAdMap.getInstance().setInterstitialPlayingSlotId(interstitialSlotId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKLog.i("Third SDK facebook interstitial call Show()");
                InterstitialAd.InterstitialShowAdConfig showAdConfig = interstitialAd.buildShowAdConfig().build();
                // show is called with a default show config built from the ad itself.
                interstitialAd.show(showAdConfig);
            }
        });
    }

    /**
     * Destroys every interstitial in the map. The interstitialAd field and the saved listener keep
     * their references.
     */
    public void interstitialHide() {
        SDKLog.i("Third SDK facebook interstitialHide");
        AudNetAdMap.getInstance().destroyAllInterstitialAd();
    }

    //-------------------------------------RewardedVideo--------------------------------------

    public void rewardedVideoLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalRewardedVideosListener internalRewardedVideosListener) {
        //run randomTest
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load rewardedVideo");
                // Normal random-test outcome: load the rewarded video through the SDK.
                normal_rewardedVideoLoad(activity, adConfig, internalAdConfig, internalRewardedVideosListener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load rewardedVideo error");
                // The random-test failure path reports code 400004 with network "UNKNOWN" and
                // creates no RewardedVideoAd.
                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build();
                internalRewardedVideosListener.onInternalRewardedVideoLoadFailure(internalAd, "Random test load rewardedVideo failed.", 400004);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load rewardedVideo time out");
                // A timed-out random test loads normally, the same as onNormal.
                normal_rewardedVideoLoad(activity, adConfig, internalAdConfig, internalRewardedVideosListener);
            }
        });
    }

    /**
     * Follows the same pattern as the interstitial loader. The listener and slot id are saved for
     * rewardedVideoShow, earlier rewarded ads are destroyed on the UI thread, and the new ad is
     * registered after loadAd. A null activity fails at once with code 40509.
     */
    private void normal_rewardedVideoLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalRewardedVideosListener internalRewardedVideosListener) {
        if (activity != null) {
            mActivity = activity;
            rewardedVideosListener = internalRewardedVideosListener;
            rewardedVideosSlotId = internalAdConfig.getSlotId();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK facebook rewarded call destroy() before loadAd()");
                    // Every rewarded ad in the map is destroyed before the replacement is created.
                    AudNetAdMap.getInstance().destroyAllRewardedVideoAd();

                    rewardedVideoAd = new RewardedVideoAd(activity, internalAdConfig.getSlotId());

                    //Add bidding
                    Map<String, String> hashMap = adConfig.getBiddingTokenMap();
                    // The token rule matches the other formats: a present map stores the slot's
                    // entry even when it is null, and an absent map leaves the earlier token
                    // alone.
                    if (hashMap != null)
                        AudNetAdMap.getInstance().setRewardedVideoBidToken(internalAdConfig.getSlotId(), hashMap.get(internalAdConfig.getSlotId()));

                    RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoCompleted() {
                            SDKLog.i("Third SDK facebook rewarded onRewardedVideoCompleted");
                            // One InternalAd is built and used for both calls. Display completed
                            // is always reported first, then the reward. The reward is tied to
                            // video completion, with no separate reward callback.
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            internalRewardedVideosListener.onInternalRewardedVideoDisplayCompleted(internalAd);
                            internalRewardedVideosListener.onInternalRewardedVideoRewarded(internalAd);
                        }

                        @Override
                        public void onRewardedVideoClosed() {
                            SDKLog.i("Third SDK facebook rewarded onRewardedVideoClosed");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // The playing mark is cleared before the close is reported, so the
                            // caller may show again from its close handler.
                            AudNetAdMap.getInstance().setRewardedVideoPlayingSlotId(null);
                            internalRewardedVideosListener.onInternalRewardedVideoClosed(internalAd);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            SDKLog.i("Third SDK facebook rewarded onError:" + ad.getPlacementId() + ",Error:" + adError.getErrorMessage());
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // As with interstitials, a slot marked playing turns the error into a
                            // display error and clears the mark. An unmarked slot gets a load
                            // failure. The ad is destroyed in both cases.
                            if (!AudNetAdMap.getInstance().isRewardedVideoPlaying(internalAdConfig.getSlotId())) {
                                internalRewardedVideosListener.onInternalRewardedVideoLoadFailure(internalAd, adError.getErrorMessage(), adError.getErrorCode());
                            } else {
                                AudNetAdMap.getInstance().setRewardedVideoPlayingSlotId(null);
                                internalRewardedVideosListener.onInternalRewardedVideoDisplayError(internalAd, adError.getErrorMessage(), adError.getErrorCode());
                            }
                            AudNetAdMap.getInstance().destroyRewardedVideoAd(internalAdConfig.getSlotId());
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            SDKLog.i("Third SDK facebook rewarded onLoggingImpression");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // For rewarded video, display start is driven by the logged
                            // impression, not by a separate displayed callback.
                            internalRewardedVideosListener.onInternalRewardedVideoDisplayStarted(internalAd);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            SDKLog.i("Third SDK facebook rewarded onAdLoaded");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Load success is forwarded every time the SDK reports a load, with no
                            // once-only guard.
                            internalRewardedVideosListener.onInternalRewardedVideoLoadSuccess(internalAd);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            SDKLog.i("Third SDK facebook rewarded onAdClicked");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Clicks are forwarded each time.
                            internalRewardedVideosListener.onInternalRewardedVideoClicked(internalAd);
                        }
                    };

                    // Reward data carries adConfig's user id and reward name. It is set in both
                    // the default config and the bid-backed one, so bidding loads keep it.
                    RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = rewardedVideoAd.buildLoadAdConfig().withAdListener(adListener).withRewardData(new RewardData(adConfig.getUserId(), adConfig.getRewardName())).build();
                    if (!AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(internalAdConfig.getSlotId())) {
                        SDKLog.i("Third SDK facebook rewarded slotId: " + internalAdConfig.getSlotId() + ", bidToken: " + AudNetAdMap.getInstance().getRewardedVideoBidToken(internalAdConfig.getSlotId()));
                        loadAdConfig = rewardedVideoAd.buildLoadAdConfig().withAdListener(adListener)
                                .withBid(AudNetAdMap.getInstance().getRewardedVideoBidToken(internalAdConfig.getSlotId()))
                                .withRewardData(new RewardData(adConfig.getUserId(), adConfig.getRewardName()))
                                .build();
                    }

                    SDKLog.i("Third SDK facebook rewarded call Load()");
                    // The load is started, then the ad is registered under its slot so hide and
                    // error paths can destroy it through the map.
                    rewardedVideoAd.loadAd(loadAdConfig);
                    AudNetAdMap.getInstance().setRewardedVideoAd(internalAdConfig.getSlotId(), rewardedVideoAd);
                }
            });
        } else {
            SDKLog.i("Third SDK facebook rewarded call Load() but activity is null");
            internalRewardedVideosListener.onInternalRewardedVideoLoadFailure(new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build(), "FaceBook rewardedVideos failed to load", 40509);
        }
    }

    /**
     * Works like interstitialShow with codes 40503 for not ready and 40506 for already playing.
     * Errors are sent only if a load has stored a listener, and the slot is marked playing before
     * the show is posted.
     */
    public void rewardedVideoShow() {
        if (mActivity == null || rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded() || rewardedVideoAd.isAdInvalidated()) {
            if (rewardedVideosListener != null) {
                SDKLog.i("Third SDK facebook rewardedVideos not load(No Ready)");
                InternalAd internalAd = new InternalAd.Builder().withSoltId(rewardedVideosSlotId).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(rewardedVideosSlotId) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                rewardedVideosListener.onInternalRewardedVideoDisplayError(internalAd, "FaceBook rewardedVideos not load(No Ready)", 40503);
            }
            return;
        }

        SDKLog.i("Third SDK facebook rewarded display status: " + AudNetAdMap.getInstance().isRewardedVideoPlaying(rewardedVideosSlotId));
        // Only the slot of the last rewarded load is checked, so a second call before close or
        // error fails with code 40506.
        if (AudNetAdMap.getInstance().isRewardedVideoPlaying(rewardedVideosSlotId)) {
            if (rewardedVideosListener != null) {
                SDKLog.i("Third SDK facebook rewardedVideos is showing");
                InternalAd internalAd = new InternalAd.Builder().withSoltId(rewardedVideosSlotId).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isRewardedVideoBidTokenEmpty(rewardedVideosSlotId) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                rewardedVideosListener.onInternalRewardedVideoDisplayError(internalAd, "FaceBook rewardedVideos call showAd() while showing", 40506);
            }
            return;
        }

        // Marking the slot before posting closes the gap in which two calls could both pass the
        // check above.
        AudNetAdMap.getInstance().setRewardedVideoPlayingSlotId(rewardedVideosSlotId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKLog.i("Third SDK facebook rewarded call Show()");
                RewardedVideoAd.RewardedVideoShowAdConfig showAdConfig = rewardedVideoAd.buildShowAdConfig().build();
                rewardedVideoAd.show(showAdConfig);
            }
        });
    }

    public void rewardedVideoHide() {
        SDKLog.i("Third SDK facebook rewardedVideoHide");
        // Destroys every rewarded ad in the map. The rewardedVideoAd field still holds its
        // reference.
        AudNetAdMap.getInstance().destroyAllRewardedVideoAd();
    }

    //-------------------------------------Splash--------------------------------------

    public void splashLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalSplashListener internalSplashListener) {
        // Splash ads are not supported. The failure with code 400006 is reported at once, and no
        // random test runs for this type.
        SDKLog.i("Third SDK facebook splash error: not support adtype");
        InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build();
        internalSplashListener.onInternalSplashError(internalAd, "No support Ad type.", 400006);
    }

    //-------------------------------------NativeFeed--------------------------------------

    public void nativeFeedLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalNativeFeedListener internalNativeFeedListener) {
        //run randomTest
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load nativeFeed");
                // Normal random-test outcome: load the native ad through the SDK.
                normal_nativeFeedLoad(activity, adConfig, internalAdConfig, internalNativeFeedListener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load nativeFeed error");
                // The random-test failure path reports code 400005 with network "UNKNOWN" and
                // creates no NativeAd.
                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build();
                internalNativeFeedListener.onInternalNativeFeedLoadFailure(internalAd, "Random test load nativeFeed failed.", 400005);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK facebook ADBoxRandomTest >> load nativeFeed time out");
                // A timed-out random test loads normally, the same as onNormal.
                normal_nativeFeedLoad(activity, adConfig, internalAdConfig, internalNativeFeedListener);
            }
        });
    }

    /**
     * A non-null activity is required; a null one fails at once with code 40510. Everything else
     * happens on the UI thread. Earlier native ads are destroyed, the old wrapper is detached, a
     * new NativeAd is loaded, and on success the rendered view is wrapped and handed to the
     * listener.
     */
    private void normal_nativeFeedLoad(final Activity activity, final AdConfig adConfig, final InternalAdConfig internalAdConfig, final InternalNativeFeedListener internalNativeFeedListener) {
        if (activity != null) {
            mActivity = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK facebook nativeFeed call destroy() before loadAd()");
                    // Earlier native ads are destroyed before the old wrapper view is detached
                    // from its layout.
                    AudNetAdMap.getInstance().destroyAllNativeFeed();

                    if (frameLayout != null) {
                        //remove allViews from the parent
                        if (frameLayout.getChildCount() > 0) {
                            SDKLog.i("remove allViews from the parent");
                            frameLayout.removeAllViews();
                        }
                        //remove frameLayout from the parent
                        if (frameLayout.getParent() != null) {
                            // The old wrapper's parent is cast to FrameLayout before the wrapper
                            // is removed from it.
                            SDKLog.i("remove frameLayout from the parent");
                            ((FrameLayout) frameLayout.getParent()).removeView(frameLayout);
                        }
                    }

                    // The field is reassigned here, and onAdLoaded below checks the field rather
                    // than its ad argument.
                    nativeFeedAd = new NativeAd(activity, internalAdConfig.getSlotId());

                    //Add bidding
                    Map<String, String> hashMap = adConfig.getBiddingTokenMap();
                    // Token handling is the same as for the other formats: the slot's entry,
                    // possibly null, is stored only when a bidding map is present.
                    if (hashMap != null)
                        AudNetAdMap.getInstance().setNativeFeedBidToken(internalAdConfig.getSlotId(), hashMap.get(internalAdConfig.getSlotId()));

                    NativeAdListener adListener = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            SDKLog.i("Third SDK facebook nativeFeed onAdLoaded");
                            // The loaded ad may be missing or already invalidated
                            if (nativeFeedAd == null || nativeFeedAd.isAdInvalidated()) {
                                InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isNativeFeedBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                                SDKLog.i("Third SDK facebook nativeFeed onAdLoaded ad invalid");
                                internalNativeFeedListener.onInternalNativeFeedLoadFailure(internalAd, "FaceBook nativeFeed ad invalid", 40504);
                                return;
                            }

                            //addRootView
                            View adView = NativeAdView.render(activity, nativeFeedAd);
                            // Width and height from adConfig are cast to int, and addRootView
                            // fills in defaults. Example: a width of 0 and a height of 0 give a
                            // MATCH_PARENT by 600 wrapper. The field now refers to this wrapper,
                            // so the next load can detach it.
                            frameLayout = addRootView(activity, adView, (int) adConfig.getWidth(), (int) adConfig.getHight());

                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isNativeFeedBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // The listener receives the wrapper, not the raw rendered view.
                            internalNativeFeedListener.onInternalNativeFeedLoadSuccess(internalAd, frameLayout);
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Only logged; native load success is decided by onAdLoaded alone.
                            SDKLog.i("Third SDK facebook nativeFeed onMediaDownloaded");
                            // Native ad finished downloading all assets
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            SDKLog.i("Third SDK facebook nativeFeed onError: errorMsg: " + adError.getErrorMessage() + ", errorCode: " + adError.getErrorCode());
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isNativeFeedBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Native ads have no playing state, so every error is reported as a
                            // load failure, and nothing is destroyed here.
                            internalNativeFeedListener.onInternalNativeFeedLoadFailure(internalAd, adError.getErrorMessage(), adError.getErrorCode());
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            SDKLog.i("Third SDK facebook nativeFeed onAdClicked");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isNativeFeedBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Clicks are forwarded every time.
                            internalNativeFeedListener.onInternalNativeFeedClicked(internalAd);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            SDKLog.i("Third SDK facebook nativeFeed onLoggingImpression");
                            InternalAd internalAd = new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName(AudNetAdMap.getInstance().isNativeFeedBidTokenEmpty(internalAdConfig.getSlotId()) ? "UNKNOWN" : TuYooChannel.FACEBOOK.getChannel()).build();
                            // Each logged impression is forwarded, with no once-only guard as
                            // banners have.
                            internalNativeFeedListener.onInternalNativeFeedImpression(internalAd);
                        }
                    };
                    // Default config without a bid. When the slot has a stored token, the config
                    // is rebuilt with withBid.
                    NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeFeedAd.buildLoadAdConfig().withAdListener(adListener).build();
                    if (!AudNetAdMap.getInstance().isNativeFeedBidTokenEmpty(internalAdConfig.getSlotId())) {
                        SDKLog.i("Third SDK facebook nativeFeed slotId: " + internalAdConfig.getSlotId() + ", bidToken: " + AudNetAdMap.getInstance().getNativeFeedBidToken(internalAdConfig.getSlotId()));
                        loadAdConfig = nativeFeedAd.buildLoadAdConfig().withAdListener(adListener)
                                .withBid(AudNetAdMap.getInstance().getNativeFeedBidToken(internalAdConfig.getSlotId()))
                                .build();
                    }

                    SDKLog.i("Third SDK facebook nativeFeed call Load()");
                    // The load is started, then the ad is registered so destroyAllNativeFeed can
                    // reach it.
                    nativeFeedAd.loadAd(loadAdConfig);
                    AudNetAdMap.getInstance().setNativeFeedAd(internalAdConfig.getSlotId(), nativeFeedAd);
                }
            });
        } else {
            SDKLog.i("Third SDK facebook nativeFeed call Load() but activity is null");
            // Runs on the caller's thread, so this failure arrives before the random-test callback
            // returns.
            internalNativeFeedListener.onInternalNativeFeedLoadFailure(new InternalAd.Builder().withSoltId(internalAdConfig.getSlotId()).withChannel(TuYooChannel.FACEBOOK).withNetworkName("UNKNOWN").build(), "FaceBook nativeFeed failed to load", 40510);
        }
    }

    /**
     * Wraps the view in a new FrameLayout; non-positive width means match parent,
     * non-positive height falls back to 600.
     */
    private FrameLayout addRootView(Activity activity, View _view, int width, int height) {
        int _width;
        int _height;

        if (width <= 0) {
            _width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else
            _width = width;

        if (height <= 0) {
            // LayoutParams take pixel sizes, so this fallback is 600 pixels. Example: a width of
            // 320 and a height of -1 give 320 by 600.
            _height = 600;
        } else
            _height = height;

        // Each call creates a new wrapper; the rendered view becomes its only child.
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(_width, _height);
        frameLayout.addView(_view, params);
        return frameLayout;
    }

    /**
     * Destroys every native ad in the map. The wrapper stays attached until the next native load
     * detaches it.
     */
    public void nativeFeedHide() {
        SDKLog.i("Third SDK facebook nativeFeedHide");
        AudNetAdMap.getInstance().destroyAllNativeFeed();
    }
    
    //-------------------------------------Bidding--------------------------------------

    public void biddingRequest(BiddingRequest biddingRequest) {
        // Makes one bid request for the given slot and ad type and answers through the request's
        // header-bidding listener, either synchronously for early failures or later from the
        // bidder's callback.
        SDKLog.i("Third SDK facebook biddingRequest");

        // A null activity fails with code 40517 before any token work, because the fallback token
        // fetch needs its application.
        if (biddingRequest.getActivity() == null) {
            biddingRequest.getHeaderBiddingRequestListener().onFailed("FaceBook bidding get activity is null", 40517);
            return;
        }

        String facebookBidToken = AudNetAdMap.getInstance().getFacebookBidToken();
        // The token stored by init's task is used when present. When it is null or empty, a token
        // is fetched directly with the application, and the log line here shows the empty value.
        if (TextUtils.isEmpty(facebookBidToken)) {
            SDKLog.i("Third SDK facebook get new facebookBidToken: " + facebookBidToken);
            facebookBidToken = BidderTokenProvider.getBidderToken(biddingRequest.getActivity().getApplication());
        }
        SDKLog.i("Third SDK facebook get facebookBidToken: " + facebookBidToken);

        FacebookAdBidFormat facebookAdBidFormat;
        String facebookBidAdTpye;
        String errorMsg;
        int errorCode;
        // Only the interstitial and rewarded branches can set this, so banner and native requests
        // are never treated as playing.
        boolean isPlaying = false;
        // Ad type strings are compared exactly and with case, against "banner", "nativeFeed",
        // "interstitial" and "rewardedVideo". Any other value fails with code 40511.
        if (biddingRequest.getAdType().equals("banner")) {
            //Banner
            facebookAdBidFormat = FacebookAdBidFormat.BANNER_HEIGHT_50;
            facebookBidAdTpye = "banner";

            // The slot's stored banner token is set to null before bidding, so later banner loads
            // read whatever the map then holds for this slot.
            AudNetAdMap.getInstance().setBannerBidToken(biddingRequest.getSlotId(), null);
            errorMsg = "FaceBook bidding banner request failed";
            errorCode = 40512;
        } else if (biddingRequest.getAdType().equals("nativeFeed")) {
            //Native
            facebookAdBidFormat = FacebookAdBidFormat.NATIVE;
            facebookBidAdTpye = "nativeFeed";

            // The native slot's token is set to null before bidding, as for banners.
            AudNetAdMap.getInstance().setNativeFeedBidToken(biddingRequest.getSlotId(), null);
            errorMsg = "FaceBook bidding nativeFeed request failed";
            errorCode = 40513;
        } else if (biddingRequest.getAdType().equals("interstitial")) {
            //Interstitial
            facebookAdBidFormat = FacebookAdBidFormat.INTERSTITIAL;
            facebookBidAdTpye = "interstitial";

            // A playing interstitial keeps its token, so the network name reported for the running
            // ad stays the same. The request then ends below with code 40516.
            isPlaying = AudNetAdMap.getInstance().isInterstitialPlaying(biddingRequest.getSlotId());
            if (!isPlaying) {
                AudNetAdMap.getInstance().setInterstitialBidToken(biddingRequest.getSlotId(), null);
            }
            errorMsg = "FaceBook bidding interstitial request failed";
            errorCode = 40514;
        } else if (biddingRequest.getAdType().equals("rewardedVideo")) {
            //rewardedVideo
            facebookAdBidFormat = FacebookAdBidFormat.REWARDED_VIDEO;
            facebookBidAdTpye = "rewardedVideo";

            // The same rule applies to rewarded video: the token is set to null only when the slot
            // is not playing.
            isPlaying = AudNetAdMap.getInstance().isRewardedVideoPlaying(biddingRequest.getSlotId());
            if (!isPlaying) {
                AudNetAdMap.getInstance().setRewardedVideoBidToken(biddingRequest.getSlotId(), null);
            }
            errorMsg = "FaceBook bidding rewardedVideos request failed";
            errorCode = 40515;
        } else {
            SDKLog.i("Third SDK facebook Bidding cannot find adtype");
            biddingRequest.getHeaderBiddingRequestListener().onFailed("FaceBook bidding request cannot match adtype", 40511);
            return;
        }

        // A playing slot fails with code 40516 without contacting the bidder.
        if (isPlaying) {
            SDKLog.i("Third SDK facebook Bidding skip playing slotId");
            biddingRequest.getHeaderBiddingRequestListener().onFailed("FaceBook bidding ad is playing", 40516);
            return;
        }

        SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding appId: " + AudNetAdMap.getInstance().getAppId() + ", slotId: " + biddingRequest.getSlotId() + ", facebookBidToken: " + facebookBidToken);
        // The bidder is built from init's app id, the slot id, the chosen format and the token,
        // with test mode taken from the shared map. The callback then gets either a failure or a
        // response.
        new FacebookBidder.Builder(AudNetAdMap.getInstance().getAppId(), biddingRequest.getSlotId(), facebookAdBidFormat, facebookBidToken)
                .setTestMode(AudNetAdMap.getInstance().getTestMode())
                .buildWithNotifier().retrieveBidWithNotificationCompleted(new BidResponseCallback() {
            @Override
            public void handleBidResponseFailure(String errorMessage) {
                SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding failed errorMessage: " + errorMessage);
                // The SDK's message is only logged. The listener gets the fixed message and code
                // of the branch above, for example 40512 for banner.
                biddingRequest.getHeaderBiddingRequestListener().onFailed(errorMsg, errorCode);
            }

            @Override
            public void handleBidResponse(final BidWithNotification bidResponse) {
                // A null response is reported with the same message and code as a bidder failure.
                if (bidResponse != null) {
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding success slotId: " + biddingRequest.getSlotId() + ", bidToken" + bidResponse.getPayload());
                    // The price is divided by 100.0 for logging and reporting. Example: a
                    // getPrice() of 250 is reported as 2.5.
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding Price: " + bidResponse.getPrice() / 100.0);
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding BidderName: " + bidResponse.getBidderName());
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding PlacementId: " + bidResponse.getPlacementId());
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding Payload: " + bidResponse.getPayload());
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding Currency: " + bidResponse.getCurrency());
                    // Win notification
                    bidResponse.notifyWin();

                    // The response passes the payload as the bidding token, together with the
                    // scaled price and the currency unchanged.
                    BiddingResponsed biddingResponsed = new BiddingResponsed.Builder()
                            .setBiddingToken(bidResponse.getPayload())
                            .setBiddingPrice(bidResponse.getPrice() / 100.0)
                            .setBiddingCurrencyUnit(bidResponse.getCurrency())
                            .build();
                    biddingRequest.getHeaderBiddingRequestListener().onSuccess(biddingResponsed);
                } else {
                    SDKLog.i("Third SDK facebook " + facebookBidAdTpye + " Bidding success but bidResponse is null");
                    biddingRequest.getHeaderBiddingRequestListener().onFailed(errorMsg, errorCode);
                }
            }
        });
    }
}
