/*
 * Stand-in for the ad-mediation SDK's header bidding answer (com.ads.tuyooads.model.BiddingResponsed):
 * an ad service, not rebuilt. It carries the winning bid's token, price and currency.
 */
package com.ads.tuyooads.model;

public class BiddingResponsed {
    private final String biddingToken;
    private final double biddingPrice;
    private final String biddingCurrencyUnit;

    private BiddingResponsed(Builder builder) {
        biddingToken = builder.biddingToken;
        biddingPrice = builder.biddingPrice;
        biddingCurrencyUnit = builder.biddingCurrencyUnit;
    }

    public static class Builder {
        private String biddingToken;
        private double biddingPrice;
        private String biddingCurrencyUnit;

        public Builder setBiddingToken(String biddingToken) {
            this.biddingToken = biddingToken;
            return this;
        }

        public Builder setBiddingPrice(double biddingPrice) {
            this.biddingPrice = biddingPrice;
            return this;
        }

        public Builder setBiddingCurrencyUnit(String biddingCurrencyUnit) {
            this.biddingCurrencyUnit = biddingCurrencyUnit;
            return this;
        }

        public BiddingResponsed build() {
            return new BiddingResponsed(this);
        }
    }
}
