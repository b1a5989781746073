/*
 * Stand-in for the AppLovin SDK's settings (com.applovin.sdk.AppLovinSdkSettings): an ad service,
 * not rebuilt. Verbose logging makes the ad service log each load.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    boolean isVerboseLogging() {
        return verboseLogging;
    }
}
