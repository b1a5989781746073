/*
 * Stand-in for Unity Ads' init callback (com.unity3d.ads.IUnityAdsInitializationListener): an ad
 * service, not rebuilt.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
