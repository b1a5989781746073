/*
 * Stand-in for Audience Network's banner sizes (com.facebook.ads.AdSize): an ad service, not
 * rebuilt. Only the 50-high banner is used.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
