/*
 * Launches the app through its launcher intent with a start URI and checks the screen it builds
 * and the settings the URI carries. The @After step resets the intercept URL and the log switch in
 * TexasAndroidManager, which are held statically, so the values this launch sets do not reach
 * other tests.
 */
package com.pw.android.texas.holdem.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pw.android.texas.holdem.poker.common.TexasAndroidManager;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void clearStartUri() {
        TexasAndroidManager.setInterceptUrl("");
        TexasAndroidManager.setOpenLog("false");
    }

    @Test
    public void launcherIntentStartsUnityPlayerWithSplashAndStartHost() throws Exception {
        // The URI's starthost and openlog query parameters are expected to end up as
        // TexasAndroidManager's server URL and log setting.
        Activity activity = AppStart.launch("texaspoker://open?starthost=http://localhost:8080/&openlog=true").get();

        assertTrue(activity instanceof UnityPlayerAARActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        UnityPlayer player = (UnityPlayer) content.getChildAt(0);
        assertSame(activity, UnityPlayer.currentActivity);
        // The splash is looked for as the player's last child, and it must have been drawn from
        // R.drawable.splashview.
        ImageView splash = (ImageView) player.getChildAt(player.getChildCount() - 1);
        assertEquals(R.drawable.splashview, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals("http://localhost:8080/", TexasAndroidManager.getServerUrl());
        assertEquals("true", TexasAndroidManager.getOpenLog());
    }
}
