/*
 * Stand-in for the ad-mediation SDK's adapter host (com.ads.tuyooads.thirdSDK.ThirdSDKManager): an
 * ad service, not rebuilt. It creates the three adapters of com.ads.tuyooads.third, starts them
 * (AudNet and Unity get onActivityCreate first), keeps which of them are ready, and passes
 * rewarded video loads and shows to one of them.
 */
package com.ads.tuyooads.thirdSDK;

import android.app.Activity;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.channel.config.SdkConfig;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.third.Applovin;
import com.ads.tuyooads.third.AudNet;
import com.ads.tuyooads.third.Unity;
import com.ads.tuyooads.utils.SDKLog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class ThirdSDKManager {

    /**
     * How an adapter answers its init.
     */
    public interface HInitListener {
        void onInitializationSuccess(TuYooChannel channel);

        void onInitializationFailed(int errorCode, String msg, TuYooChannel channel);
    }

    private static final ThirdSDKManager instance = new ThirdSDKManager();

    private Applovin applovin;
    private AudNet audNet;
    private Unity unity;
    private final Set<TuYooChannel> ready = EnumSet.noneOf(TuYooChannel.class);

    public static ThirdSDKManager getInstance() {
        return instance;
    }

    /**
     * Starts every adapter afresh; each answer reaches the listener once the ready set is updated.
     */
    public void init(Activity activity, SdkConfig config, final HInitListener listener) {
        ready.clear();
        applovin = new Applovin();
        audNet = new AudNet();
        unity = new Unity();
        audNet.onActivityCreate(activity);
        unity.onActivityCreate(activity);

        ProviderConfig providerConfig = new ProviderConfig(activity, config.getAdid(), config.isDebug());
        HInitListener each = new HInitListener() {
            @Override
            public void onInitializationSuccess(TuYooChannel channel) {
                SDKLog.i("ThirdSDKManager " + channel.getChannel() + " ready, sdk " + channel.getSDKVersion() + ", adapter " + channel.getAdapterVersion());
                ready.add(channel);
                listener.onInitializationSuccess(channel);
            }

            @Override
            public void onInitializationFailed(int errorCode, String msg, TuYooChannel channel) {
                SDKLog.i("ThirdSDKManager " + channel.getChannel() + " init failed: " + errorCode + " " + msg);
                listener.onInitializationFailed(errorCode, msg, channel);
            }
        };
        applovin.init(providerConfig, each);
        audNet.init(providerConfig, each);
        unity.initSdk(providerConfig, each);
    }

    /**
     * The ready channels, in the order of TuYooChannel.
     */
    public List<TuYooChannel> getReadyChannels() {
        return new ArrayList<>(ready);
    }

    public void rewardedVideoLoad(TuYooChannel channel, Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalRewardedVideosListener listener) {
        SDKLog.i("ThirdSDKManager rewardedVideo load " + internalAdConfig.getSlotId() + " on " + channel.getChannel());
        switch (channel) {
            case APPLOVIN:
                applovin.rewardedVideoLoad(activity, config, internalAdConfig, listener);
                break;
            case FACEBOOK:
                audNet.rewardedVideoLoad(activity, config, internalAdConfig, listener);
                break;
            case UNITY:
                unity.rewardedVideoLoad(activity, config, internalAdConfig, listener);
                break;
        }
    }

    public void rewardedVideoShow(TuYooChannel channel) {
        SDKLog.i("ThirdSDKManager rewardedVideo show on " + channel.getChannel());
        switch (channel) {
            case APPLOVIN:
                applovin.rewardedVideoShow();
                break;
            case FACEBOOK:
                audNet.rewardedVideoShow();
                break;
            case UNITY:
                unity.rewardedVideoShow();
                break;
        }
    }
}
