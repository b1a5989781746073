/*
 * Tracks whether any of the app's activities is visible by counting lifecycle starts and stops,
 * and exposes the Application object statically once onCreate has run.
 */
package com.pw.android.texas.holdem.poker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TexasApplication extends Application {
    /**
     * Null until onCreate sets it, so getInstance must not be relied on before the Application is
     * created.
     */
    private static TexasApplication instance;
    // 已启动(onStart)而未停止(onStop)的Activity数量
    private int startedActivities = 0;

    public static TexasApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
                // Moving from one activity to another keeps the count above zero: the new one
                // starts (2) before the old one stops (back to 1).
                startedActivities++;
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    //游戏是否在前台
    public boolean isRunForeground() {
        return startedActivities > 0;
    }
}
