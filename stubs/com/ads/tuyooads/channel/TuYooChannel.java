/*
 * Stand-in for the ad-mediation SDK's channel list (com.ads.tuyooads.channel.TuYooChannel): an ad
 * service, not rebuilt. Each channel has its name and records the SDK and adapter versions its
 * adapter reports at init.
 */
package com.ads.tuyooads.channel;

public enum TuYooChannel {
    APPLOVIN("applovin"),
    FACEBOOK("facebook"),
    UNITY("unity");

    private final String channel;
    private String sdkVersion;
    private String adapterVersion;

    TuYooChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setSDKVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSDKVersion() {
        return sdkVersion;
    }

    public void setAdapterVersion(String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }
}
