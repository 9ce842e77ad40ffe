package cn.com.dalsano.zalrivik.norvarex.util.user;

import android.content.Context;

/**
 * Remembers, per vote tag id, the option id this viewer voted for (kept in the app's preferences).
 */
public class UserIdUtil {

    private static final String PREF_NAME = "norvarex_vote_option";

    public static void save(Context context, String tagId, String optionId) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(tagId, optionId).apply();
    }

    /** The option id voted for under this tag id, or null before any vote. */
    public static String getVotedOptionId(Context context, String tagId) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(tagId, null);
    }
}
