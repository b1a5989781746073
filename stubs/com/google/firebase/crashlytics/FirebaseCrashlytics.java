/*
 * Stand-in for Firebase Crashlytics: a Google service, not rebuilt. It keeps the custom keys and logs each
 * recorded exception with them under the tag "FirebaseCrashlytics" (the log entry carries the Throwable).
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new TreeMap<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException keys=" + customKeys, throwable);
    }
}
