/*
 * Stand-in for the sign-in and payment SDK's activity hooks (the object AloneSdk.getActInjector()
 * returns). The SDK takes the application context from the activity's onCreate; it shows no screens
 * of its own, so the other lifecycle calls have nothing to do.
 */
package com.tuyoo.alonesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuyoo.alonesdk.internal.config.Configs;

public class ActInjector {
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Configs.attach(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed(Activity activity) {
    }
}
