/*
 * Stand-in for the sign-in and payment SDK's internal configs (com.tuyoo.alonesdk.internal.config.Configs):
 * it holds the application context and answers this device's id.
 */
package com.tuyoo.alonesdk.internal.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class Configs {
    public static final String PREFS = "alone_sdk";

    private static Context context;
    private static final Device device = new Device();

    public static void attach(Context c) {
        context = c.getApplicationContext();
    }

    public static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Device device() {
        return device;
    }

    public static class Device {
        /** ANDROID_ID; on a device without one, an id made once and kept. */
        public String getOriginalDeviceId() {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                id = prefs().getString("device_id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs().edit().putString("device_id", id).apply();
                }
            }
            return id;
        }
    }
}
