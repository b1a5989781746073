package com.pw.android.texas.holdem.poker;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The messages sent to Unity, as ShadowLog records them under the "Unity" tag. */
public final class UnityMessages {

    private UnityMessages() {
    }

    /** Every message Unity received, in order. */
    public static List<String> all() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The texts Unity received for this Launcher method, in order: each message without "Launcher.method(" and ")". */
    public static List<String> texts(String method) {
        List<String> texts = new ArrayList<>();
        String prefix = "Launcher." + method + "(";
        for (String msg : all()) {
            if (msg.startsWith(prefix)) {
                texts.add(msg.substring(prefix.length(), msg.length() - 1));
            }
        }
        return texts;
    }
}
