/*
 * One process-wide wrapper over a private SharedPreferences file named "preference_store", opened
 * on the first getInstance call. Reads return the stored value or the given default. Every write
 * uses apply, so later reads see it at once while the disk write happens in the background. The
 * get/put overloads use the same file, so a key written through one name can be read through the
 * other.
 */
package com.baidu.commonproject.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的存取，所有方法共用一个SharedPreferences文件
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public int get(String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException, as
        // SharedPreferences does.
        return preferences.getInt(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
