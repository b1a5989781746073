/*
 * Stand-in for the game SDK's utilities (com.tuyoo.gamesdk.util.Util): setLanguage keeps the language
 * chosen for a part of the SDK in the app's preferences.
 */
package com.tuyoo.gamesdk.util;

import android.content.Context;

import com.tuyoo.alonesdk.internal.config.Configs;

public class Util {
    public static void setLanguage(Context context, String part, String language) {
        context.getSharedPreferences(Configs.PREFS, Context.MODE_PRIVATE)
                .edit().putString("language_" + part, language).apply();
    }
}
