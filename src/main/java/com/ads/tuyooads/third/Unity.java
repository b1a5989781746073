/*
 * Adapts the Unity Ads SDK to this program's internal listener interfaces for banner, interstitial
 * and rewarded video ads, and reports splash and native feed as unsupported. Each init or load
 * entry point first runs ADBoxRandomTest. Its error branch reports a failure at once, while its
 * normal and timeout branches both go on to the matching normal_ method that calls the SDK.
 * Interstitial and rewarded loads store the slot id and listener on success and clear them on
 * failure. The show methods take those stored values, clear them, and show on the UI thread of the
 * activity recorded in mActivity, so a show needs a successful load first and each load serves at
 * most one show.
 */
package com.ads.tuyooads.third;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalBannerListener;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalNativeFeedListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.listener.InternalSplashListener;
import com.ads.tuyooads.model.InternalAd;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.ads.tuyooads.utils.ADBoxRandomTest;
import com.ads.tuyooads.utils.SDKLog;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Instance fields carry state from load to show, so a load and a show only pair up when both are
 * made on the same instance.
 */
public class Unity {


    /**
     * The banner currently loaded or loading. A new banner load destroys the previous one before
     * replacing it, and bannerHide and onActivityDestory also destroy it.
     */
    private BannerView bannerAd;
    /**
     * Activity that full-screen shows post to. onActivityCreate sets it, and so does a banner load
     * with a non-null activity. Each interstitial and rewarded load overwrites it unconditionally,
     * even with null, and the show methods refuse to show while it is null.
     */
    private Activity mActivity;
    /**
     * Listener and slot of a loaded rewarded video waiting to be shown. Both are set together on
     * load success and cleared together on load failure or when shown.
     */
    private InternalRewardedVideosListener rewardedVideosListener;
    /**
     * Same pairing for interstitials: set on load success, and cleared on load failure or when
     * interstitialShow consumes them.
     */
    private InternalInterstitialListener interstitialListener;
    private String interstitialSlotId;
    private String rewardedVideosSlotId;

    /**
     * Records the activity used by later shows; any later load may replace it.
     */
    public void onActivityCreate(Activity activity) {
        SDKLog.i("Third SDK unity Ads onActivityCreate: " + activity);
        mActivity = activity;
    }

    /**
     * Only the banner is torn down here; the stored activity and any pending interstitial or
     * rewarded state are left as they are.
     */
    public void onActivityDestory(Activity activity) {
        SDKLog.i("Third SDK unity Ads onActivityDestory");
        if (bannerAd != null) {
            bannerAd.destroy();
        }

    }

