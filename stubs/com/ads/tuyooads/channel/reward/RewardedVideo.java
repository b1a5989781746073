/*
 * Stand-in for the ad-mediation SDK's rewarded video (com.ads.tuyooads.channel.reward.RewardedVideo):
 * an ad service, not rebuilt. A load asks the ready adapters in turn, with the unit id as slot id,
 * until one fills; a show plays through the adapter that filled. The adapters' internal callbacks
 * become RewardedVideosListener calls.
 */
package com.ads.tuyooads.channel.reward;

import android.app.Activity;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.listener.RewardedVideosListener;
import com.ads.tuyooads.model.AdBoxAd;
import com.ads.tuyooads.model.InternalAd;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.ads.tuyooads.utils.SDKLog;

import java.util.List;
import java.util.UUID;

public class RewardedVideo {
    /** Load failure when no adapter is ready to be asked. */
    private static final int NO_READY_CHANNEL = 4001;

    private final Activity activity;
    private RewardedVideosListener listener;
    /** The channel whose adapter holds the loaded ad, or null. */
    private TuYooChannel loadedChannel;

    public RewardedVideo(Activity activity) {
        this.activity = activity;
    }

    public void setADListener(RewardedVideosListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdConfig adConfig) {
        loadedChannel = null;
        List<TuYooChannel> channels = ThirdSDKManager.getInstance().getReadyChannels();
        load(adConfig, channels, 0, "No ready ad channel", NO_READY_CHANNEL);
    }

    private void load(final AdConfig adConfig, final List<TuYooChannel> channels, final int index, String lastMsg, int lastCode) {
        if (index >= channels.size()) {
            SDKLog.i("RewardedVideo load failed on every channel: " + lastMsg + " " + lastCode);
            listener.onRewardedVideoLoadFailure(lastMsg, lastCode);
            return;
        }
        final TuYooChannel channel = channels.get(index);
        ThirdSDKManager.getInstance().rewardedVideoLoad(channel, activity, adConfig, new InternalAdConfig(adConfig.getUnitId()), new InternalRewardedVideosListener() {
            @Override
            public void onInternalRewardedVideoLoadSuccess(InternalAd ad) {
                SDKLog.i("RewardedVideo loaded " + ad.getSlotId() + " by " + channel.getChannel() + " (" + ad.getNetworkName() + ")");
                loadedChannel = channel;
                listener.onRewardedVideoLoadSuccess();
                listener.onRewardedVideoLoadSuccess(new AdBoxAd(channel.getChannel(), 0));
            }

            @Override
            public void onInternalRewardedVideoLoadFailure(InternalAd ad, String msg, int errorCode) {
                SDKLog.i("RewardedVideo load failed on " + channel.getChannel() + ": " + msg + " " + errorCode);
                load(adConfig, channels, index + 1, msg, errorCode);
            }

            @Override
            public void onInternalRewardedVideoDisplayStarted(InternalAd ad) {
                listener.onRewardedVideoStarted();
            }

            @Override
            public void onInternalRewardedVideoDisplayCompleted(InternalAd ad) {
                SDKLog.i("RewardedVideo display completed " + ad.getSlotId());
            }

            @Override
            public void onInternalRewardedVideoDisplayError(InternalAd ad, String msg, int errorCode) {
                SDKLog.i("RewardedVideo display error on " + channel.getChannel() + ": " + msg + " " + errorCode);
                listener.onRewardedVideoPlaybackError();
            }

            @Override
            public void onInternalRewardedVideoRewarded(InternalAd ad) {
                listener.onRewardedVideoCompleted(UUID.randomUUID().toString());
            }

            @Override
            public void onInternalRewardedVideoClicked(InternalAd ad) {
                listener.onRewardedVideoClicked();
            }

            @Override
            public void onInternalRewardedVideoClosed(InternalAd ad) {
                listener.onRewardedVideoClosed();
            }
        });
    }

    /**
     * Shows the loaded ad once; with none loaded it is a playback error.
     */
    public void showAd() {
        TuYooChannel channel = loadedChannel;
        loadedChannel = null;
        if (channel == null) {
            SDKLog.i("RewardedVideo show with no ad loaded");
            listener.onRewardedVideoPlaybackError();
            return;
        }
        ThirdSDKManager.getInstance().rewardedVideoShow(channel);
    }
}
