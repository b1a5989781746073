/*
 * Stand-in for the AppLovin SDK's click callback (com.applovin.sdk.AppLovinAdClickListener): an ad
 * service, not rebuilt.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
