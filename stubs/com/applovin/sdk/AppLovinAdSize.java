/*
 * Stand-in for the AppLovin SDK's ad sizes (com.applovin.sdk.AppLovinAdSize): an ad service, not
 * rebuilt. Only the banner size is used.
 */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
