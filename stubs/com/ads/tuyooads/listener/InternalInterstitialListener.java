/*
 * Stand-in for the ad-mediation SDK's interstitial callbacks from an adapter (com.ads.tuyooads.listener.InternalInterstitialListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalInterstitialListener {
    void onInternalInterstitialLoadSuccess(InternalAd ad);

    void onInternalInterstitialLoadFailure(InternalAd ad, String msg, int errorCode);

    void onInternalInterstitialDisplayStarted(InternalAd ad);

    void onInternalInterstitialDisplayCompleted(InternalAd ad);

    void onInternalInterstitialDisplayError(InternalAd ad, String msg, int errorCode);

    void onInternalInterstitialClicked(InternalAd ad);

    void onInternalInterstitialClosed(InternalAd ad);
}
