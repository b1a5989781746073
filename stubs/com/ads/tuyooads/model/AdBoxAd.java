/*
 * Stand-in for the ad-mediation SDK's loaded-ad record for the game (com.ads.tuyooads.model.AdBoxAd):
 * an ad service, not rebuilt. It names the provider whose adapter filled the load, and the floor
 * price the load was made at (this service keeps no price floors, so 0).
 */
package com.ads.tuyooads.model;

public class AdBoxAd {
    private final String provider;
    private final double floorPrice;

    public AdBoxAd(String provider, double floorPrice) {
        this.provider = provider;
        this.floorPrice = floorPrice;
    }

    public String getProvider() {
        return provider;
    }

    public double getFloorPrice() {
        return floorPrice;
    }
}
