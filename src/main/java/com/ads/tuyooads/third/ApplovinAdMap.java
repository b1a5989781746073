package com.ads.tuyooads.third;

import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Applovin 广告回调表: per zone (slot) id, the interstitial and rewarded video listeners and the
 * registered slot ids. The Applovin adapter shares one set of display listeners between both ad
 * types and picks the entry whose slot id matches the ad's zone. Setting null removes an entry;
 * an unknown or null slot reads as null.
 */
public class ApplovinAdMap {
    private static final ApplovinAdMap instance = new ApplovinAdMap();

    private final Map<String, InternalInterstitialListener> interstitialListeners = new HashMap<>();
    private final Map<String, String> interstitialSlotIds = new HashMap<>();
    private final Map<String, InternalRewardedVideosListener> rewardedVideosListeners = new HashMap<>();
    private final Map<String, String> rewardedVideoSlotIds = new HashMap<>();

    private ApplovinAdMap() {
    }

    public static ApplovinAdMap getInstance() {
        return instance;
    }

    public synchronized void setInterstitialListener(String slotId, InternalInterstitialListener listener) {
        put(interstitialListeners, slotId, listener);
    }

    public synchronized InternalInterstitialListener getInterstitialListener(String slotId) {
        return interstitialListeners.get(slotId);
    }

    public synchronized void setInterstitialSlotId(String slotId, String value) {
        put(interstitialSlotIds, slotId, value);
    }

    public synchronized String getInterstitialSlotId(String slotId) {
        return interstitialSlotIds.get(slotId);
    }

    public synchronized void setRewardedVideosListener(String slotId, InternalRewardedVideosListener listener) {
        put(rewardedVideosListeners, slotId, listener);
    }

    public synchronized InternalRewardedVideosListener getRewardedVideosListener(String slotId) {
        return rewardedVideosListeners.get(slotId);
    }

    public synchronized void setRewardedVideoSlotId(String slotId, String value) {
        put(rewardedVideoSlotIds, slotId, value);
    }

    public synchronized String getRewardedVideoSlotId(String slotId) {
        return rewardedVideoSlotIds.get(slotId);
    }

    private static <T> void put(Map<String, T> map, String slotId, T value) {
        if (value == null) {
            map.remove(slotId);
        } else {
            map.put(slotId, value);
        }
    }
}
