/*
 * Stand-in for the ad-mediation SDK's init settings (com.ads.tuyooads.channel.config.SdkConfig): an
 * ad service, not rebuilt. It keeps what the game sets; the ad id serves as every network's app id.
 */
package com.ads.tuyooads.channel.config;

public class SdkConfig {
    public enum GAUrl {
        INTERNATIONAL
    }

    private final String adid;
    private final String adboxServerUrl;
    private final String clientId;
    private final String gameId;
    private final String projectId;
    private final String cloudId;
    private final String biServerUrl;
    private final GAUrl gaUrl;
    private final boolean debug;

    private SdkConfig(Builder b) {
        adid = b.adid;
        adboxServerUrl = b.adboxServerUrl;
        clientId = b.clientId;
        gameId = b.gameId;
        projectId = b.projectId;
        cloudId = b.cloudId;
        biServerUrl = b.biServerUrl;
        gaUrl = b.gaUrl;
        debug = b.debug;
    }

    public String getAdid() {
        return adid;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        return "adid=" + adid + ", server=" + adboxServerUrl + ", client=" + clientId + ", game=" + gameId
                + ", project=" + projectId + ", cloud=" + cloudId + ", bi=" + biServerUrl + ", ga=" + gaUrl + ", debug=" + debug;
    }

    public static class Builder {
        private String adid;
        private String adboxServerUrl;
        private String clientId;
        private String gameId;
        private String projectId;
        private String cloudId;
        private String biServerUrl;
        private GAUrl gaUrl;
        private boolean debug;

        public Builder withAdid(String adid) {
            this.adid = adid;
            return this;
        }

        public Builder withAdboxServerUrl(String adboxServerUrl) {
            this.adboxServerUrl = adboxServerUrl;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder withProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder withCloudId(String cloudId) {
            this.cloudId = cloudId;
            return this;
        }

        public Builder withBiServerUrl(String biServerUrl) {
            this.biServerUrl = biServerUrl;
            return this;
        }

        public Builder withGAServerUrl(GAUrl gaUrl) {
            this.gaUrl = gaUrl;
            return this;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
