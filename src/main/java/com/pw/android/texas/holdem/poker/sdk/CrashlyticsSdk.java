package com.pw.android.texas.holdem.poker.sdk;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reports errors from the Unity side to Crashlytics as non-fatal exceptions.
 */
public class CrashlyticsSdk {
    // One line of a Unity stack trace: "Namespace.Class:Method (args) (at Assets/File.cs:12)"; the "(at ...)" part
    // is optional and Class.Method also occurs.
    private static final Pattern UNITY_FRAME =
            Pattern.compile("(.+?)[.:]([^.:(\\s]+) ?\\(.*?\\)(?: \\(at (.+):(\\d+)\\))?");

    /** An error thrown in Unity: toString gives its Unity name and reason, its frames are the Unity stack trace. */
    static class UnityException extends Exception {
        private final String name;

        UnityException(String name, String reason) {
            super(reason);
            this.name = name;
        }

        @Override
        public String toString() {
            return name + ": " + getMessage();
        }
    }

    public static void ReportUnityException(String name, String reason, String stackTrace, Map<String, String> customData) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (customData != null) {
            for (Map.Entry<String, String> entry : customData.entrySet()) {
                crashlytics.setCustomKey(entry.getKey(), entry.getValue());
            }
        }
        UnityException exception = new UnityException(name, reason);
        exception.setStackTrace(frames(stackTrace));
        crashlytics.recordException(exception);
    }

    public static void ReportUnityException(String msg) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
    }

    // One frame per non-empty line; a line in another form keeps its whole text as the class.
    private static StackTraceElement[] frames(String stackTrace) {
        List<StackTraceElement> frames = new ArrayList<>();
        for (String line : stackTrace.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            Matcher m = UNITY_FRAME.matcher(line);
            if (m.matches()) {
                int lineNumber = m.group(4) == null ? -1 : Integer.parseInt(m.group(4));
                frames.add(new StackTraceElement(m.group(1), m.group(2), m.group(3), lineNumber));
            } else {
                frames.add(new StackTraceElement(line, "", null, -1));
            }
        }
        return frames.toArray(new StackTraceElement[0]);
    }
}
