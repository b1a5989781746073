/*
 * Robolectric tests of local pushes, run against a freshly launched game activity. Scheduling
 * through TexasAndroidManager.addLocalPush should create one AlarmManager alarm whose intent holds
 * the push as a string extra, and store the push key in the notification preferences file. Firing
 * that alarm should post a notification only when the activity is in the background, and should
 * remove the key either way. The checks read Robolectric shadows of the alarm and notification
 * managers, the preferences and the Launcher calls listed by UnityMessages.all().
 */
package com.pw.android.texas.holdem.poker.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pw.android.texas.holdem.poker.UnityMessages;
import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;
import com.pw.android.texas.holdem.poker.common.TexasAndroidManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    private ActivityController<UnityPlayerAARActivity> controller;
    private UnityPlayerAARActivity activity;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;
    private SharedPreferences prefs;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(UnityPlayerAARActivity.class).setup();
        // Runs tasks queued on the main looper during activity setup, so they finish before any
        // test reads state.
        ShadowLooper.idleMainLooper();
        activity = controller.get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The file where each scheduled push key is expected to appear, and from which it must be
        // gone once the push fires or is cleared.
        prefs = activity.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        // Drops log lines from setup, so later checks see only what the test itself causes.
        ShadowLog.clear();
    }

    /**
     * Fails the test unless exactly one alarm is scheduled, then returns that alarm.
     */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarms.getScheduledAlarms().get(0);
    }

    @Test
    public void pushFiredInBackgroundIsPostedAndItsTapOpensTheGame() throws Exception {
        // Read before scheduling, so the trigger time can be bounded from below by this value plus
        // the delay.
        long before = System.currentTimeMillis();
        // 40 days: more milliseconds than an int holds
        TexasAndroidManager.addLocalPush(3456000, "Free chips", "daily", "Your bonus is ready", "bonus", "content://sound/push");

        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        // The delay is given in seconds: 3,456,000 s times 1000 is 3,456,000,000 ms, above
        // Integer.MAX_VALUE (2,147,483,647). A product kept in int would wrap and fall outside
        // this range.
        assertTrue(alarm.triggerAtTime >= before + 3456000000L);
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 3456000000L);
        // NotifyObject.from parses the string stored under KEY_NOTIFY in the alarm's saved intent,
        // so the key, text and target activity can be checked.
        NotifyObject payload = NotifyObject.from(shadowOf(alarm.operation).getSavedIntent().getStringExtra("KEY_NOTIFY"));
        assertEquals("bonus", payload.key);
        assertEquals("Your bonus is ready", payload.content);
        assertEquals(UnityPlayerAARActivity.class, payload.activityClass);

        // Pausing and stopping moves the activity to the background, the only case in which a
        // fired push is expected to be shown.
        controller.pause().stop();
        // Sends the alarm's PendingIntent directly, as the alarm would when it fires, and then
        // idles the looper so the queued work runs.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertEquals("Free chips", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bonus is ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing reports the key to the game as Launcher.triggerLocalNotice and removes the key
        // from the preferences.
        assertTrue(UnityMessages.all().contains("Launcher.triggerLocalNotice(bonus)"));
        assertFalse(prefs.contains("bonus"));

        // at target SDK 31+ the platform refuses a PendingIntent without a mutability flag
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        // Cleared so only log lines from the tap onward remain.
        ShadowLog.clear();
        shown.contentIntent.send();
        // The tap should start an activity, and the application shadow records that intent as the
        // next started activity.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnityPlayerAARActivity.class.getName(), tap.getComponent().getClassName());
        // A new activity is launched with the tap intent, which is what should make the game
        // report the clicked notice through Launcher.clickNoticeID.
        Robolectric.buildActivity(UnityPlayerAARActivity.class, tap).setup();
        assertTrue(UnityMessages.all().contains("Launcher.clickNoticeID(bonus)"));
    }

    @Test
    public void pushFiredInForegroundIsDroppedWithItsKey() throws Exception {
        // The activity stays resumed here. The key must be stored as soon as the push is
        // scheduled.
        TexasAndroidManager.addLocalPush(60, "Free chips", "", "Your bonus is ready", "bonus", "content://sound/push");
        assertTrue(prefs.contains("bonus"));

        // When the push fires in the foreground, it posts nothing and sends no trigger message,
        // but it still removes the key.
        onlyAlarm().operation.send();
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(prefs.contains("bonus"));
        assertFalse(UnityMessages.all().contains("Launcher.triggerLocalNotice(bonus)"));
    }

    @Test
    public void clearPushInfoCancelsEveryStoredAlarm() {
        TexasAndroidManager.addLocalPush(60, "a", "", "first", "k1", "content://sound/push");
        TexasAndroidManager.addLocalPush(120, "b", "", "second", "k2", "content://sound/push");
        // each push got its own alarm id, so neither replaced the other
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Both alarms must be cancelled and every stored key removed.
        TexasAndroidManager.clearPushInfo();

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(prefs.getAll().isEmpty());
    }
}
