/*
 * Stand-in for Audience Network's reward data (com.facebook.ads.RewardData): an ad service, not
 * rebuilt. It names the user and the reward a rewarded video is for.
 */
package com.facebook.ads;

public class RewardData {
    private final String userId;
    private final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return currency + " for " + userId;
    }
}
