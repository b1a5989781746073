/*
 * Turns a fired TIMER_ACTION alarm back into a notification. The JSON NotifyObject in the
 * KEY_NOTIFY extra is parsed and handed to NotificationUtil to post. While the game is in the
 * foreground, it instead only clears the alarm stored under the object's key.
 */
package com.pw.android.texas.holdem.poker.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pw.android.texas.holdem.poker.TexasApplication;
import com.pw.android.texas.holdem.poker.Util.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("AlarmReceiver", "onReceive");
        String action = intent.getAction();
        // Other actions are ignored. Parse or posting failures are caught and only printed, so a
        // bad payload drops just that one notification.
        if ("TIMER_ACTION".equals(action)) {
            String json = intent.getStringExtra("KEY_NOTIFY");
            try {
                NotifyObject notifyObject = NotifyObject.from(json);
                if (notifyObject != null) {
                    LogUtil.d("AlarmReceiver", "obj.type:" + notifyObject.type);
                    if (TexasApplication.getInstance().isRunForeground()) {
                        //正在游戏中不推送
                        LogUtil.d("AlarmReceiver", "游戏中不推送");
                        NotificationUtil.clearLocalNotificationByKey(context, notifyObject.key);
                        return;
                    }
                    NotificationUtil.notifyByAlarmByReceiver(context, notifyObject);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
