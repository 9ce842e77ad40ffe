package cn.com.norvarex.common.utils;

import android.content.Context;

/** Flags the overlay keeps in named preference stores. */
public class PreferenceUtil {

    public static boolean getBoolean(Context context, String store, String key) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
