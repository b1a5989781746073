/*
 * Stand-in for the ad-mediation SDK's random fault test (com.ads.tuyooads.utils.ADBoxRandomTest):
 * an ad service, not rebuilt. Nothing here turns the random test on, so every call goes the
 * normal way.
 */
package com.ads.tuyooads.utils;

public class ADBoxRandomTest {

    public interface ADBoxRandomTestListener {
        void onNormal();

        void onError();

        void onTimeout();
    }

    public static void randomTest(ADBoxRandomTestListener listener) {
        listener.onNormal();
    }
}
