package com.teltaria.framework.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.system.AppContext;

/**
 * The app's shared preferences of the xplay section (driver state, last enter time), one instance
 * over the application context.
 */
public class PrefUtil {
    private static PrefUtil sInstance;
    private final SharedPreferences mPreferences;

    private PrefUtil(Context context) {
        mPreferences = context.getSharedPreferences("xplay_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefUtil getInstance() {
        if (sInstance == null) {
            sInstance = new PrefUtil(AppContext.getContext());
        }
        return sInstance;
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
