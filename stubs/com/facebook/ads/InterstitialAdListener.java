/*
 * Stand-in for Audience Network's interstitial callbacks (com.facebook.ads.InterstitialAdListener):
 * an ad service, not rebuilt.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
