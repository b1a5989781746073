/*
 * Stand-in for the AppLovin SDK's banner display error codes
 * (com.applovin.adview.AppLovinAdViewDisplayErrorCode): an ad service, not rebuilt.
 */
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
}
