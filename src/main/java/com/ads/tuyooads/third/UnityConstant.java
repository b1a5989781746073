/*
 * Holds the Unity SDK and adapter version strings that normal_initSdk records on the channel.
 */
package com.ads.tuyooads.third;

class UnityConstant {



    private UnityConstant() {
    }

    /**
     * Unity version
     */
    static final String SDK_VERSION = "4.7.1";

    /**
     * Unity adapter version
     */
    static final String ADAPTER_VERSION = "1.8.2.2";

}
