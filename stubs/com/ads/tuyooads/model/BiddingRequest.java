/*
 * Stand-in for the ad-mediation SDK's header bidding request (com.ads.tuyooads.model.BiddingRequest):
 * an ad service, not rebuilt. It asks an adapter for a bid for one slot and ad type
 * ("banner", "nativeFeed", "interstitial", "rewardedVideo") and takes the answer.
 */
package com.ads.tuyooads.model;

import android.app.Activity;

import com.ads.tuyooads.listener.HeaderBiddingRequestListener;

public class BiddingRequest {
    private final Activity activity;
    private final String adType;
    private final String slotId;
    private final HeaderBiddingRequestListener listener;

    public BiddingRequest(Activity activity, String adType, String slotId, HeaderBiddingRequestListener listener) {
        this.activity = activity;
        this.adType = adType;
        this.slotId = slotId;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdType() {
        return adType;
    }

    public String getSlotId() {
        return slotId;
    }

    public HeaderBiddingRequestListener getHeaderBiddingRequestListener() {
        return listener;
    }
}
