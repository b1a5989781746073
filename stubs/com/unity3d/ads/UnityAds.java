/*
 * Stand-in for Unity Ads' entry point (com.unity3d.ads.UnityAds): an ad service, not rebuilt.
 * initialize() succeeds for a non-empty game id. After it, a load of a non-empty placement id marks
 * that placement loaded, an empty one fails with INVALID_ARGUMENT. show() plays a loaded placement
 * once (start, then complete, or skipped when a test says so) and fails with NOT_READY otherwise. Every callback is posted to the
 * main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        NOT_INITIALIZED,
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED,
        SKIPPED
    }

    /** Set by a test: the viewer skips the next video shown. */
    public static boolean viewerSkipsNext;

    private static boolean initialized;
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, final String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        Log.i("UnityAds", "initialize game " + gameId + (testMode ? " in test mode" : ""));
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "empty game id");
                    return;
                }
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NOT_INITIALIZED, "not initialized");
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "empty placement id");
                } else {
                    loadedPlacements.add(placementId);
                    listener.onUnityAdsAdLoaded(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "not initialized");
                } else if (!loadedPlacements.remove(placementId)) {
                    listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "placement not loaded");
                } else {
                    listener.onUnityAdsShowStart(placementId);
                    listener.onUnityAdsShowComplete(placementId, viewerSkipsNext
                            ? UnityAdsShowCompletionState.SKIPPED : UnityAdsShowCompletionState.COMPLETED);
                    viewerSkipsNext = false;
                }
            }
        });
    }

    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
