/*
 * Stand-in for the ad-mediation SDK's rewarded video callbacks for the game
 * (com.ads.tuyooads.listener.RewardedVideosListener): an ad service, not rebuilt. The load results
 * must be handled; the playback events have empty defaults that a subclass may call.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.AdBoxAd;

public abstract class RewardedVideosListener {
    public abstract void onRewardedVideoLoadSuccess();

    public abstract void onRewardedVideoLoadSuccess(AdBoxAd adBoxAd);

    public abstract void onRewardedVideoLoadFailure(String msg, int errorCode);

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoPlaybackError() {
    }

    public void onRewardedVideoClicked() {
    }

    public void onRewardedVideoCompleted(String taskId) {
    }

    public void onRewardedVideoClosed() {
    }
}
