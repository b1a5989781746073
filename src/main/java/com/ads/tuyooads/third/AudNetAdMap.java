/*
 * Keeps one process-wide store of Audience Network state: the init settings, the Facebook bidder
 * token, and maps keyed by slot id for bid tokens, loaded ads and the playing slot. The per-slot
 * accessors lock on the single instance, so no thread sees a map mid-update. The bidder token is
 * published instead through a volatile field written by a background thread. Loaded ads stay here
 * until a destroy call removes them and calls their destroy, and destroyAllAd runs the four
 * type-wide destroys one after another, each under its own lock.
 */
package com.ads.tuyooads.third;

import android.content.Context;
import android.text.TextUtils;

import com.ads.tuyooads.utils.SDKLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Audience Network 广告表: the app id and test mode given at init, the Facebook bid token, and per
 * slot and per ad type the bid token from the latest bid and the ads loaded. The destroy calls
 * destroy the ads and forget them; bid tokens stay until replaced. It also records which
 * interstitial and rewarded video slot is playing, so a bid for that slot can be refused.
 */
public class AudNetAdMap {
    /**
     * Created eagerly when the class loads, so getInstance needs no lock and always returns this
     * same object.
     */
    private static final AudNetAdMap instance = new AudNetAdMap();

    private String appId;
    private boolean testMode;
    /**
     * Empty until doBidTokenTask's background fetch has finished.
     */
    private volatile String facebookBidToken = "";

    /**
     * Bid tokens per slot id, one map per ad type; a null token is stored as a value, and the
     * isXBidTokenEmpty checks then report it as empty.
     */
    private final Map<String, String> bannerBidTokens = new HashMap<>();
    private final Map<String, String> interstitialBidTokens = new HashMap<>();
    private final Map<String, String> rewardedVideoBidTokens = new HashMap<>();
    private final Map<String, String> nativeFeedBidTokens = new HashMap<>();

    /**
     * Loaded ads per slot id; putting a new ad for a slot that already has one drops the old entry
     * without calling its destroy.
     */
    private final Map<String, AdView> bannerAds = new HashMap<>();
    private final Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    private final Map<String, RewardedVideoAd> rewardedVideoAds = new HashMap<>();
    private final Map<String, NativeAd> nativeFeedAds = new HashMap<>();

    /**
     * Slot ids now showing, one per ad type; null means none, and setting null clears it.
     */
    private String interstitialPlayingSlotId;
    private String rewardedVideoPlayingSlotId;

    private AudNetAdMap() {
    }

