/*
 * Connects the AppLovin SDK to the program's internal ad listeners for banner, interstitial and
 * rewarded video ads, and reports splash and native feed requests as unsupported. init and the
 * three load methods first pass through ADBoxRandomTest: its normal and timeout callbacks go on to
 * the real work, and its error callback reports a failure without touching the SDK. Each load
 * records the activity and slot id in fields and creates the SDK ad object on the UI thread.
 * Interstitial and rewarded loads also register their listener and slot id under the slot in the
 * shared ApplovinAdMap, which every SDK callback consults to route an event by the ad's zone id.
 * The show methods and bannerHide act only on state left by an earlier load on the same instance.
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
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

/**
 * Applovin 聚合广告接入
 */
public class Applovin {

    /**
     * Banner view from the latest banner load. Each load destroys the previous view before
     * replacing it, bannerHide destroys it, and the first successful receive hands it to the
     * caller's listener.
     */
    private AppLovinAdView bannerAdView;
    /**
     * Rewarded ad object, created again for the slot on every rewarded load with a non-empty slot
     * and an activity; rewardedVideoShow shows it only while the SDK reports it ready.
     */
    private AppLovinIncentivizedInterstitial rewardedAd;
    /**
     * Interstitial dialog, recreated on each interstitial load. Its listeners route events through
     * ApplovinAdMap by zone id rather than through the load's own listener, so they can also serve
     * a rewarded zone.
     */
    private AppLovinInterstitialAdDialog interstitialAd;

    /**
     * Slot id of the latest interstitial load that had an activity. interstitialShow uses it to
     * find the listener for a not-ready report, and the callbacks print it when a zone matches
     * neither registration.
     */
    private String interstitialSlotId;
    /**
     * Slot id of the latest rewarded load that had an activity, used the same way by
     * rewardedVideoShow and by the logs of unmatched zones.
     */
    private String rewardedVideosSlotId;

    /**
     * This holds the ad received by the latest interstitial load. It is null before any load
     * succeeds, after a failed load and once it is shown.
     */
    private AppLovinAd curInterstitialAppLovinAd;
    /**
     * Set when the server rejects the reward of the rewarded ad being shown, or the user is over
     * quota. Each rewarded show resets it.
     */
    private boolean rewardRejected;
    /**
     * Activity of the latest banner, interstitial or rewarded load of any type. The show methods
     * and bannerHide post their work to its UI thread, so before such a load they cannot show or
     * hide anything.
     */
    private Activity mActivity;

    /**
     * Per-load guards for the banner: both are reset at the start of each banner load, so at most
     * one load result and at most one impression reach the listener for that load, however often
     * the SDK calls back.
     */
    private boolean isBannerShow, isBannerLoad;

    /**
     * Holds no setup; every field is filled in later by init and the load methods.
     */
    public Applovin() {

    }

