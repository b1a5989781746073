/*
 * Stand-in for BiddingKit's ad formats (com.facebook.biddingkit.gen.FacebookAdBidFormat): an ad
 * service, not rebuilt. Each format carries the price, in cents, that a bid for it offers.
 */
package com.facebook.biddingkit.gen;

public enum FacebookAdBidFormat {
    BANNER_HEIGHT_50(50),
    NATIVE(80),
    INTERSTITIAL(150),
    REWARDED_VIDEO(250);

    final int priceCents;

    FacebookAdBidFormat(int priceCents) {
        this.priceCents = priceCents;
    }
}
