/*
 * Stand-in for Audience Network's ad (com.facebook.ads.Ad): an ad service, not rebuilt.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
