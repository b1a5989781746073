/*
 * Stand-in for Unity Ads' banner size (com.unity3d.services.banners.UnityBannerSize): an ad service,
 * not rebuilt.
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
