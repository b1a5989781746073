/*
 * Stand-in for Audience Network's banner view (com.facebook.ads.AdView): an ad service, not
 * rebuilt. A load for a non-empty placement id reports the ad loaded and then its impression; an
 * empty one fails with an error. destroy() takes the view off the screen and drops later callbacks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private final AdState state;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        state = new AdState(this, placementId);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        state.load(config.listener, config.bid, new Runnable() {
            @Override
            public void run() {
                config.listener.onLoggingImpression(AdView.this);
            }
        });
    }

    @Override
    public String getPlacementId() {
        return state.placementId;
    }

    @Override
    public void destroy() {
        state.destroy();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Load options; it is its own builder. */
    public static class AdViewLoadConfig {
        private AdListener listener;
        private String bid;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
