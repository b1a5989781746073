/*
 * Checks the reporting and Facebook paths of TexasAndroidManager by reading what ShadowLog
 * recorded under each library's tag: AppsFlyer, FirebaseAnalytics, FirebaseCrashlytics and FBSdk.
 * setUp saves the log switch, turns it on and starts UnityPlayerAARActivity. @After puts the saved
 * value back so the switch does not leak into other tests.
 */
package com.pw.android.texas.holdem.poker.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsFacebookTest {
    private UnityPlayerAARActivity activity;
    private String openLog;

    @Before
    public void launch() {
        openLog = TexasAndroidManager.getOpenLog();
        TexasAndroidManager.setOpenLog("true");
        activity = Robolectric.buildActivity(UnityPlayerAARActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void restoreLog() {
        TexasAndroidManager.setOpenLog(openLog);
    }

    /**
     * The items are copied into a new list, so the filtering works on a snapshot of what was
     * logged so far.
     */
    private static List<ShadowLog.LogItem> logs(String tag) {
        return new ArrayList<>(ShadowLog.getLogsForTag(tag));
    }

    @Test
    public void launchStartsAppsFlyerAndLogsNoPredictionTheDefaultsLeaveFalse() {
        // The launch must start AppsFlyer exactly once and log nothing to Firebase Analytics.
        assertEquals(1, logs("AppsFlyer").stream().filter(l -> l.msg.startsWith("start ")).count());
        assertTrue(logs("FirebaseAnalytics").isEmpty());

        // A denied and then a granted answer to request code 100 are fed in; together they must
        // add exactly one more AppsFlyer start, for two in all.
        activity.onRequestPermissionsResult(100, new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(100, new String[]{"p"}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(2, logs("AppsFlyer").stream().filter(l -> l.msg.startsWith("start ")).count());
    }

    @Test
    public void traceFirebaseEventLogsWithUsdAndDropsAnEmptyName() {
        TexasAndroidManager.traceFirebaseEvent("purchase", "9.99");
        // An empty event name is expected to be dropped, so only the purchase event is logged,
        // with its value and a USD currency.
        TexasAndroidManager.traceFirebaseEvent("", "9.99");

        List<ShadowLog.LogItem> events = logs("FirebaseAnalytics");
        assertEquals(1, events.size());
        assertEquals("logEvent purchase {currency=USD, eventValue=9.99}", events.get(0).msg);
    }

    @Test
    public void buglyErrorMsgRecordsTheUnityErrorOrTheRawMessage() {
        // The Unity error JSON carries a name, a reason, a version and a two-line stack trace; the
        // record must prefix the version to the exception name, keep the version as a custom key
        // and turn each trace line into a frame.
        TexasAndroidManager.onUnityMsg("bugly_error_msg", "{\"errName\":\"NullReferenceException\","
                + "\"errReason\":\"Object reference not set\",\"version\":\"3.193_\","
                + "\"stackTrace\":\"GameCtrl.Update () (at Assets/Scripts/GameCtrl.cs:42)\\nUnityEngine.Debug:Log (object)\\n\"}");
        String raw = "{\"errName\":\"IndexOutOfRangeException\"}";
        TexasAndroidManager.onUnityMsg("bugly_error_msg", raw);

        List<ShadowLog.LogItem> records = logs("FirebaseCrashlytics");
        assertEquals(2, records.size());
        assertEquals("recordException keys={version=3.193_}", records.get(0).msg);
        Throwable unity = records.get(0).throwable;
        assertEquals("3.193_NullReferenceException: Object reference not set", unity.toString());
        StackTraceElement[] frames = unity.getStackTrace();
        // The trace ends in a newline, and that trailing newline must add no third frame.
        assertEquals(2, frames.length);
        assertEquals(new StackTraceElement("GameCtrl", "Update", "Assets/Scripts/GameCtrl.cs", 42), frames[0]);
        // A line without "(at file:line)" still gives a class and a method, but no file name and
        // line -1.
        assertEquals(new StackTraceElement("UnityEngine.Debug", "Log", null, -1), frames[1]);
        // JSON that has only errName, with no reason, version or trace, is recorded as an
        // exception whose message is the raw text.
        assertEquals(raw, records.get(1).throwable.getMessage());
    }

    @Test
    public void facebookShareGoesToTheFacebookAppAndOnlyItsResultReachesTheCallback() {
        TexasAndroidManager.facebookShareHttpUrl("Free chips", "https://example.com/chips", "https://example.com/c.png");

        // The share must be started for a result in the Facebook app's package, with the shared
        // link as the "link" extra.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.katana", started.intent.getPackage());
        assertEquals("https://example.com/chips", started.intent.getStringExtra("link"));

        // A result for the unrelated request code 1 must not reach the share callback, so FBSdk
        // stays silent.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(logs("FBSdk").isEmpty());
        // receiveResult answers the intent that was actually started, so its request code matches
        // and the postId reaches the callback's log line.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("postId", "p1"));

        List<ShadowLog.LogItem> results = logs("FBSdk");
        assertEquals(1, results.size());
        assertEquals("share onSuccess, postId:p1", results.get(0).msg);
    }
}
