package app.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Named stores of string values, each kept in the prefs file of its name. */
public class ServerTimeStore {

    private static SharedPreferences prefs(Context context, String store) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String store, String key) {
        return prefs(context, store).contains(key);
    }

    public static void put(Context context, String store, String key, String value) {
        prefs(context, store).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String store, String[] keys) {
        SharedPreferences.Editor editor = prefs(context, store).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void clear(Context context, String store) {
        prefs(context, store).edit().clear().apply();
    }
}
