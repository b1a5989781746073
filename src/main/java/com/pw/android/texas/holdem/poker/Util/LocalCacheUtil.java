/*
 * Stores and reads strings, ints and booleans in one private SharedPreferences file named by
 * LOCAL_CACHE_KEY, using a Context saved by init; each accessor dereferences that Context, so init
 * must run first.
 */
package com.pw.android.texas.holdem.poker.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class LocalCacheUtil {

    private static  String LOCAL_CACHE_KEY ="LOCAL_CACHE_KEY";

    private  static Context context;

    public static void init(Activity activity){
        // The activity itself is kept in a static field for as long as the class stays loaded.
        context = activity;
    }


    public static void setString(String key,String value){
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_CACHE_KEY,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key,value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        edit.apply();
    }

    public static String getString(String key,String defaultVal){
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_CACHE_KEY,Context.MODE_PRIVATE);
        return preferences.getString(key,defaultVal);
    }

    public static void setInt(String key,int value){
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_CACHE_KEY,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key,value);
        edit.apply();
    }

    public static int getInt(String key,int defaultVal){
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_CACHE_KEY,Context.MODE_PRIVATE);
        return preferences.getInt(key,defaultVal);
    }

    public static void setBool(String key,boolean value){
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_CACHE_KEY,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key,value);
        edit.apply();
    }

    /**
     * Despite the getInt name, this overload reads a boolean stored by setBool.
     */
    public static boolean getInt(String key,boolean defaultVal){
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_CACHE_KEY,Context.MODE_PRIVATE);
        return preferences.getBoolean(key,defaultVal);
    }
}
