/*
 * Stand-in for the ad-mediation SDK's banner callbacks from an adapter (com.ads.tuyooads.listener.InternalBannerListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

import android.view.View;

import com.ads.tuyooads.model.InternalAd;

public interface InternalBannerListener {
    void onInternalBannerLoadSuccess(InternalAd ad, View bannerView);

    void onInternalBannerLoadFailure(InternalAd ad, String msg, int errorCode);

    void onInternalBannerImpression(InternalAd ad);

    void onInternalBannerImpressionFailure(InternalAd ad, String msg, int errorCode);

    void onInternalBannerClicked(InternalAd ad);

    void onInternalBannerClosed(InternalAd ad);
}
