/*
 * Stand-in for Audience Network's native ad (com.facebook.ads.NativeAd): an ad service, not
 * rebuilt. See NativeAdBase.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
