/*
 * Part of the Audience Network stand-ins (com.facebook.ads): an ad service, not rebuilt. The state
 * every ad keeps (loaded, shown, destroyed) and its load, which succeeds for a non-empty placement
 * id and fails with 1001 for an empty one. Callbacks are posted to the main looper and dropped once
 * the ad is destroyed.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

class AdState {
    static final int NO_FILL = 1001;
    static final int NOT_LOADED = 2001;

    final Ad ad;
    final String placementId;
    boolean loaded;
    boolean destroyed;

    AdState(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    void load(final AdListener listener, String bidPayload, final Runnable afterLoaded) {
        Log.d("AudienceNetwork", "load " + placementId + (bidPayload == null ? "" : " with bid " + bidPayload));
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(ad, new AdError(NO_FILL, "No fill for an empty placement id"));
                    return;
                }
                loaded = true;
                listener.onAdLoaded(ad);
                if (afterLoaded != null) {
                    afterLoaded.run();
                }
            }
        });
    }

    /** Takes the loaded ad for a show; false (and an error) when it is not loaded. */
    boolean takeForShow(AdListener listener) {
        if (loaded && !destroyed) {
            loaded = false;
            return true;
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ad, new AdError(NOT_LOADED, "Ad is not loaded"));
                }
            });
        }
        return false;
    }

    void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Posts work to the main looper; it is skipped if the ad is destroyed by then. */
    void post(final Runnable work) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    work.run();
                }
            }
        });
    }
}
