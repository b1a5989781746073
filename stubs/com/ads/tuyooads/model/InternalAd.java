/*
 * Stand-in for the ad-mediation SDK's internal ad record (com.ads.tuyooads.model.InternalAd): an ad
 * service, not rebuilt. An adapter names with it the slot, channel and network of each event.
 */
package com.ads.tuyooads.model;

import com.ads.tuyooads.channel.TuYooChannel;

public class InternalAd {
    private final String slotId;
    private final TuYooChannel channel;
    private final String networkName;

    private InternalAd(Builder builder) {
        slotId = builder.slotId;
        channel = builder.channel;
        networkName = builder.networkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public TuYooChannel getChannel() {
        return channel;
    }

    public String getNetworkName() {
        return networkName;
    }

    public static class Builder {
        private String slotId;
        private TuYooChannel channel;
        private String networkName;

        public Builder withSoltId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withChannel(TuYooChannel channel) {
            this.channel = channel;
            return this;
        }

        public Builder withNetworkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        public InternalAd build() {
            return new InternalAd(this);
        }
    }
}
