package cn.com.dalsano.zalrivik.norvarex.util.cache;

import android.content.Context;

/**
 * Remembers, per vote tag id, whether this viewer has voted (kept in the app's preferences).
 */
public class VoteRecord {

    private static final String PREF_NAME = "norvarex_vote_record";

    public static boolean getBoolean(Context context, String tagId, boolean defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(tagId, defValue);
    }

    public static void putBoolean(Context context, String tagId, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(tagId, value).apply();
    }
}
