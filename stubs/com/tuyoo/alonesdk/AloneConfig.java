/*
 * Stand-in for the sign-in and payment SDK's config (com.tuyoo.alonesdk.AloneConfig): it keeps the
 * server the SDK talks to and its log switches.
 */
package com.tuyoo.alonesdk;

public class AloneConfig {
    private String server = "";
    private boolean logEnable;

    public void setServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    /** The server changed while the game runs; later calls go to the new one. */
    public void updateServer(String server) {
        this.server = server;
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    /** The SDK's analytics log; there is no analytics here. */
    public void setBiLogEnable(boolean enable) {
    }

    boolean isLogEnable() {
        return logEnable;
    }
}
