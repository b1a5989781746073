/*
 * Stand-in for the ad-mediation SDK's load request from the game (com.ads.tuyooads.channel.config.AdConfig):
 * an ad service, not rebuilt. It carries the unit id and the user id set on TYAdSdk when it was
 * built. This service keeps no reward name, bid tokens, banner interval or ad size, so those read
 * as unset.
 */
package com.ads.tuyooads.channel.config;

import com.ads.tuyooads.TYAdSdk;

import java.util.Map;

public class AdConfig {
    private final String unitId;
    private final String userId;

    private AdConfig(Builder builder) {
        unitId = builder.unitId;
        userId = TYAdSdk.getInstance().getUserId();
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRewardName() {
        return null;
    }

    public Map<String, String> getBiddingTokenMap() {
        return null;
    }

    public int getBannerIntervalTime() {
        return 0;
    }

    public float getWidth() {
        return 0;
    }

    public float getHight() {
        return 0;
    }

    public static class Builder {
        private String unitId;

        public Builder withUnitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
