/*
 * Stand-in for BiddingKit's bid (com.facebook.biddingkit.gen.BidWithNotification): an ad service,
 * not rebuilt. The payload is the token a load passes on to win this bid; notifyWin records the win.
 */
package com.facebook.biddingkit.gen;

import android.util.Log;

public class BidWithNotification {
    private final String placementId;
    private final String payload;
    private final double price;
    private boolean won;

    public BidWithNotification(String placementId, FacebookAdBidFormat format, String payload) {
        this.placementId = placementId;
        this.payload = payload;
        this.price = format.priceCents;
    }

    public String getPayload() {
        return payload;
    }

    /** The price in cents. */
    public double getPrice() {
        return price;
    }

    public String getBidderName() {
        return "FACEBOOK_BIDDER";
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getCurrency() {
        return "USD";
    }

    public void notifyWin() {
        if (!won) {
            won = true;
            Log.i("BiddingKit", "bid won for " + placementId);
        }
    }
}
