package com.teltaria.framework.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.system.AppContext;

/**
 * Small key-value settings of the modules, kept in their own preferences file.
 */
public class PrefUtil {
    private static PrefUtil instance;

    private final SharedPreferences prefs;

    private PrefUtil() {
        prefs = AppContext.getContext().getSharedPreferences("PrefUtil", Context.MODE_PRIVATE);
    }

    public static synchronized PrefUtil getInstance() {
        if (instance == null) {
            instance = new PrefUtil();
        }
        return instance;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 0 when the key was never written.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
