/*
 * Stand-in for AppsFlyer's conversion listener type: an attribution service, not rebuilt. Only its type is used
 * (AFSdk passes none).
 */
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
