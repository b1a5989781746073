/*
 * Schedules wake-up broadcasts to AlarmReceiver at a wall-clock time and cancels them, and each
 * alarm is found by the PendingIntent built from its id and action.
 */
package com.pw.android.texas.holdem.poker.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Map;

/**
 * Sets and cancels the alarms that fire into AlarmReceiver. Each alarm is told apart by its
 * request code, the alarm id; key -> id and KEY_MAX_ALARM_ID are kept in the
 * "SHARE_PREFERENCE_NOTIFICATION" preferences that NotificationUtil reads.
 */
public class AlarmTimerUtil {

    /**
     * Set and cancel both build the intent here so that they match: a PendingIntent is found again
     * by the same request code, component and action, while extras are not compared.
     */
    private static Intent alarmIntent(Context context, String action) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        return intent;
    }

    //设置定时闹钟，到时广播action给AlarmReceiver
    public static void setAlarmTimer(Context context, int id, long triggerAtMillis, String action, Map<String, Serializable> params, String key) {
        Intent intent = alarmIntent(context, action);
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // With FLAG_UPDATE_CURRENT, setting the same id and action again replaces the extras and
        // the alarm rather than adding a second one.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This is set, not setExact, so the system may deliver the alarm later than
        // triggerAtMillis.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, sender);

        //记录key对应的闹钟id和最大id
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        // KEY_MAX_ALARM_ID is overwritten with this call's id whatever its size, e.g. setting id 5
        // after id 9 stores 5; commit writes synchronously.
        sharedPreferences.edit().putInt(key, id).putInt("KEY_MAX_ALARM_ID", id).commit();
    }

    //取消id对应的闹钟
    public static void cancelAlarmTimer(Context context, String action, int id) {
        // FLAG_NO_CREATE returns null instead of creating one, so cancelling an id that was never
        // set, or one set with another action, does nothing; the preference entries are left as
        // they are.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, alarmIntent(context, action),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }
}
