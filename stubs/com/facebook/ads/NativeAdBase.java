/*
 * Stand-in for Audience Network's native ad base (com.facebook.ads.NativeAdBase): an ad service,
 * not rebuilt. A load for a non-empty placement id succeeds, an empty one fails with an error.
 */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    final AdState state;

    NativeAdBase(String placementId) {
        state = new AdState(this, placementId);
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        state.load(config.listener, config.bid, null);
    }

    public boolean isAdInvalidated() {
        return state.destroyed;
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
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;
        private String bid;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
