package com.teltaria.framework.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.system.AppContext;

/**
 * 应用的键值存储 (SharedPreferences "framework_prefs").
 */
public class PrefUtil {

    private static PrefUtil instance;

    private final SharedPreferences prefs;

    private PrefUtil(Context context) {
        prefs = context.getSharedPreferences("framework_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefUtil getInstance() {
        if (instance == null) {
            instance = new PrefUtil(AppContext.getContext());
        }
        return instance;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key was never stored.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
