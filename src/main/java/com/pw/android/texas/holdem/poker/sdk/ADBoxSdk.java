/*
 * Static wrapper around the rewarded video ad SDK that holds one ad object and a few shared flags
 * for the game. initAdbox builds the SDK config and passes it with the main activity to init,
 * which stores both and starts SDK initialization. Success creates the RewardedVideo and its
 * listener; failure retries after 15 seconds. Loads start from setUserID when no video is ready
 * and at the start of each playback, failed loads or playback errors retry after 25 seconds, and
 * each outcome is reported to the game through JavaToUnity.
 */
package com.pw.android.texas.holdem.poker.sdk;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ads.tuyooads.TYAdSdk;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.SdkConfig;
import com.ads.tuyooads.channel.reward.RewardedVideo;
import com.ads.tuyooads.listener.InitListener;
import com.ads.tuyooads.listener.RewardedVideosListener;
import com.ads.tuyooads.model.AdBoxAd;
import com.pw.android.texas.holdem.poker.Util.LogUtil;
import com.pw.android.texas.holdem.poker.common.JavaToUnity;
import com.pw.android.texas.holdem.poker.common.TexasAndroidManager;

public class ADBoxSdk {
    private static String TAG = "ADBoxSdk";
    //广告平台
    private static RewardedVideo rewardedVideo;
    /**
     * True from a successful load until playback starts, a load fails or init runs again. It is
     * read by showRewardVedio, hasRewardVideo and setUserID.
     */
    private static Boolean hasVideo = false;
    private static Activity mainActivity;
    /**
     * Set on the main thread just before loadAd and cleared by the load callbacks, so at most one
     * load is in flight at a time.
     */
    private static boolean loadingVideo = false;

    private static SdkConfig initConfig;
    /**
     * Set when the SDK reports a completed view and consumed when the ad closes, choosing between
     * videoSuccess and videoNotComplete.
     */
    private static boolean isPlayComplete = false;

    private static int _minAPILevel = Build.VERSION_CODES.M;
    private static String _adPlace = "rewardedVideo:146";//广告ID


