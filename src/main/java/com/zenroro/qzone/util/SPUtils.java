/*
 * Thin wrapper over private SharedPreferences files named by the caller, such as "_User" or
 * "_Config". put picks the typed setter from the value's class, and get picks the typed getter
 * from the default's class. Every write goes through apply, so it shows in memory at once and
 * reaches disk later.
 */
package com.zenroro.qzone.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    /** 接口主机地址，由FlashActivity设置 */
    public static String BASE_URL = "";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, name).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Double included, is stored as its toString text and must later be
            // read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String name, String key, Object defaultValue) {
        SharedPreferences sp = sp(context, name);
        // The default alone decides the getter, so it must match the type the key was put with;
        // reading a String key with an Integer default throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String name, String key) {
        sp(context, name).edit().remove(key).apply();
    }

    public static void clear(Context context, String name) {
        sp(context, name).edit().clear().apply();
    }
}
