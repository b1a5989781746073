/*
 * Stand-in for the ad-mediation SDK's rewarded video callbacks from an adapter (com.ads.tuyooads.listener.InternalRewardedVideosListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalRewardedVideosListener {
    void onInternalRewardedVideoLoadSuccess(InternalAd ad);

    void onInternalRewardedVideoLoadFailure(InternalAd ad, String msg, int errorCode);

    void onInternalRewardedVideoDisplayStarted(InternalAd ad);

    void onInternalRewardedVideoDisplayCompleted(InternalAd ad);

    void onInternalRewardedVideoDisplayError(InternalAd ad, String msg, int errorCode);

    void onInternalRewardedVideoRewarded(InternalAd ad);

    void onInternalRewardedVideoClicked(InternalAd ad);

    void onInternalRewardedVideoClosed(InternalAd ad);
}
