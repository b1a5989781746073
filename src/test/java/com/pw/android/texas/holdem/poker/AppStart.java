package com.pw.android.texas.holdem.poker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: the host (Robolectric) launches the manifest's launcher activity, with the start URI given as
 * -Dstart.uri=..., and the log (with every message sent to Unity) is printed. Not part of the test run (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static ActivityController<? extends Activity> launch(String startUri) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (startUri != null && !startUri.isEmpty()) {
            intent.setData(Uri.parse(startUri));
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        launch(System.getProperty("start.uri", "")).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
