/*
 * Stand-in for the AppLovin SDK's ad sizes (com.applovin.sdk.AppLovinAdSize): an ad service, not
 * rebuilt. Only the banner size is used.
 */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(320, 50);

    private final int width;
    private final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
