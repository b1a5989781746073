/*
 * Stand-in for Firebase Analytics: a Google service, not rebuilt. logEvent logs the event and its parameters
 * under the tag "FirebaseAnalytics" as "logEvent <name> {key=value, ...}" (keys sorted).
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        FirebaseApp.initializeApp(context);
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + values);
    }
}
