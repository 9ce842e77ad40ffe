/*
 * Wraps one SharedPreferences file, com.cocos.gamecenter.sdk.config, as a lazily created
 * singleton. The prefs and editor fields are static and set by the constructor, so the first
 * context passed to getInstance decides them and later contexts are ignored. put picks the typed
 * editor method from the value's runtime type and writes with apply(), which is asynchronous;
 * getBoolean reads the values back.
 */
package app.cocos.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.cocos.host.CocosSdk;

public class PrefsStore {
    public static SharedPreferences prefs;
    public static PrefsStore instance;
    public static SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(
                "com.cocos.gamecenter.sdk.config", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public static void putStringValue(String key, String value) {
        PrefsStore.getInstance(CocosSdk.application).put(key, value);
    }

    public void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            // Any other type is stored as its toString(); a null value reaches this branch and
            // throws NullPointerException.
            editor.putString(key, value.toString());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        }
    }

    /**
     * defValue is unboxed, so a null default throws.
     */
    public synchronized Boolean getBoolean(String key, Boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

}