    /**
     * Any exception while building the config or starting init is caught and printed. In that case
     * no retry is scheduled, because retries only come from onInitializationFailed.
     */
    public static void initAdbox(String adid, String adPlace, String adboxServerUrl, String clientId, String gameId, String cid, boolean isDebug, String projectId) {
        try {
            _adPlace = adPlace;
            SdkConfig config = new SdkConfig.Builder()
                    .withAdid(adid)//广告ID
                    .withAdboxServerUrl(adboxServerUrl)
                    .withClientId(clientId)
                    .withGameId(gameId)//游戏ID
                    .withProjectId(projectId)//正式ID
                    .withCloudId(cid)
                    .withBiServerUrl("https://bi.adbox.example")
                    .withGAServerUrl(SdkConfig.GAUrl.INTERNATIONAL)
                    .withDebug(isDebug)
                    .build();
            init(TexasAndroidManager.mainActivity, config);
            LogUtil.d(TAG, "========>>>> adbox Init");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets hasVideo so that no video is offered until a load completes after this init.
     */
    static void init(Activity context, SdkConfig initConfig) {
        mainActivity = context;
        hasVideo = false;
        ADBoxSdk.initConfig = initConfig;
        LogUtil.d(TAG, "========>>>> adbox Init");
        initAdbox();
    }

    private static void initAdbox() {
        int apiLevel = Build.VERSION.SDK_INT;
        LogUtil.d(TAG, "========>>>> init Adbox, apiLevel:" + apiLevel);
        // Devices below _minAPILevel never initialize the SDK, and loadReward then keeps
        // rescheduling itself every 25 s.
        if (apiLevel > 0 && apiLevel < _minAPILevel) {
            return;
        }
        // The failure callback schedules another attempt, so initialization repeats every 15
        // seconds until it succeeds.
        TYAdSdk.getInstance().init(mainActivity, initConfig, new InitListener() {
            @Override
            public void onInitializationSuccess() {
                LogUtil.d(TAG, "========>>>> onInitializationSuccess");
                // initReward only creates the ad object and starts no load. The first load waits
                // for setUserID or another loadReward call.
                initReward();
            }

            @Override
            public void onInitializationFailed() {
                ADBoxSdk.reInit();
                LogUtil.d(TAG, "========>>>> onInitializationFailed");
            }

            @Override
            public void onSplashChannelInitializationSuccess() {
                LogUtil.d(TAG, "========>>>> onSplashChannelInitializationSuccess");
            }

            @Override
            public void onSplashChannelInitializationFailed() {
                LogUtil.d(TAG, "========>>>> onSplashChannelInitializationFailed");
            }
        });

    }

    /**
     * Sleeps 15 seconds on a new thread, then reInitAdBox posts initAdbox to the main looper. An
     * interrupt during the sleep drops that retry.
     */
    private static void reInit() {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(15000);
                    reInitAdBox();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private static void reInitAdBox() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ADBoxSdk.initAdbox();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void initReward() {
        // Each call replaces the ad object and its listener, while the shared flags keep their
        // values.
        rewardedVideo = new RewardedVideo(mainActivity);
        rewardedVideo.setADListener(new RewardedVideosListener() {

            @Override
            public void onRewardedVideoLoadSuccess() {
                loadingVideo = false;
                hasVideo = true;
                JavaToUnity.videoLoadSuccess();
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoLoadSuccess");
            }

            @Override
            public void onRewardedVideoLoadSuccess(AdBoxAd adBoxAd) {
                loadingVideo = false;
                hasVideo = true;
                // The provider and floor price of the loaded ad are sent as one colon-separated
                // string; for example, provider P at floor 1.5 gives "P:1.5:".
                JavaToUnity.setVideoEcpm(adBoxAd.getProvider() + ":" + adBoxAd.getFloorPrice() + ":");
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoLoadSuccess ecpm");
            }

            @Override
            public void onRewardedVideoLoadFailure(String msg, int errorCode) {
                // 加载失败 logic code
                loadingVideo = false;
                hasVideo = false;

                ADBoxSdk.reloadReward();
                JavaToUnity.videoLoadFail();
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoLoadFailure:" + msg + "::" + errorCode);
            }

            @Override
            public void onRewardedVideoStarted() {
                super.onRewardedVideoStarted();
                // hasVideo drops as soon as playback begins and the next load is requested right
                // away, so a new video can be ready by the time this one closes.
                hasVideo = false;
                ADBoxSdk.loadReward();
                //开始播放 logic code
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoPlaybackError() {
                super.onRewardedVideoPlaybackError();
                //播放错误 logic code
                JavaToUnity.videoFail();
                ADBoxSdk.reloadReward();
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoPlaybackError");
            }

            @Override
            public void onRewardedVideoClicked() {
                super.onRewardedVideoClicked();
                //点击事件 logic code
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoClicked");
            }

            @Override
            public void onRewardedVideoClosed() {
                super.onRewardedVideoClosed();
                //关闭回调 logic code
                if (isPlayComplete) {
                    JavaToUnity.videoSuccess();
                    isPlayComplete = false;
                } else {
                    JavaToUnity.videoNotComplete();
                }

                JavaToUnity.videoClose();
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoClosed");
            }

            @Override
            public void onRewardedVideoCompleted(String taskId) {
                super.onRewardedVideoCompleted(taskId);
                LogUtil.d(TAG, "MainActivity RewardedVideosListener onRewardedVideoCompleted" + taskId);
                isPlayComplete = true;
            }
        });
    }

    /**
     * Calls loadReward on a new thread after 25 seconds. The checks at the top of loadReward
     * therefore run off the main thread, which is why the flag is checked again inside the posted
     * task.
     */
    private static void reloadReward() {
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(25000);
                    loadReward();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private static void loadReward() {
        LogUtil.d(TAG, "loadReward, loadingVideo:" + loadingVideo);
        if (rewardedVideo == null) {
            ADBoxSdk.reloadReward();
            return;
        }
        if (ADBoxSdk.loadingVideo) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.d(TAG, "loadReward, mainHandler.post, loadingVideo:" + ADBoxSdk.loadingVideo);
                    // Rechecked on the main thread because two calls can both pass the earlier
                    // check before either task runs. Only the first task to run sets the flag and
                    // loads.
                    if (!ADBoxSdk.loadingVideo) {
                        ADBoxSdk.loadingVideo = true;
                        rewardedVideo.loadAd(new AdConfig.Builder()
                                .withUnitId(_adPlace)
                                .build());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns whether a video was ready when called, even if showAd then throws; in that case the
     * game gets videoFail and a reload is scheduled. With no video ready, nothing is shown and
     * false is returned.
     */
    public static boolean showRewardVedio() {
        LogUtil.d(TAG, "showRewardVedio");
        boolean hasShowVedio = hasVideo;
        try {
            if (hasVideo) {
                //加载成功 logic code
                LogUtil.d(TAG, "showRewardVedio hasVideo");
                rewardedVideo.showAd();
            }
        } catch (Exception e) {
            JavaToUnity.videoFail();
            ADBoxSdk.reloadReward();
        }

        return hasShowVedio;
    }

    public static boolean hasRewardVideo() {
        LogUtil.d(TAG, "hasRewardVideo: " + hasVideo);
        return hasVideo;
    }

    //ADBox setUserId
    public static void setUserID(String userId) {
        // Passes the user id to the SDK, then starts a load when no video is ready. loadReward
        // ignores the call while a load is already in flight.
        TYAdSdk.getInstance().setUserId(userId);
        if (!hasVideo) {
            loadReward();
        }
    }
}
