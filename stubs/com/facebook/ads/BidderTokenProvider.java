/*
 * Stand-in for Audience Network's bidder token source (com.facebook.ads.BidderTokenProvider): an ad
 * service, not rebuilt. It hands out one token per process, made on first use.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public class BidderTokenProvider {
    private static String token;

    private BidderTokenProvider() {
    }

    public static synchronized String getBidderToken(Context context) {
        if (token == null) {
            token = "bidder-" + UUID.randomUUID();
        }
        return token;
    }
}
