/*
 * Stand-in for the ad-mediation SDK's init result for the game (com.ads.tuyooads.listener.InitListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

public interface InitListener {
    void onInitializationSuccess();

    void onInitializationFailed();

    void onSplashChannelInitializationSuccess();

    void onSplashChannelInitializationFailed();
}
