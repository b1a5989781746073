/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). There is no engine
 * here: the view is an empty FrameLayout, the lifecycle calls only record the player's state, and
 * UnitySendMessage logs each message as "<object>.<method>(<text>)" under the tag "Unity", so a run
 * or a test can read what the game's scripts were told.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private boolean paused = true;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        addPhoneCallListener();
    }

    /** The engine pauses its audio during a phone call; without an engine there is nothing to listen for. */
    protected void addPhoneCallListener() {
    }

    public static void UnitySendMessage(String gameObject, String method, String text) {
        Log.i("Unity", gameObject + "." + method + "(" + text + ")");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void start() {
    }

    public void stop() {
        paused = true;
    }

    public void destroy() {
        paused = true;
        removeAllViews();
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** The engine takes every input event while it runs; a paused player takes none. */
    public boolean injectEvent(InputEvent event) {
        return !paused;
    }
}
