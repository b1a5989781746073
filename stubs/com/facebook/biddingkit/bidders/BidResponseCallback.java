/*
 * Stand-in for BiddingKit's bid callback (com.facebook.biddingkit.bidders.BidResponseCallback): an
 * ad service, not rebuilt.
 */
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.BidWithNotification;

public interface BidResponseCallback {
    void handleBidResponse(BidWithNotification bid);

    void handleBidResponseFailure(String errorMessage);
}
