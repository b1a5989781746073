/*
 * Stand-in for the ad-mediation SDK's per-adapter load request (com.ads.tuyooads.channel.config.InternalAdConfig):
 * an ad service, not rebuilt. It names the network's slot id to load.
 */
package com.ads.tuyooads.channel.config;

public class InternalAdConfig {
    private final String slotId;

    public InternalAdConfig(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
