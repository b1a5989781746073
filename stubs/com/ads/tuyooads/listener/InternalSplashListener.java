/*
 * Stand-in for the ad-mediation SDK's splash callbacks from an adapter (com.ads.tuyooads.listener.InternalSplashListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalSplashListener {
    void onInternalSplashError(InternalAd ad, String msg, int errorCode);
}
