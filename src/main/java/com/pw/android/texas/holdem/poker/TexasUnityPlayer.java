/*
 * Subclass of UnityPlayer that skips registering the phone-call listener on Android 12 (API 31,
 * VERSION_CODES.S) and newer, and keeps the parent's registration on older releases.
 */
package com.pw.android.texas.holdem.poker;

import android.content.Context;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class TexasUnityPlayer extends UnityPlayer {

    public TexasUnityPlayer(Context baseContext) {
        super(baseContext);
    }

    protected void addPhoneCallListener() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }

        super.addPhoneCallListener();

    }

}
