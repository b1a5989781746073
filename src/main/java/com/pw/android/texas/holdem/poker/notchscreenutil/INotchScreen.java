package com.pw.android.texas.holdem.poker.notchscreenutil;

/**
 * Answers about the screen's notch (display cutout).
 */
public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenManager.NotchScreenInfo notchScreenInfo);
    }
}
