/*
 * Typed getters and setters over one private SharedPreferences file, fetched again on every call
 * so any Context works.
 */
package com.google.rope;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one SharedPreferences file.
 */
public class PrefUtil {
    private static final String PREF_NAME = "rope_pref";

    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key must be read with the type it was written with; int, boolean and long share one key
     * space, and SharedPreferences throws ClassCastException on a mismatch.
     */
    public static int getValue(Context context, String key, int defValue) {
        return pref(context).getInt(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return pref(context).getBoolean(key, defValue);
    }

    public static long getValue(Context context, String key, long defValue) {
        return pref(context).getLong(key, defValue);
    }

    public static void saveValue(Context context, String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getValue already sees the new value.
        pref(context).edit().putInt(key, value).apply();
    }

    public static void saveValue(Context context, String key, boolean value) {
        pref(context).edit().putBoolean(key, value).apply();
    }

    public static void saveValue(Context context, String key, long value) {
        pref(context).edit().putLong(key, value).apply();
    }
}
