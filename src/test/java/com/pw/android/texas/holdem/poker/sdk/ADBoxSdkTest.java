/*
 * Robolectric test of the rewarded video flow through ADBoxSdk. After the activity is set up and
 * initAdbox runs, nothing is loaded. Setting the user id starts a load, and showing the loaded
 * video must then report videoSuccess before videoClose, with no videoNotComplete.
 */
package com.pw.android.texas.holdem.poker.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pw.android.texas.holdem.poker.UnityMessages;
import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADBoxSdkTest {

    @Test
    public void userIdLoadsRewardedVideoThatPlaysToSuccessAndClose() {
        Robolectric.buildActivity(UnityPlayerAARActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ADBoxSdk.initAdbox("adid-1", "rewardedVideo:146", "https://adbox.example", "client-1", "game-1", "cid-1", false, "project-1");
        ShadowLooper.idleMainLooper();

        // Nothing loads before the user id is set, so a show has nothing to play.
        assertFalse(ADBoxSdk.showRewardVedio());
        assertFalse(ADBoxSdk.hasRewardVideo());

        // Clears the log first, so earlier lines stay out of the checks below.
        ShadowLog.clear();
        ADBoxSdk.setUserID("user-1");
        ShadowLooper.idleMainLooper();
        assertTrue(ADBoxSdk.hasRewardVideo());
        // The result is an exact list: load success first, then the eCPM report for provider
        // applovin at 0.0.
        assertEquals(Arrays.asList("Launcher.videoLoadSuccess()", "Launcher.setVideoEcpm(applovin:0.0:)"), UnityMessages.all());

        ShadowLog.clear();
        assertTrue(ADBoxSdk.showRewardVedio());
        ShadowLooper.idleMainLooper();
        List<String> messages = UnityMessages.all();
        // Success must be present and come before close. The full list is printed if this fails.
        assertTrue(messages.toString(), messages.indexOf("Launcher.videoSuccess()") >= 0
                && messages.indexOf("Launcher.videoSuccess()") < messages.indexOf("Launcher.videoClose()"));
        assertFalse(messages.contains("Launcher.videoNotComplete()"));
    }
}
