package cn.com.zalrivik.norvarex.util;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Small preference stores that only live while overlay views show (e.g. "shown once" marks):
 * a view prepares the stores it writes, and release wipes all prepared stores when it goes.
 */
public class PrefUtil {
    private static final Set<String> PREPARED = new HashSet<>();
    /** The lasting store (e.g. which vote options the viewer picked). */
    private static final String STORE = "videoos";

    public static synchronized void prepare(Context context, String name) {
        PREPARED.add(name);
    }

    public static synchronized void release(Context context) {
        for (String name : PREPARED) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
        PREPARED.clear();
    }

    public static int getInt(Context context, String store, String key) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String store, String key, int value) {
        context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
