/*
 * Stand-in for Unity Ads' banner view (com.unity3d.services.banners.BannerView): an ad service, not
 * rebuilt. load() reports on the main looper a banner for a non-empty placement id as loaded and an
 * empty one as failed (code 1). destroy() takes the view off the screen and drops later callbacks.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class BannerView extends View {
    private final String placementId;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onBannerFailedToLoad(BannerView.this, new BannerErrorInfo("empty placement id", 1));
                } else {
                    listener.onBannerLoaded(BannerView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
