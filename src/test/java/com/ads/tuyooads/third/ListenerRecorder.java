package com.ads.tuyooads.third;

import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Makes listeners that write each call into events as its name without "onInternal", then any code and view class. */
final class ListenerRecorder {
    final List<String> events = new ArrayList<>();
    /** The last view passed to a listener, if any. */
    View lastView;

    <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder(method.getName().replace("onInternal", ""));
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Integer) event.append(' ').append(arg);
                if (arg instanceof View) {
                    lastView = (View) arg;
                    event.append(' ').append(arg.getClass().getSimpleName());
                }
            }
            events.add(event.toString());
            return null;
        }));
    }
}
