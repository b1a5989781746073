/*
 * Stand-in for Audience Network's native ad template view (com.facebook.ads.NativeAdView): an ad
 * service, not rebuilt. render() makes a view for a loaded native ad; it fails for one that is not
 * loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAdView(Context context) {
        super(context);
    }

    public static NativeAdView render(Context context, NativeAd nativeAd) {
        if (!nativeAd.state.loaded || nativeAd.state.destroyed) {
            throw new IllegalStateException("native ad " + nativeAd.getPlacementId() + " is not loaded");
        }
        NativeAdView view = new NativeAdView(context);
        view.setContentDescription(nativeAd.getPlacementId());
        return view;
    }
}
