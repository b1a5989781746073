/*
 * Stand-in for Audience Network's rewarded video (com.facebook.ads.RewardedVideoAd): an ad service,
 * not rebuilt. A load for a non-empty placement id succeeds, an empty one fails with an error.
 * show() plays a loaded ad once on the main looper: impression, video completed, closed; showing an
 * ad that is not loaded reports an error.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class RewardedVideoAd implements Ad {
    private final AdState state;
    private RewardedVideoAdListener listener;
    private RewardData rewardData;

    public RewardedVideoAd(Context context, String placementId) {
        state = new AdState(this, placementId);
    }

    public RewardedVideoLoadAdConfig buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfig();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        rewardData = config.rewardData;
        state.load(listener, config.bid, null);
    }

    public boolean isAdLoaded() {
        return state.loaded;
    }

    public boolean isAdInvalidated() {
        return state.destroyed;
    }

    public RewardedVideoShowAdConfig buildShowAdConfig() {
        return new RewardedVideoShowAdConfig();
    }

    public boolean show(RewardedVideoShowAdConfig config) {
        if (!state.takeForShow(listener)) {
            return false;
        }
        state.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                Log.i("AudienceNetwork", "reward " + rewardData + " for " + state.placementId);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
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
    public static class RewardedVideoLoadAdConfig {
        private RewardedVideoAdListener listener;
        private RewardData rewardData;
        private String bid;

        public RewardedVideoLoadAdConfig withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig withRewardData(RewardData rewardData) {
            this.rewardData = rewardData;
            return this;
        }

        public RewardedVideoLoadAdConfig withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return this;
        }
    }

    /** Show options (none are used); it is its own builder. */
    public static class RewardedVideoShowAdConfig {
        public RewardedVideoShowAdConfig build() {
            return this;
        }
    }
}
