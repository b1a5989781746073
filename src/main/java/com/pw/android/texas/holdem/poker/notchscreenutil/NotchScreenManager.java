/*
 * Lets the window draw into the display cutout and reports where the cutout lies, using only the
 * platform API; below Android 9 nothing is changed and the callback reports no notch.
 */
package com.pw.android.texas.holdem.poker.notchscreenutil;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Notch (display cutout) handling through the platform API, available from Android 9 (API 28).
 */
public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    /**
     * The defaults mean no notch: hasNotch false and an empty rect list.
     */
    public static class NotchScreenInfo {
        public boolean hasNotch = false;
        public List<Rect> notchRects = new ArrayList<>();
    }

    public static NotchScreenManager getInstance() {
        return instance;
    }

    //允许窗口绘制到刘海区域
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // SHORT_EDGES lets content extend into the cutout on the short edges of the screen, in
            // either orientation.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    //窗口附加后才能取到刘海信息，所以post到decorView
    public void getNotchInfo(Activity activity, final INotchScreen.NotchScreenCallback callback) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                NotchScreenInfo info = new NotchScreenInfo();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    // Insets are null while the view is not attached, and the cutout is null on a
                    // screen without one; both leave info at its no-notch defaults.
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout != null) {
                        info.notchRects.addAll(cutout.getBoundingRects());
                        // hasNotch is true only when at least one bounding rect came back.
                        info.hasNotch = !info.notchRects.isEmpty();
                    }
                }
                // Called on the UI thread in every case, older Android versions included, so the
                // caller always gets an answer.
                callback.onResult(info);
            }
        });
    }
}