    public static AudNetAdMap getInstance() {
        return instance;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean getTestMode() {
        return testMode;
    }

    /**
     * Fetches the bidder token off the main thread, since the provider may block.
     */
    public void doBidTokenTask(final Context context) {
        new Thread() {
            public void run() {
                // Runs on the new thread; each call of doBidTokenTask starts its own thread, and
                // whichever finishes last sets the token.
                String token = BidderTokenProvider.getBidderToken(context);
                SDKLog.i("Third SDK facebook facebookBidToken ready: " + token);
                // A null token is stored as the empty string, so getFacebookBidToken never returns
                // null; the field is volatile, so callers on other threads see this write.
                facebookBidToken = token == null ? "" : token;
            }
        }.start();
    }

    public String getFacebookBidToken() {
        return facebookBidToken;
    }

    // ------------------------------ bid tokens ------------------------------

    public synchronized void setBannerBidToken(String slotId, String bidToken) {
        bannerBidTokens.put(slotId, bidToken);
    }

    public synchronized String getBannerBidToken(String slotId) {
        return bannerBidTokens.get(slotId);
    }

    /**
     * Takes the lock through getBannerBidToken; a slot never set, or set to null or an empty
     * string, counts as empty, and the three checks below follow the same rule.
     */
    public boolean isBannerBidTokenEmpty(String slotId) {
        return TextUtils.isEmpty(getBannerBidToken(slotId));
    }

    public synchronized void setInterstitialBidToken(String slotId, String bidToken) {
        interstitialBidTokens.put(slotId, bidToken);
    }

    public synchronized String getInterstitialBidToken(String slotId) {
        return interstitialBidTokens.get(slotId);
    }

    public boolean isInterstitialBidTokenEmpty(String slotId) {
        return TextUtils.isEmpty(getInterstitialBidToken(slotId));
    }

    public synchronized void setRewardedVideoBidToken(String slotId, String bidToken) {
        rewardedVideoBidTokens.put(slotId, bidToken);
    }

    public synchronized String getRewardedVideoBidToken(String slotId) {
        return rewardedVideoBidTokens.get(slotId);
    }

    public boolean isRewardedVideoBidTokenEmpty(String slotId) {
        return TextUtils.isEmpty(getRewardedVideoBidToken(slotId));
    }

    public synchronized void setNativeFeedBidToken(String slotId, String bidToken) {
        nativeFeedBidTokens.put(slotId, bidToken);
    }

    public synchronized String getNativeFeedBidToken(String slotId) {
        return nativeFeedBidTokens.get(slotId);
    }

    public boolean isNativeFeedBidTokenEmpty(String slotId) {
        return TextUtils.isEmpty(getNativeFeedBidToken(slotId));
    }

    // ------------------------------ ads ------------------------------

    public synchronized void setBannerAd(String slotId, AdView adView) {
        bannerAds.put(slotId, adView);
    }

    public synchronized void setInterstitialAd(String slotId, InterstitialAd interstitialAd) {
        interstitialAds.put(slotId, interstitialAd);
    }

    public synchronized void setRewardedVideoAd(String slotId, RewardedVideoAd rewardedVideoAd) {
        rewardedVideoAds.put(slotId, rewardedVideoAd);
    }

    public synchronized void setNativeFeedAd(String slotId, NativeAd nativeAd) {
        nativeFeedAds.put(slotId, nativeAd);
    }

    /**
     * Removing before destroying makes a slot with no ad a no-op: remove returns null and destroy
     * ignores it.
     */
    public synchronized void destroyInterstitialAd(String slotId) {
        destroy(interstitialAds.remove(slotId));
    }

    public synchronized void destroyRewardedVideoAd(String slotId) {
        destroy(rewardedVideoAds.remove(slotId));
    }

    /**
     * Banners and native feeds have no per-slot destroy, so they are only freed all at once here.
     */
    public synchronized void destroyAllBannerAd() {
        destroyAll(bannerAds);
    }

    public synchronized void destroyAllInterstitialAd() {
        destroyAll(interstitialAds);
    }

    public synchronized void destroyAllRewardedVideoAd() {
        destroyAll(rewardedVideoAds);
    }

    public synchronized void destroyAllNativeFeed() {
        destroyAll(nativeFeedAds);
    }

    private static void destroy(Ad ad) {
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Destroys every ad in the map and then empties it, so a later call on the same type finds
     * nothing left to destroy a second time.
     */
    private static void destroyAll(Map<String, ? extends Ad> ads) {
        for (Ad ad : ads.values()) {
            ad.destroy();
        }
        ads.clear();
    }

    /**
     * Not synchronized itself: each of the four calls takes the lock on its own, so another thread
     * may run between them, e.g. storing a new banner after the banner step has finished.
     */
    public void destroyAllAd() {
        destroyAllBannerAd();
        destroyAllInterstitialAd();
        destroyAllRewardedVideoAd();
        destroyAllNativeFeed();
    }

    // ------------------------------ playing slot ------------------------------

    public synchronized void setInterstitialPlayingSlotId(String slotId) {
        interstitialPlayingSlotId = slotId;
    }

    /**
     * A null slot id is never playing, even when no slot is recorded: with
     * interstitialPlayingSlotId null, isInterstitialPlaying(null) is false rather than a null
     * match.
     */
    public synchronized boolean isInterstitialPlaying(String slotId) {
        return slotId != null && slotId.equals(interstitialPlayingSlotId);
    }

    public synchronized void setRewardedVideoPlayingSlotId(String slotId) {
        rewardedVideoPlayingSlotId = slotId;
    }

    /**
     * Same rule as isInterstitialPlaying, checked against the rewarded video slot.
     */
    public synchronized boolean isRewardedVideoPlaying(String slotId) {
        return slotId != null && slotId.equals(rewardedVideoPlayingSlotId);
    }
}
