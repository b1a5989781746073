/*
 * Stand-in for Audience Network's settings (com.facebook.ads.AdSettings): an ad service, not
 * rebuilt. It keeps the test devices, test mode and data processing options it is given.
 */
package com.facebook.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();
    private static boolean testMode;
    private static String dataProcessingOptions = "";

    private AdSettings() {
    }

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = Arrays.toString(options) + " " + country + "/" + state;
        Log.i("AudienceNetwork", "data processing " + dataProcessingOptions + ", test mode " + testMode
                + ", test devices " + testDevices);
    }
}
