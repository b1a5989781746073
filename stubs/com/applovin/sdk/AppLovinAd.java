/*
 * Stand-in for the AppLovin SDK's ad (com.applovin.sdk.AppLovinAd): an ad service, not rebuilt.
 * One ad received for a zone; it can be taken for display once.
 */
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;
    private boolean shown;

    AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    /** Marks the ad shown; false when it was shown before, so an ad plays at most once. */
    public boolean takeForDisplay() {
        if (shown) {
            return false;
        }
        shown = true;
        return true;
    }
}
