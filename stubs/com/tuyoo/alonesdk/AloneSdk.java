/*
 * Stand-in for the sign-in and payment SDK's entry point (com.tuyoo.alonesdk.AloneSdk): a sign-in
 * service and a store, not rebuilt. It hands out the one config, the activity injector and the API
 * that the game's Java side calls.
 */
package com.tuyoo.alonesdk;

public class AloneSdk {
    private static final AloneConfig configs = new AloneConfig();
    private static final ActInjector actInjector = new ActInjector();
    private static final AloneApi aloneApi = new AloneApi();

    public static AloneConfig getConfigs() {
        return configs;
    }

    public static ActInjector getActInjector() {
        return actInjector;
    }

    public static AloneApi getAloneApi() {
        return aloneApi;
    }
}
