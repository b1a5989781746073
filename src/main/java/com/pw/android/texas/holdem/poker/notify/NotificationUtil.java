/*
 * Schedules local notifications as alarms and posts them when the alarms fire. addAlarm serializes
 * a NotifyObject into the alarm extras, one alarm per positive time. AlarmReceiver later hands the
 * parsed object to notifyByAlarmByReceiver, which builds and posts the notification, reports it to
 * the game side and clears the alarm stored under the object's key. All methods share the
 * SHARE_PREFERENCE_NOTIFICATION preferences: KEY_MAX_ALARM_ID holds the alarm id counter, and
 * other entries map a notification key to its alarm id.
 */
package com.pw.android.texas.holdem.poker.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pw.android.texas.holdem.poker.R;
import com.pw.android.texas.holdem.poker.Util.LogUtil;
import com.pw.android.texas.holdem.poker.common.JavaToUnity;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NotificationUtil {
    private final static String TAG = "NotificationUtil";

    /**
     * Event id reported through JavaToUnity.clickNoticeID each time a notification is actually
     * posted.
     */
    private static final String LocalNotifiEventId = "10061";

    /**
     * Returns the last stored alarm id, or 0 when none is stored; addAlarm numbers new alarms
     * starting one above this value.
     */
    public static Integer getMaxAlarmId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("KEY_MAX_ALARM_ID", 0);
    }

    /**
     * Schedules every object in the map in the map's iteration order. The loop stops at the first
     * null value, so objects after it are not scheduled.
     */
    public static void notifyByAlarm(Context context, Map<Integer, NotifyObject> notifys) {
        Set<Integer> keys = notifys.keySet();
        for (Integer key : keys) {
            if (!notifys.containsKey(key)) {
                break;
            }
            NotifyObject notifyObject = notifys.get(key);
            if (notifyObject == null) {
                break;
            }
            addAlarm(context, notifyObject);
        }
    }

    /**
     * Creates one alarm per positive entry in times, or a single alarm at firstTime when times is
     * empty; zero or negative times are skipped without using an id. Each alarm gets the next id,
     * written into notifyObject.type before serializing, so the payload the receiver parses
     * carries its own alarm id, which becomes the notification id. Example: a stored max of 3 and
     * times [t1, 0, t2] give alarm 4 at t1 and alarm 5 at t2, leaving the object with type 5.
     */
    public static void addAlarm(Context context, NotifyObject notifyObject) {
        int maxId = getMaxAlarmId(context);
        if (notifyObject.times.size() <= 0) {
            if (notifyObject.firstTime > 0) {
                maxId++;
                try {
                    notifyObject.type = maxId;
                    Map<String, Serializable> param = new HashMap<>();
                    param.put("KEY_NOTIFY_ID", notifyObject.type);
                    param.put("KEY_NOTIFY", NotifyObject.to(notifyObject));
                    AlarmTimerUtil.setAlarmTimer(context, notifyObject.type, notifyObject.firstTime, "TIMER_ACTION", param, notifyObject.key);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        for (long time : notifyObject.times) {
            if (time > 0) {
                maxId++;
                try {
                    notifyObject.type = maxId;
                    Map<String, Serializable> param = new HashMap<>();
                    param.put("KEY_NOTIFY_ID", notifyObject.type);
                    param.put("KEY_NOTIFY", NotifyObject.to(notifyObject));
                    AlarmTimerUtil.setAlarmTimer(context, notifyObject.type, time, "TIMER_ACTION", param, notifyObject.key);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Entry point for a fired alarm. The object's type, set by addAlarm, is used as the
     * notification id. The current time is passed as the delay, so the positive-delay check in
     * notifyMsg passes.
     */
    public static void notifyByAlarmByReceiver(Context context, NotifyObject notifyObject) {
        if (context == null) {
            return;
        }
        if (notifyObject == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyMsg(context, notifyObject, notifyObject.type, System.currentTimeMillis(), notificationManager);
    }

    private static void notifyMsg(Context context, NotifyObject notifyObject, int id, long notifyDelay, NotificationManager notificationManager) {
        LogUtil.d("notifyMsg", "消息通知:" + notifyObject.content);
        if (context == null) {
            return;
        }
        if (notifyObject == null) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A non-positive delay posts nothing and also skips the alarm cleanup and the game message
        // further down.
        if (notifyDelay <= 0) {
            return;
        }
        // Tapping opens activityClass with the key under startByPush, plus param when it is
        // non-blank, so the launched activity can tell which notification started it.
        Intent launcherIntent = new Intent(context, notifyObject.activityClass);
        if (notifyObject.param != null && notifyObject.param.trim().length() > 0) {
            launcherIntent.putExtra("param", notifyObject.param);
        }
        launcherIntent.putExtra("startByPush", notifyObject.key);

        CharSequence contentText = notifyObject.content;

        // Every call uses request code 1. When activityClass is the same, notifications therefore
        // share one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest
        // notification's key and param.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, launcherIntent,
                //FLAG_CANCEL_CURRENT取消相同的intent ,FLAG_UPDATE_CURRENT 以更新的方式进行创建
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = null;

        String CHANNEL_ONE_ID = "my_channel_01";
        String CHANNEL_ONE_NAME = "notice";
        // Android O and later require a channel. Creating a channel whose id already exists keeps
        // the settings it was first created with, so the sound, lights and vibration set here only
        // take effect on the first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription("just show notice");
            notificationChannel.enableLights(true);
            //设置指示灯颜色
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            //设置提示音
            Uri mySound = Uri.parse(notifyObject.sound);
            notificationChannel.setSound(mySound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            //设置振动周期
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //把通知渠道添加到系统
            notificationManager.createNotificationChannel(notificationChannel);

            int resId = R.mipmap.app_icon;
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ONE_ID);
            builder.setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setContentTitle(notifyObject.title)
                    .setContentText(notifyObject.content)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.pw)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId))
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0) {
                builder.setSubText(notifyObject.subText);
            }
            notification = builder.build();
        } else {
            // Android M through N use the compat builder without a channel, and Jelly Bean through
            // Lollipop MR1 use the framework builder. Below Jelly Bean no notification is built,
            // but the cleanup and game message after this branch still run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final NotificationCompat.Builder notificationBuilderCompat = new NotificationCompat.Builder(context);
                notificationBuilderCompat.setContentTitle(notifyObject.title)
                        .setContentText(contentText)
                        .setSmallIcon(R.drawable.pw)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setWhen(System.currentTimeMillis());
                if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0) {
                    notificationBuilderCompat.setSubText(notifyObject.subText);
                }
                notificationBuilderCompat.setSound(Uri.parse("texas_push-98452304.wav"));
                notification = notificationBuilderCompat.build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                final Notification.Builder notificationBuilder = new Notification.Builder(context);
                notificationBuilder.setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setContentTitle(notifyObject.title)
                        .setContentText(notifyObject.content)
                        .setOngoing(false)
                        .setSmallIcon(R.drawable.pw)
                        .setWhen(System.currentTimeMillis());
                if (notifyObject.subText != null && notifyObject.subText.trim().length() > 0) {
                    notificationBuilder.setSubText(notifyObject.subText);
                }
                notificationBuilder.setSound(Uri.parse("texas_push-98452304.wav"));
                notification = notificationBuilder.build();
            }
        }
        // The notification id is the alarm id, so a later alarm with the same id replaces the
        // shown notification rather than adding another.
        if (notification != null) {
            JavaToUnity.clickNoticeID(LocalNotifiEventId);
            notificationManager.notify(id, notification);
        }
        // The alarm under this key is cleared after posting, whether or not a notification was
        // built. The game object Launcher is then told which key fired.
        clearLocalNotificationByKey(context, notifyObject.key);

        //发送消息
        UnityPlayer.UnitySendMessage("Launcher", "triggerLocalNotice", notifyObject.key);
    }

    /**
     * KEY_MAX_ALARM_ID is removed first so every remaining preference value is treated as an alarm
     * id and cast to Integer. Any exception, including a non-Integer value, ends the method
     * through the catch before the final clear.
     */
    public static void clearAllNotifyMsg(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            SharedPreferences sharedPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
            sharedPreferences.edit().remove("KEY_MAX_ALARM_ID").commit();
            Map<String, ?> allPrefs = sharedPreferences.getAll();
            Collection<?> alarmIds = allPrefs.values();
            for (Iterator iter = alarmIds.iterator(); iter.hasNext(); ) {
                Integer alarmId = (Integer) iter.next();
                AlarmTimerUtil.cancelAlarmTimer(context, "TIMER_ACTION", alarmId);
            }
            sharedPreferences.edit().clear().commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the alarm id stored under key, defaulting to 0 when the key is absent, cancels that
     * alarm and removes the key. AlarmReceiver also calls this to drop an alarm whose notification
     * is suppressed while the game is in the foreground.
     */
    public static void clearLocalNotificationByKey(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        Integer id = sharedPreferences.getInt(key, 0);
        AlarmTimerUtil.cancelAlarmTimer(context, "TIMER_ACTION", id);
        sharedPreferences.edit().remove(key).commit();
    }

}