    /**
     * Only the error branch of the random test skips the SDK, failing with code 400001. A timeout
     * is treated like a normal result and initializes.
     */
    public void initSdk(final ProviderConfig config, final ThirdSDKManager.HInitListener listener) {

        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> init");
                normal_initSdk(config, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> init error");
                listener.onInitializationFailed(400001,"Random test init failed.", TuYooChannel.UNITY);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> init time out");
                normal_initSdk(config, listener);
            }
        });
    }

    /**
     * Records the SDK and adapter versions on the channel before starting the SDK, then reports
     * success or failure through the callbacks below. The SDK receives the application context of
     * the config's activity rather than the activity itself.
     */
    private void normal_initSdk(ProviderConfig config, final ThirdSDKManager.HInitListener listener) {
        try {
            TuYooChannel.UNITY.setSDKVersion(UnityConstant.SDK_VERSION);
            TuYooChannel.UNITY.setAdapterVersion(UnityConstant.ADAPTER_VERSION);
            SDKLog.i("Third SDK unity Ads init call Init()");
            UnityAds.initialize(config.getActivity().getApplicationContext(), config.getAppId(), config.isDebug(), new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    SDKLog.d("Third SDK unity Ads init onInitializationComplete");
                    // Success arrives only through this asynchronous callback; initSdk itself
                    // returns nothing.
                    listener.onInitializationSuccess(TuYooChannel.UNITY);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError e, String msg) {
                    SDKLog.d("Third SDK unity Ads init onInitializationFailed s:" + msg);
                    // The error enum and the message are joined into one string, for example
                    // "e:<error>,msg:<text>". It is reported with the same code 41201 used for a
                    // thrown exception below.
                    listener.onInitializationFailed(41201, "e:" + e + ",msg:" + msg, TuYooChannel.UNITY);
                }
            });

        } catch (Exception e) {
            // A synchronous exception, such as a NullPointerException when the config has no
            // activity, is reported through the same listener, so callers get one failure callback
            // either way.
            SDKLog.i("Third SDK unity Ads init failed");
            e.printStackTrace();
            listener.onInitializationFailed(41201, e.getMessage(), TuYooChannel.UNITY);
        }

    }

    /**
     * Same random-test gate as initSdk. The error branch fails the banner with code 400002 without
     * creating a view.
     */
    public void bannerLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalBannerListener listener) {
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load banner");
                normal_bannerLoad(activity, config, internalAdConfig, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load banner error");
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalBannerLoadFailure(internalAd,"Random test load banner failed.", 400002);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load banner time out");
                normal_bannerLoad(activity, config, internalAdConfig, listener);
            }
        });

    }


    /**
     * The banner view is created and loaded inside runOnUiThread, so the listener callbacks below
     * arrive after this method returns. With a null activity nothing is posted, and failure 41202
     * is reported synchronously. The config is only logged.
     */
    private void normal_bannerLoad(final Activity activity, AdConfig config, final InternalAdConfig internalAdConfig, final InternalBannerListener listener) {

        SDKLog.i("Third SDK unity Ads banner interval time: " + config.getBannerIntervalTime());
        if (activity != null) {
            mActivity = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The previous banner is destroyed before the field is reassigned, so this
                    // adapter keeps at most one BannerView at a time.
                    if (bannerAd != null) {
                        SDKLog.i("Third SDK unity Ads Banner destroy ");
                        bannerAd.destroy();
                    }
                    // Fixed 320 by 50 size; the slot id is passed as the Unity placement id.
                    bannerAd = new BannerView(activity, internalAdConfig.getSlotId(), new UnityBannerSize(320, 50));
                    bannerAd.setListener(new BannerView.IListener() {
                        @Override
                        public void onBannerLoaded(BannerView bannerView) {
                            SDKLog.i("Third SDK unity Ads Banner onBannerLoaded");
                            // A fresh InternalAd is built for every event. It carries only the
                            // slot id, the channel and the network name fixed to UNKNOWN.
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // This class never adds the view to a layout; the loaded BannerView is
                            // handed to the listener to place.
                            listener.onInternalBannerLoadSuccess(internalAd, bannerView);
                        }

                        @Override
                        public void onBannerClick(BannerView bannerView) {
                            SDKLog.i("Third SDK unity Ads Banner onBannerClick");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalBannerClicked(internalAd);
                        }

                        @Override
                        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                            SDKLog.i("Third SDK unity Ads Banner onBannerFailedToLoad: errorMsg: " + bannerErrorInfo.errorMessage + ", errorCode: " + bannerErrorInfo.errorCode);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // The SDK message and code are joined with "::" into the message text,
                            // as in "message::code", while the reported code is always 41202.
                            listener.onInternalBannerLoadFailure(internalAd, bannerErrorInfo.errorMessage+"::"+bannerErrorInfo.errorCode, 41202);
                        }

                        // Only logged; no listener callback corresponds to leaving the app.
                        @Override
                        public void onBannerLeftApplication(BannerView bannerView) {
                            SDKLog.i("Third SDK unity Ads Banner onBannerLeftApplication");
                        }
                    });

                    SDKLog.i("Third SDK unity Ads Banner load ");
                    // load is called after the listener is attached, so no load result can arrive
                    // before the listener is in place.
                    bannerAd.load();

                }
            });

        } else {
            SDKLog.i("Third SDK unity Ads call Load() but activity is null");
            listener.onInternalBannerLoadFailure(new InternalAd.Builder()
                    .withSoltId(internalAdConfig.getSlotId())
                    .withChannel(TuYooChannel.UNITY)
                    .withNetworkName("UNKNOWN")
                    .build(), "UnityAds banner failed to load", 41202);

        }


    }

    /**
     * Hiding destroys the view rather than making it invisible, so showing a banner again takes a
     * new bannerLoad.
     */
    public void bannerHide() {
        SDKLog.i("Third SDK unity Ads bannerHide");
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Random-test gate for interstitials; the error branch reports code 400003.
     */
    public void interstitialLoad(final Activity activity, AdConfig config, final InternalAdConfig internalAdConfig, final InternalInterstitialListener listener) {
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load interstitial");
                normal_interstitialLoad(activity, internalAdConfig, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load interstitial error");
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalInterstitialLoadFailure(internalAd,"Random test load interstitial failed.", 400003);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load interstitial time out");
                normal_interstitialLoad(activity, internalAdConfig, listener);
            }
        });

    }

    /**
     * Records the activity, then asks the SDK to load the slot id as a placement. The slot and
     * listener are stored only once the SDK confirms the load, so interstitialShow cannot pick up
     * a listener for an ad that is still loading.
     */
    private void normal_interstitialLoad(Activity activity, final InternalAdConfig internalAdConfig, final InternalInterstitialListener listener) {
        mActivity = activity;
        SDKLog.i("Third SDK unity Ads interstitial load ");
        UnityAds.load(internalAdConfig.getSlotId(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                SDKLog.d("Third SDK unity Ads interstitial onUnityAdsAdLoaded, placementId:" + placementId);
                // interstitialShow later reads this stored pair. A second successful load replaces
                // the earlier pair, so only the most recent listener receives show events.
                interstitialSlotId = internalAdConfig.getSlotId();
                interstitialListener = listener;
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalInterstitialLoadSuccess(internalAd);

            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                SDKLog.d("Third SDK unity Ads interstitial onUnityAdsFailedToLoad, placementId:" + placementId + ", error:" + error + ", message:" + message);
                // Clearing on failure means a show after a failed load takes the not-ready branch,
                // even if an earlier load had succeeded.
                interstitialSlotId = null;
                interstitialListener = null;
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                // The enum's ordinal is reported as the error code, so the number follows the
                // order of constants in the SDK's enum.
                listener.onInternalInterstitialLoadFailure(internalAd, message, error.ordinal());

            }
        });

    }

    /**
     * Reads the stored pair into locals first. consumeInterstitial clears the fields before the
     * UI-thread task runs, and the callbacks still need the slot and listener.
     */
    public void interstitialShow() {
        final String slotId = interstitialSlotId;
        final InternalInterstitialListener listener = interstitialListener;
        // All three are required: an activity to show on, a non-empty slot from a successful load,
        // and its listener.
        if (mActivity != null && !TextUtils.isEmpty(slotId) && listener != null) {
            // Consuming before posting means a second call right after this one finds the fields
            // cleared and does not start a second show of the same load.
            consumeInterstitial(slotId, listener);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK unity Ads interstitial call Show()");
                    // The callbacks use the captured slotId, not the field, which may already
                    // belong to a newer load. mActivity is read when the task runs, so a load made
                    // in between can change it.
                    UnityAds.show(mActivity, slotId, new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                            SDKLog.d("Third SDK unity Ads interstitial onUnityAdsShowFailure,placementId:" + placementId + ",unityAdsShowError:" + unityAdsShowError + ",message:" + message);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(slotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialDisplayError(internalAd, message, unityAdsShowError.ordinal());
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            SDKLog.d("Third SDK unity Ads interstitial onUnityAdsShowStart,placementId:" + placementId);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(slotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialDisplayStarted(internalAd);

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            SDKLog.d("Third SDK unity Ads interstitial onUnityAdsShowClick,placementId:" + placementId);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(slotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // Clicks are passed through with no state change; the pending fields
                            // were already consumed before the show.
                            listener.onInternalInterstitialClicked(internalAd);

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                            SDKLog.d("Third SDK unity Ads interstitial onUnityAdsShowComplete,placementId:" + placementId);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(slotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // Interstitials report completed and then closed for every completion
                            // state, unlike rewarded videos, which check it.
                            listener.onInternalInterstitialDisplayCompleted(internalAd);
                            listener.onInternalInterstitialClosed(internalAd);
                        }
                    });
                }
            });

        } else {
            // With no stored pair the listener is null and no callback is made. With a stored pair
            // but a null activity, error 41205 goes to the stored listener and the fields stay
            // set. An empty stored slot likewise sends the error with that empty slot id.
            if (listener != null) {
                SDKLog.i("Third SDK unity Ads interstitial not load(No Ready)");
                listener.onInternalInterstitialDisplayError(new InternalAd.Builder()
                        .withSoltId(interstitialSlotId)
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build(), "UnityAds interstitial not load(No Ready)", 41205);
            }
        }
    }

    /**
     * Clears the pending interstitial only if the field still holds the given slot id, so a newer
     * load stored under a different slot is kept. The caller has already checked that the id is
     * non-empty, so equals is not called on null here.
     */
    private void consumeInterstitial(String interstitialSlotId, InternalInterstitialListener listener) {
        if (interstitialSlotId.equals(this.interstitialSlotId)) {
            this.interstitialSlotId = null;
            this.interstitialListener = null;
        }
    }

    /**
     * Random-test gate for rewarded videos; the error branch reports code 400004.
     */
    public void rewardedVideoLoad(final Activity activity, AdConfig config, final InternalAdConfig internalAdConfig, final InternalRewardedVideosListener listener) {
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load rewardedVideo");
                normal_rewardedVideoLoad(activity, internalAdConfig, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load rewardedVideo error");
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalRewardedVideoLoadFailure(internalAd,"Random test load rewardedVideo failed.", 400004);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK unity Ads ADBoxRandomTest >> load rewardedVideo time out");
                normal_rewardedVideoLoad(activity, internalAdConfig, listener);
            }
        });
    }

    /**
     * Mirrors normal_interstitialLoad but fills the rewarded fields, so an interstitial and a
     * rewarded video can be pending at the same time.
     */
    private void normal_rewardedVideoLoad(Activity activity, final InternalAdConfig internalAdConfig, final InternalRewardedVideosListener listener) {
        mActivity = activity;
        SDKLog.i("Third SDK unity Ads rewardedVideo load ");
        UnityAds.load(internalAdConfig.getSlotId(), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                SDKLog.d("Third SDK unity Ads rewardedVideo onUnityAdsAdLoaded");
                rewardedVideosSlotId = internalAdConfig.getSlotId();
                rewardedVideosListener = listener;
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalRewardedVideoLoadSuccess(internalAd);

            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String errorMessage) {
                SDKLog.d("Third SDK unity Ads rewardedVideo onUnityAdsFailedToLoad, placementId:" + placementId + ", error:" + unityAdsLoadError + ", errorMessage:" + errorMessage);
                // Failure clears any earlier rewarded pair, so rewardedVideoShow then reports not
                // ready.
                rewardedVideosSlotId = null;
                rewardedVideosListener = null;
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build();
                // As with interstitials, the load error's enum ordinal becomes the reported code.
                listener.onInternalRewardedVideoLoadFailure(internalAd, errorMessage, unityAdsLoadError.ordinal());
            }
        });

    }

    /**
     * Same snapshot, check and consume sequence as interstitialShow, using the rewarded fields
     * instead.
     */
    public void rewardedVideoShow() {
        final String rewardSlotId = rewardedVideosSlotId;
        final InternalRewardedVideosListener listener = rewardedVideosListener;
        if (mActivity != null && !TextUtils.isEmpty(rewardSlotId) && listener != null) {
            // Cleared before posting, so a repeated call before the ad finishes falls into the
            // not-ready branch with a null listener and makes no callback.
            consumeRewarded(rewardSlotId, listener);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK unity Ads rewardedVideo call Show()");
                    // The captured rewardSlotId and listener are used throughout, so callbacks
                    // reach the listener from the load being shown.
                    UnityAds.show(mActivity, rewardSlotId, new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String errorMessage) {
                            SDKLog.d("Third SDK unity Ads rewardedVideo onUnityAdsShowFailure, error:" + unityAdsShowError + ", errorMessage:" + errorMessage);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(rewardSlotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // A show failure reaches the listener as a display error; no closed
                            // callback follows it here.
                            listener.onInternalRewardedVideoDisplayError(internalAd, errorMessage, unityAdsShowError.ordinal());
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            SDKLog.d("Third SDK unity Ads rewardedVideo onUnityAdsShowStart");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(rewardSlotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoDisplayStarted(internalAd);

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            SDKLog.d("Third SDK unity Ads rewardedVideo onUnityAdsShowClick");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(rewardSlotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoClicked(internalAd);

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                            SDKLog.d("Third SDK unity Ads rewardedVideo onUnityAdsShowComplete");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(rewardSlotId)
                                    .withChannel(TuYooChannel.UNITY)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoDisplayCompleted(internalAd);
                            // The reward is granted only when the state says completed, not
                            // skipped. The order is completed, rewarded, closed.
                            if (unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                                listener.onInternalRewardedVideoRewarded(internalAd);
                            }
                            listener.onInternalRewardedVideoClosed(internalAd);
                        }
                    });
                }
            });
        } else {
            // Not-ready error 41208 goes only to a stored listener; with none stored, no callback
            // is made.
            if (listener != null) {
                SDKLog.i("Third SDK unity Ads rewardedVideos not load(No Ready)");
                listener.onInternalRewardedVideoDisplayError(new InternalAd.Builder()
                        .withSoltId(rewardedVideosSlotId)
                        .withChannel(TuYooChannel.UNITY)
                        .withNetworkName("UNKNOWN")
                        .build(), "UnityAds rewardedVideos not load(No Ready)", 41208);
            }
        }

    }

    /**
     * Clears the rewarded pair only when the field still matches the slot id being shown.
     */
    private void consumeRewarded(String rewardedVideosSlotId, InternalRewardedVideosListener listener) {
        if (rewardedVideosSlotId.equals(this.rewardedVideosSlotId)) {
            this.rewardedVideosSlotId = null;
            this.rewardedVideosListener = null;
        }
    }

    /**
     * Splash is not offered by this adapter. The listener is told at once with code 400006,
     * without the random test or any SDK call.
     */
    public void splashLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalSplashListener listener) {
        SDKLog.i("Third SDK unity Ads splash error: not support adtype");
        listener.onInternalSplashError(new InternalAd.Builder()
                .withSoltId(internalAdConfig.getSlotId())
                .withChannel(TuYooChannel.UNITY)
                .withNetworkName("UNKNOWN")
                .build(), "No support Ad type.", 400006);
    }

    /**
     * Native feed is refused the same way, with the same code 400006.
     */
    public void nativeFeedLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalNativeFeedListener listener) {
        SDKLog.i("Third SDK unity Ads nativeFeed error: not support adtype");
        listener.onInternalNativeFeedLoadFailure(new InternalAd.Builder()
                .withSoltId(internalAdConfig.getSlotId())
                .withChannel(TuYooChannel.UNITY)
                .withNetworkName("UNKNOWN")
                .build(), "No support Ad type.", 400006);
    }

}
