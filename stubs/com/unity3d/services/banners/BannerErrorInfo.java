/*
 * Stand-in for Unity Ads' banner error (com.unity3d.services.banners.BannerErrorInfo): an ad
 * service, not rebuilt.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;
    public final int errorCode;

    BannerErrorInfo(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