    /**
     * 功能：SDK初始化
     */
    public void init(ProviderConfig config, ThirdSDKManager.HInitListener listener) {
        // The random test decides the path: onNormal and onTimeout both run the real
        // initialization, while onError reports failure with its own code and leaves the SDK
        // uninitialized.
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> init");
                normal_init(config, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> init error");
                // On this path no SDK call is made, so loads that rely on an initialized SDK get
                // no help from this init.
                listener.onInitializationFailed(400001, "Random test init failed.", TuYooChannel.APPLOVIN);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> init time out");
                // A timeout in the random test is treated like the normal case, not as a failure.
                normal_init(config, listener);
            }
        });
    }
    /**
     * Records the SDK and adapter versions on the channel, initializes the SDK unless the config
     * says to skip it, then reports success. Any exception thrown on the way is turned into a
     * failure report instead of escaping to the caller.
     */
    private void normal_init(ProviderConfig config, ThirdSDKManager.HInitListener listener) {
        try {
            // The versions are written before any SDK call, so they are already set on the channel
            // even when initialization later throws.
            TuYooChannel.APPLOVIN.setSDKVersion("11.5.3");
            TuYooChannel.APPLOVIN.setAdapterVersion("1.8.2.2");
            // With skipInit the SDK is not touched here at all, yet the listener still receives
            // onInitializationSuccess, so the caller cannot tell a skipped init from a real one.
            if(!config.isSkipInit()){
                SDKLog.i("Third SDK Applovin init call Init()");
                // The application context is passed rather than the activity itself. If
                // config.getActivity() returns null, this line throws a NullPointerException that
                // the catch below turns into failure code 40301.
                AppLovinSdk.initializeSdk(config.getActivity().getApplicationContext());
                // Verbose SDK logging follows the config's debug flag; it is set on the instance
                // for the same application context right after initialization.
                AppLovinSdk.getInstance(config.getActivity().getApplicationContext()).getSettings().setVerboseLogging(config.isDebug());
            }
            else {
                SDKLog.i("Third SDK Applovin init skip Init()");
            }
            SDKLog.i("Third SDK Applovin init success");
            // Success is reported synchronously from this thread once the SDK calls above have
            // returned without throwing.
            listener.onInitializationSuccess(TuYooChannel.APPLOVIN);

        } catch (Exception e) {
            // The stack trace is printed and the exception swallowed; the caller learns of the
            // problem only through the failure callback that follows.
            e.printStackTrace();
            SDKLog.i("Third SDK Applovin init failed");
            listener.onInitializationFailed(40301, "Applovin init failed", TuYooChannel.APPLOVIN);
        }
    }

    /**
     * 加载banner广告
     */
    public void bannerLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalBannerListener listener) {
        // Same gate as init: onNormal and onTimeout run the real banner load, and onError reports
        // a load failure without creating a view.
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load banner");
                normal_bannerLoad(activity, config, internalAdConfig, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load banner error");
                // Every report in this class carries an InternalAd built from the slot id, the
                // APPLOVIN channel and the network name "UNKNOWN"; only the slot id source differs
                // between paths.
                InternalAd ad = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalBannerLoadFailure(ad, "Random test load banner failed.", 400002);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load banner time out");
                // A timed-out random test still loads the banner normally.
                normal_bannerLoad(activity, config, internalAdConfig, listener);
            }
        });
    }
    /**
     * Checks the slot id, resets the banner guards, then on the UI thread swaps in a new
     * AppLovinAdView, wires its listeners and starts loading. Load, click, impression, close and
     * display-failure events are all reported to the listener passed in here, not through
     * ApplovinAdMap.
     */
    private void normal_bannerLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalBannerListener listener) {
        // TextUtils.isEmpty is true for both null and "", so either reports failure 40304 at once
        // and leaves every field, including mActivity, unchanged.
        if(TextUtils.isEmpty(internalAdConfig.getSlotId())){
            SDKLog.i("Third SDK Applovin banner load with empty slotid");
            listener.onInternalBannerLoadFailure(
                    new InternalAd.Builder()
                            .withSoltId(internalAdConfig.getSlotId())
                            .withChannel(TuYooChannel.APPLOVIN)
                            .withNetworkName("UNKNOWN")
                            .build(),
                    "Applovin load banner with empty slotid",
                    40304);
            return;
        }

        // The interval is only logged; nothing in this method uses it to schedule reloads.
        SDKLog.i("Third SDK Applovin banner interval time: " + config.getBannerIntervalTime());
        if (activity != null) {
            // Both guards are cleared on the calling thread before the UI work is posted, so the
            // new view's first receive and first display are reported even if the previous view
            // already reported.
            isBannerLoad = isBannerShow = false;
            // Kept for bannerHide, which needs an activity to post its UI work to.
            mActivity = activity;
            // View creation, listener wiring and loading must run on the UI thread; this method
            // returns before any of it happens, and all results arrive later through callbacks.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The old view is destroyed before the field is overwritten, so no earlier
                    // banner view is left loading after a reload.
                    if (null != bannerAdView) {
                        SDKLog.i("Third SDK Applovin banner call destroy()");
                        bannerAdView.destroy();
                    }
                    // The slot id is passed to the view as its zone id and the standard BANNER
                    // size is requested.
                    bannerAdView = new AppLovinAdView(AppLovinAdSize.BANNER, internalAdConfig.getSlotId(), activity);
                    bannerAdView.setAdLoadListener(new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            SDKLog.i("Third SDK Applovin banner ReceiveAd: "+ad.getZoneId());
                            // adReceived and failedToReceiveAd share isBannerLoad, so only the
                            // first outcome counts. For example, a failure followed later by a
                            // receive on the same view yields only onInternalBannerLoadFailure.
                            if (!isBannerLoad) {
                                isBannerLoad = true;
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(internalAdConfig.getSlotId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                // The view itself goes to the listener so the caller can place it;
                                // this class never adds it to a layout.
                                listener.onInternalBannerLoadSuccess(internalAd, bannerAdView);
                            }
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            SDKLog.i("Third SDK Applovin banner failedToReceiveAd: " + errorCode);
                            // Same guard as adReceived: once either callback has fired for this
                            // load, later failures are only logged.
                            if (!isBannerLoad) {
                                isBannerLoad = true;
                                InternalAd ad = new InternalAd.Builder()
                                        .withSoltId(internalAdConfig.getSlotId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                // The SDK's error code is forwarded unchanged as the failure code.
                                listener.onInternalBannerLoadFailure(ad, "Applovin banner failed to load",errorCode);
                            }
                        }
                    });
                    // Clicks have no guard; each click on the banner produces its own
                    // onInternalBannerClicked.
                    bannerAdView.setAdClickListener(new AppLovinAdClickListener() {
                        @Override
                        public void adClicked(AppLovinAd ad) {
                            SDKLog.i("Third SDK Applovin banner adClicked");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalBannerClicked(internalAd);
                        }
                    });
                    bannerAdView.setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd ad) {
                            SDKLog.i("Third SDK Applovin banner adDisplayed: "+ad.getZoneId());
                            // Only the first display per load counts as an impression; later
                            // displays of the same view are logged and dropped.
                            if (!isBannerShow) {
                                isBannerShow = true;
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(internalAdConfig.getSlotId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                listener.onInternalBannerImpression(internalAd);
                            }
                        }

                        // Hides have no guard, so each adHidden from the SDK is reported as a
                        // banner close.
                        @Override
                        public void adHidden(AppLovinAd ad) {
                            SDKLog.i("Third SDK Applovin banner adHidden");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalBannerClosed(internalAd);
                        }
                    });
                    // Of these four events only adFailedToDisplay reaches the listener; the
                    // full-screen and leave-application events are only logged.
                    bannerAdView.setAdViewEventListener(new AppLovinAdViewEventListener() {
                        //当一个广告在全屏模式中的展示将要发生时调用
                        @Override
                        public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                            SDKLog.i("Third SDK Applovin banner adOpenedFullscreen");
                        }
                        //当一个广告的全屏展示已经完全结束，用户已经返回到应用时调用
                        @Override
                        public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                            SDKLog.i("Third SDK Applovin banner adClosedFullscreen");
                        }
                        //当广告为应用动作启动时调用（例如：点击了一个广告且打开了一个浏览窗口)。不保证这些事件的时效性
                        @Override
                        public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
                            SDKLog.i("Third SDK Applovin banner adLeftApplication");
                        }
                        //当展示一个广告发生错误时调用
                        @Override
                        public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {
                            SDKLog.i("Third SDK Applovin banner adFailedToDisplay");
                            // The view handed in by the SDK is destroyed, but bannerAdView keeps
                            // pointing at it, so the next bannerLoad or bannerHide calls destroy
                            // on that same object.
                            if (null != appLovinAdView) {
                                //释放该广告view
                                appLovinAdView.destroy();
                            }
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // The display failure is reported with the fixed code 40307, not an
                            // SDK code.
                            listener.onInternalBannerImpressionFailure(internalAd, "Applovin banner failed to show", 40307);

                        }
                    });
                    SDKLog.i("Third SDK Applovin banner call Load()");
                    // Loading starts only after every listener is attached, so no early callback
                    // can arrive on a view that has no listener yet.
                    bannerAdView.loadNextAd();
                }
            });
        }else{
            // Without an activity nothing can be posted to a UI thread, so failure 40308 is
            // reported at once and the guards and mActivity keep their earlier values.
            SDKLog.i("Third SDK Applovin banner call Load() but activity is null");
            listener.onInternalBannerLoadFailure(
                    new InternalAd.Builder()
                            .withSoltId(internalAdConfig.getSlotId())
                            .withChannel(TuYooChannel.APPLOVIN)
                            .withNetworkName("UNKNOWN")
                            .build(),
                    "Applovin banner failed to load",
                    40308);
        }
    }

    /**
     * Destroys the current banner view on the UI thread of the last loaded activity. The field is
     * not cleared and no listener hears about it. If no banner view exists, or no load has set an
     * activity, the call does nothing.
     */
    public void bannerHide() {
        SDKLog.i("Third SDK Applovin bannerHide");
        if (null != mActivity && null != bannerAdView) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerAdView.destroy();
                }
            });
        }
    }

    /**
     * 加载插屏广告
     */
    public void interstitialLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalInterstitialListener listener) {
        // Same gate as the other loads: onError reports failure code 400003, while the normal and
        // timeout paths run the real interstitial load.
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load interstitial");
                normal_interstitialLoad(activity, config, internalAdConfig, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load interstitial error");
                InternalAd ad = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalInterstitialLoadFailure(ad, "Random test load interstitial failed.", 400003);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load interstitial time out");
                normal_interstitialLoad(activity, config, internalAdConfig, listener);
            }
        });
    }
    /**
     * Checks the slot, registers the listener and slot id in ApplovinAdMap, then on the UI thread
     * builds a new interstitial dialog with routing listeners and asks the ad service for an ad
     * for the slot. The received ad is kept for interstitialShow.
     */
    private void normal_interstitialLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalInterstitialListener listener) {
        // A null or empty slot id reports failure 40305 at once; nothing is registered and
        // interstitialSlotId keeps its previous value.
        if(TextUtils.isEmpty(internalAdConfig.getSlotId())){
            SDKLog.i("Third SDK Applovin interstitial load with empty slotid");
            listener.onInternalInterstitialLoadFailure(
                    new InternalAd.Builder()
                            .withSoltId(internalAdConfig.getSlotId())
                            .withChannel(TuYooChannel.APPLOVIN)
                            .withNetworkName("UNKNOWN")
                            .build(),
                    "Applovin load interstitial with empty slotid",
                    40305);
            return;
        }
        if (activity != null) {
            mActivity = activity;
            interstitialSlotId = internalAdConfig.getSlotId();
            // Registration happens on the calling thread before any SDK work is posted, so the
            // load callback below can already find this listener by zone id.
            ApplovinAdMap.getInstance().setInterstitialListener(internalAdConfig.getSlotId(),listener);
            // The slot id is stored as its own value. The callbacks test zone.equals(get(zone)),
            // which holds for a zone registered this way: after a load with slot "Z", an ad from
            // zone "Z" matches the interstitial branch.
            ApplovinAdMap.getInstance().setInterstitialSlotId(internalAdConfig.getSlotId(),internalAdConfig.getSlotId());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh dialog is bound to the activity on each load; the previous dialog
                    // object is simply dropped along with its listeners.
                    interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);

                    // Clicks on anything this dialog shows are routed by zone: an interstitial
                    // registration is tried first, then a rewarded one, and any other zone is only
                    // logged.
                    interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
                        @Override
                        public void adClicked(AppLovinAd appLovinAd) {
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin interstitial adClicked: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                // The interstitial listener is looked up again by zone id instead
                                // of using the listener passed to this load.
                                ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialClicked(internalAd);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                // Unlike the interstitial branch, the rewarded branch checks that
                                // a listener is still registered and stays silent if it has
                                // already been cleared.
                                if(null != ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId())){
                                    SDKLog.i("Third SDK Applovin interstitial adClicked rewardedVideo: " + appLovinAd.getZoneId());
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoClicked(internalAd);
                                }

                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin Applovin interstitial adClicked unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                    });
                    // Display start and close follow the same routing as clicks: interstitial
                    // registration first, then rewarded, otherwise only a log entry.
                    interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin interstitial adDisplayed: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialDisplayStarted(internalAd);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                if(null != ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId())){
                                    SDKLog.i("Third SDK Applovin interstitial adDisplayed rewardedVideo: " + appLovinAd.getZoneId());
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoDisplayStarted(internalAd);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin Applovin interstitial adDisplayed unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                        // After reporting the close, each branch clears its registration, so later
                        // events for that zone fall to the other branches or to the log.
                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin interstitial adHidden: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialClosed(internalAd);

                                // The interstitial registration is cleared under this load's slot
                                // id, captured when the load ran; the rewarded branch below clears
                                // under the ad's zone id instead.
                                ApplovinAdMap.getInstance().setInterstitialListener(internalAdConfig.getSlotId(),null);
                                ApplovinAdMap.getInstance().setInterstitialSlotId(internalAdConfig.getSlotId(),null);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                if(null != ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId())){
                                    SDKLog.i("Third SDK Applovin interstitial adHidden rewardedVideo: " + appLovinAd.getZoneId());
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoClosed(internalAd);

                                    // Clearing the rewarded registration here means a later
                                    // rewardedVideoShow for that slot finds no listener to report
                                    // a not-ready error to.
                                    ApplovinAdMap.getInstance().setRewardedVideosListener(appLovinAd.getZoneId(),null);
                                    ApplovinAdMap.getInstance().setRewardedVideoSlotId(appLovinAd.getZoneId(),null);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin Applovin interstitial adHidden unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                    });
                    // Playback start is only logged; only playback end is reported to a listener.
                    interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {

                        @Override
                        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                            SDKLog.i("Third SDK Applovin interstitial videoPlaybackBegan: " + appLovinAd.getZoneId());
                        }

                        // Reached when playback stops, with the viewed percentage and whether the
                        // video was watched to the end.
                        @Override
                        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin interstitial videoPlaybackEnded: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                // The interstitial listener hears completion whenever playback
                                // ends, whatever percentViewed is.
                                ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialDisplayCompleted(internalAd);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                if(null != ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId())){
                                    SDKLog.i("Third SDK Applovin interstitial videoPlaybackEnded rewardedVideo: " + appLovinAd.getZoneId());
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    // For a rewarded zone this dialog reports both completion and
                                    // reward on every playback end, without checking fullyWatched
                                    // or rewardRejected as the listener in rewardedVideoShow does.
                                    ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoDisplayCompleted(internalAd);
                                    ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoRewarded(internalAd);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin Applovin interstitial videoPlaybackEnded unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                    });

                    SDKLog.i("Third SDK Applovin interstitial call Load()");
                    // The ad is fetched from the SDK's ad service for the slot, not through the
                    // dialog, so the dialog has nothing to show until interstitialShow passes it
                    // this ad.
                    AppLovinSdk.getInstance(activity).getAdService().loadNextAdForZoneId(internalAdConfig.getSlotId(), new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            // The ad is stored before the listener is told, so a show called from
                            // inside onInternalInterstitialLoadSuccess already finds it.
                            curInterstitialAppLovinAd = ad;
                            SDKLog.i("Third SDK Applovin interstitial adReceived: "+ad.getZoneId());
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // On success the listener is found by the ad's zone id; the failure
                            // path below looks it up by the configured slot id.
                            ApplovinAdMap.getInstance().getInterstitialListener(ad.getZoneId()).onInternalInterstitialLoadSuccess(internalAd);
                        }
                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            // A failed load clears any ad kept from an earlier load, so
                            // interstitialShow then reports not ready instead of showing an old
                            // ad.
                            curInterstitialAppLovinAd = null;
                            SDKLog.i("Third SDK Applovin interstitial failedToReceiveAd: slotId: "+internalAdConfig.getSlotId()+",errorCode: " + errorCode);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // The SDK's error code is passed on as the failure code.
                            ApplovinAdMap.getInstance().getInterstitialListener(internalAdConfig.getSlotId()).onInternalInterstitialLoadFailure(internalAd, "Applovin interstitial failed to load", errorCode);
                        }
                    });

                }
            });
        } else {
            // Without an activity nothing is registered or posted; failure 40309 goes straight to
            // the listener passed in.
            SDKLog.i("Third SDK Applovin interstitial call Load() but activity is null");
            listener.onInternalInterstitialLoadFailure(
                    new InternalAd.Builder()
                            .withSoltId(internalAdConfig.getSlotId())
                            .withChannel(TuYooChannel.APPLOVIN)
                            .withNetworkName("UNKNOWN")
                            .build(),
                    "Applovin interstitial failed to load",
                    40309);
        }
    }
    /**
     * 展示插屏广告
     */
    public void interstitialShow() {
        // Showing needs an activity, a dialog and a received ad. Showing consumes the received ad,
        // and a failed load clears it.
        if (null != mActivity && null != interstitialAd && null != curInterstitialAppLovinAd) {
            // The check above runs on the caller's thread, while the show runs later on the UI
            // thread of the last loaded activity.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK Applovin interstitial call Show() " + interstitialSlotId);
                    // The kept ad is shown through the dialog and then dropped, so a second show
                    // without a new successful load takes the not-ready path.
                    interstitialAd.showAndRender(curInterstitialAppLovinAd);
                    curInterstitialAppLovinAd = null;
                }
            });
        }else{
            // Not ready means no activity, no dialog or no kept ad. The error goes to the listener
            // registered for the last interstitial slot; if none is registered, for example after
            // a close cleared it, the call returns without reporting anything.
            if(null != ApplovinAdMap.getInstance().getInterstitialListener(interstitialSlotId)){
                SDKLog.i("Third SDK Applovin interstitial not load(No Ready)");
                InternalAd ad = new InternalAd.Builder()
                        .withSoltId(interstitialSlotId)
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build();
                // The not-ready error carries the fixed code 40302.
                ApplovinAdMap.getInstance().getInterstitialListener(interstitialSlotId).onInternalInterstitialDisplayError(ad, "Applovin interstitial not load(No Ready)", 40302);
            }
        }
    }


    /**
     * 加载激励视频广告
     */
    public void rewardedVideoLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalRewardedVideosListener listener) {
        // Same gate again: onError reports failure code 400004, and the normal and timeout paths
        // run the real rewarded load.
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
            @Override
            public void onNormal() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load rewardedVideo");
                normal_rewardedVideoLoad(activity, config, internalAdConfig, listener);
            }

            @Override
            public void onError() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load rewardedVideo error");
                InternalAd ad = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build();
                listener.onInternalRewardedVideoLoadFailure(ad, "Random test load rewardedVideo failed.", 400004);
            }

            @Override
            public void onTimeout() {
                SDKLog.i("Third SDK Applovin ADBoxRandomTest >> load rewardedVideo time out");
                normal_rewardedVideoLoad(activity, config, internalAdConfig, listener);
            }
        });
    }
    /**
     * Checks the slot, registers the listener and slot id in ApplovinAdMap for the show callbacks,
     * then on the UI thread creates the rewarded ad for the slot and preloads it. Load results go
     * straight to the listener passed in here.
     */
    private void normal_rewardedVideoLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalRewardedVideosListener listener) {
        // A null or empty slot id reports failure 40306 at once, with no registration and no
        // change to rewardedVideosSlotId.
        if(TextUtils.isEmpty(internalAdConfig.getSlotId())){
            SDKLog.i("Third SDK Applovin rewardedVideo load with empty slotid");
            listener.onInternalRewardedVideoLoadFailure(
                    new InternalAd.Builder()
                            .withSoltId(internalAdConfig.getSlotId())
                            .withChannel(TuYooChannel.APPLOVIN)
                            .withNetworkName("UNKNOWN")
                            .build(),
                    "Applovin load rewardedVideos with empty slotid",
                    40306);
            return;
        }
        if (activity != null) {
            mActivity = activity;
            rewardedVideosSlotId = internalAdConfig.getSlotId();
            // Registered before the UI work is posted; the display, click and playback callbacks
            // created in rewardedVideoShow look the listener up by zone id.
            ApplovinAdMap.getInstance().setRewardedVideosListener(internalAdConfig.getSlotId(),listener);
            // As for interstitials, the slot is stored as its own value so the zone equality test
            // in the callbacks matches this slot.
            ApplovinAdMap.getInstance().setRewardedVideoSlotId(internalAdConfig.getSlotId(),internalAdConfig.getSlotId());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new rewarded object replaces the previous one on each load, even if that
                    // one was still ready to show.
                    rewardedAd = AppLovinIncentivizedInterstitial.create(internalAdConfig.getSlotId(), AppLovinSdk.getInstance(activity));
                    SDKLog.i("Third SDK Applovin rewardedVideo call Load()");
                    // Unlike the interstitial load, preload results use the captured listener
                    // directly rather than looking it up in ApplovinAdMap.
                    rewardedAd.preload(new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            SDKLog.i("Third SDK Applovin rewardedVideo adReceived: "+ad.getZoneId());
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoLoadSuccess(internalAd);
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            SDKLog.i("Third SDK Applovin rewardedVideo failedToReceiveAd: " + errorCode);
                            InternalAd ad = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.APPLOVIN)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            // The SDK's error code is forwarded unchanged as the failure code.
                            listener.onInternalRewardedVideoLoadFailure(ad, "Applovin rewardedVideo failed to load",errorCode);
                        }
                    });
                }
            });
        } else {
            // Without an activity nothing is registered or posted, and failure 40310 is reported
            // at once.
            SDKLog.i("Third SDK Applovin rewardedVideo call Load() but activity is null");
            listener.onInternalRewardedVideoLoadFailure(
                    new InternalAd.Builder()
                            .withSoltId(internalAdConfig.getSlotId())
                            .withChannel(TuYooChannel.APPLOVIN)
                            .withNetworkName("UNKNOWN")
                            .build(),
                    "Applovin rewardedVideo failed to load",
                    40310);
        }
    }
    /**
     * Shows the latest rewarded ad when an activity is known and the SDK reports the ad ready;
     * otherwise it reports a not-ready error to the listener registered for the last rewarded
     * slot, if there is one.
     */
    public void rewardedVideoShow() {
        if (null != mActivity && null != rewardedAd && rewardedAd.isAdReadyToDisplay()){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK Applovin rewardedVideo call Show()");
                    // The reward listener below records a rejected reward. The reward itself is
                    // reported from videoPlaybackEnded.
                    rewardRejected = false;
                    // Four listeners are passed to the show: reward results, playback, display and
                    // click. Each routes events by the ad's zone id through ApplovinAdMap.
                    rewardedAd.show(mActivity, new AppLovinAdRewardListener() {
                        @Override
                        public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                            // A verified reward is only logged; the reward itself is reported when
                            // playback ends.
                            SDKLog.i("Third SDK Applovin rewardedVideo userRewardVerified:" + map+", slotId: "+appLovinAd.getZoneId());
                        }

                        @Override
                        public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                            SDKLog.i("Third SDK Applovin rewardedVideo userOverQuota:" + map+", slotId: "+appLovinAd.getZoneId());
                            // Over quota counts as a rejection, so a fully watched video then gets
                            // completion but no reward.
                            rewardRejected = true;
                        }

                        @Override
                        public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                            SDKLog.i("Third SDK Applovin rewardedVideo userRewardRejected:" + map+", slotId: "+appLovinAd.getZoneId());
                            rewardRejected = true;
                        }

                        @Override
                        public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                            // A failed validation request is only logged and leaves rewardRejected
                            // false, so a fully watched video is still rewarded.
                            SDKLog.i("Third SDK Applovin rewardedVideo validationRequestFailed:" + errorCode+", slotId: "+appLovinAd.getZoneId());
                        }
                    }, new AppLovinAdVideoPlaybackListener() {
                        @Override
                        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                            SDKLog.i("Third SDK Applovin rewardedVideo videoPlaybackBegan: slotId: "+appLovinAd.getZoneId());
                        }

                        @Override
                        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                            // In these show listeners the rewarded registration is tried before
                            // the interstitial one, the reverse of the order used by the
                            // interstitial dialog's listeners.
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin rewardedVideo videoPlaybackEnded slotId: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                // Display completion is sent at playback end; the reward only
                                // for a fully viewed video whose reward was not rejected.
                                ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoDisplayCompleted(internalAd);
                                // For example, percentViewed 80 with fullyWatched false yields
                                // completion only, and a full view after userRewardRejected has
                                // already set the flag also yields completion only.
                                if (fullyWatched && !rewardRejected) {
                                    ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoRewarded(internalAd);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))) {
                                SDKLog.i("Third SDK Applovin rewardedVideo videoPlaybackEnded interstitial slotId: " + appLovinAd.getZoneId());
                                if (null != ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId())) {
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialDisplayCompleted(internalAd);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin rewardedVideo videoPlaybackEnded unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                    }, new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            // Display start is reported to whichever registration matches the
                            // zone, rewarded first, with unmatched zones only logged.
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin rewardedVideo adDisplayed slotId: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoDisplayStarted(internalAd);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin rewardedVideo adDisplayed interstitial slotId: "+ appLovinAd.getZoneId());
                                if(null != ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId())){
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialDisplayStarted(internalAd);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin rewardedVideo adDisplayed unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            // On close the rewarded registration for the zone is cleared after the
                            // listener hears it, so later events for that zone are no longer
                            // routed to it.
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin rewardedVideo adHidden slotId: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoClosed(internalAd);

                                ApplovinAdMap.getInstance().setRewardedVideosListener(appLovinAd.getZoneId(),null);
                                ApplovinAdMap.getInstance().setRewardedVideoSlotId(appLovinAd.getZoneId(),null);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin rewardedVideo adHidden interstitial slotId: "+ appLovinAd.getZoneId());
                                if(null != ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId())){
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialClosed(internalAd);

                                    // The interstitial registration is cleared under the ad's zone
                                    // id after its close is reported.
                                    ApplovinAdMap.getInstance().setInterstitialListener(appLovinAd.getZoneId(),null);
                                    ApplovinAdMap.getInstance().setInterstitialSlotId(appLovinAd.getZoneId(),null);
                                }
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin rewardedVideo adHidden unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                    }, new AppLovinAdClickListener() {
                        @Override
                        public void adClicked(AppLovinAd appLovinAd) {
                            // Clicks follow the same order: rewarded registration first, then
                            // interstitial, otherwise only a log entry.
                            if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getRewardedVideoSlotId(appLovinAd.getZoneId()))){
                                SDKLog.i("Third SDK Applovin rewardedVideo adClicked slotId: " + appLovinAd.getZoneId());
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(appLovinAd.getZoneId())
                                        .withChannel(TuYooChannel.APPLOVIN)
                                        .withNetworkName("UNKNOWN")
                                        .build();
                                ApplovinAdMap.getInstance().getRewardedVideosListener(appLovinAd.getZoneId()).onInternalRewardedVideoClicked(internalAd);
                            }
                            else if(null != appLovinAd && null != appLovinAd.getZoneId()
                                    && appLovinAd.getZoneId().equals(ApplovinAdMap.getInstance().getInterstitialSlotId(appLovinAd.getZoneId()))) {
                                SDKLog.i("Third SDK Applovin rewardedVideo adClicked interstitial slotId: " + appLovinAd.getZoneId());
                                if (null != ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId())) {
                                    InternalAd internalAd = new InternalAd.Builder()
                                            .withSoltId(appLovinAd.getZoneId())
                                            .withChannel(TuYooChannel.APPLOVIN)
                                            .withNetworkName("UNKNOWN")
                                            .build();
                                    ApplovinAdMap.getInstance().getInterstitialListener(appLovinAd.getZoneId()).onInternalInterstitialClicked(internalAd);
                                }
                            }else if(null != appLovinAd && null != appLovinAd.getZoneId()){
                                SDKLog.i("Third SDK Applovin rewardedVideo adClicked unknown ad.slotId: "+appLovinAd.getZoneId()
                                        +" rewardedVideosSlotId: "+ rewardedVideosSlotId
                                        +" interstitialSlotId: "+ interstitialSlotId);
                            }
                        }
                    });
                }
            });

        }else{
            // The error goes to the listener registered for the last rewarded slot; if a close
            // already cleared that registration, nothing is reported.
            if(null != ApplovinAdMap.getInstance().getRewardedVideosListener(rewardedVideosSlotId)){
                SDKLog.i("Third SDK Applovin rewardedVideos not load(No Ready)");
                InternalAd ad = new InternalAd.Builder()
                        .withSoltId(rewardedVideosSlotId)
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build();
                // The not-ready error carries the fixed code 40303.
                ApplovinAdMap.getInstance().getRewardedVideosListener(rewardedVideosSlotId).onInternalRewardedVideoDisplayError(ad, "Applovin rewardedVideos not load(No Ready)",40303);
            }
        }
    }

    /**
     * 加载开屏广告
     */
    public void splashLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalSplashListener listener) {
        // Splash ads are not supported by this class: the error is reported at once with code
        // 400006, without the random test and without any SDK call.
        SDKLog.i("Third SDK Applovin splash error: not support adtype");
        listener.onInternalSplashError(
                new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build(),
                "No support Ad type.",
                400006);
    }

    /**
     * 加载信息流广告
     */
    public void nativeFeedLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalNativeFeedListener listener) {
        // Native feed ads are refused the same way, as a load failure with code 400006 reported
        // synchronously.
        SDKLog.i("Third SDK Applovin nativeFeed error: not support adtype");
        listener.onInternalNativeFeedLoadFailure(
                new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.APPLOVIN)
                        .withNetworkName("UNKNOWN")
                        .build(),
                "No support Ad type.",
                400006);
    }
}
