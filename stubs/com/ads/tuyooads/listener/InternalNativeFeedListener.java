/*
 * Stand-in for the ad-mediation SDK's native feed callbacks from an adapter (com.ads.tuyooads.listener.InternalNativeFeedListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

import android.view.View;

import com.ads.tuyooads.model.InternalAd;

public interface InternalNativeFeedListener {
    void onInternalNativeFeedLoadSuccess(InternalAd ad, View adView);

    void onInternalNativeFeedLoadFailure(InternalAd ad, String msg, int errorCode);

    void onInternalNativeFeedImpression(InternalAd ad);

    void onInternalNativeFeedClicked(InternalAd ad);
}
