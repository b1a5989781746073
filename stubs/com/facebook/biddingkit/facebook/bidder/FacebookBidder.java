/*
 * Stand-in for BiddingKit's Audience Network bidder
 * (com.facebook.biddingkit.facebook.bidder.FacebookBidder): an ad service, not rebuilt. A request
 * with a bidder token and a placement id answers with a bid whose price depends on the format; an
 * empty token or placement id fails. The answer is posted to the main looper.
 */
package com.facebook.biddingkit.facebook.bidder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

import java.util.UUID;

public class FacebookBidder {
    private final String appId;
    private final String placementId;
    private final FacebookAdBidFormat format;
    private final String bidToken;
    private final boolean testMode;

    private FacebookBidder(Builder builder) {
        appId = builder.appId;
        placementId = builder.placementId;
        format = builder.format;
        bidToken = builder.bidToken;
        testMode = builder.testMode;
    }

    public void retrieveBidWithNotificationCompleted(final BidResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(bidToken)) {
                    callback.handleBidResponseFailure("empty bidder token");
                } else if (TextUtils.isEmpty(placementId)) {
                    callback.handleBidResponseFailure("empty placement id");
                } else {
                    // No request is sent here: the stub builds the bid locally, with a random
                    // payload and a fixed per-format price, while BiddingKit's bidder gets its bid
                    // from an auction server.
                    String payload = (testMode ? "test:" : "") + appId + ":" + placementId + ":" + UUID.randomUUID();
                    callback.handleBidResponse(new BidWithNotification(placementId, format, payload));
                }
            }
        });
    }

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final FacebookAdBidFormat format;
        private final String bidToken;
        private boolean testMode;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.bidToken = bidToken;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public FacebookBidder buildWithNotifier() {
            return new FacebookBidder(this);
        }
    }
}
