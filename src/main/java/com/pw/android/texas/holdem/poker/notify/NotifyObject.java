package com.pw.android.texas.holdem.poker.notify;

import android.app.Activity;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One local notification: what it shows, which activity a tap opens, and when it fires.
 * It travels to AlarmReceiver as a String in the alarm intent's KEY_NOTIFY extra.
 */
public class NotifyObject implements Serializable {
    private static final long serialVersionUID = 1L;

    //闹钟id，也用作通知id
    public int type;
    public String key;
    public String title;
    public String subText;
    public String content;
    public String param;
    public String sound;
    //没有times时的触发时间(毫秒)
    public long firstTime;
    //各次触发时间(毫秒)
    public List<Long> times = new ArrayList<>();
    //点击通知打开的Activity
    public Class<? extends Activity> activityClass;

    //对象序列化为字符串
    public static String to(NotifyObject obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        oos.close();
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    //字符串还原为对象
    public static NotifyObject from(String str) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        try {
            return (NotifyObject) ois.readObject();
        } finally {
            ois.close();
        }
    }
}
