/*
 * Stand-in for Audience Network's interstitial (com.facebook.ads.InterstitialAd): an ad service,
 * not rebuilt. A load for a non-empty placement id succeeds, an empty one fails with an error.
 * show() plays a loaded ad once on the main looper: displayed, impression, dismissed; showing an
 * ad that is not loaded reports an error.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AdState state;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        state = new AdState(this, placementId);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        state.load(listener, config.bid, null);
    }

    public boolean isAdLoaded() {
        return state.loaded;
    }

    public boolean isAdInvalidated() {
        return state.destroyed;
    }

    public InterstitialShowAdConfig buildShowAdConfig() {
        return new InterstitialShowAdConfig();
    }

    public boolean show(InterstitialShowAdConfig config) {
        if (!state.takeForShow(listener)) {
            return false;
        }
        state.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public String getPlacementId() {
        return state.placementId;
    }

    @Override
    public void destroy() {
        state.destroy();
    }

    /** Load options; it is its own builder. */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;
        private String bid;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }

    /** Show options (none are used); it is its own builder. */
    public static class InterstitialShowAdConfig {
        public InterstitialShowAdConfig build() {
            return this;
        }
    }
}
