/*
 * Typed get and put helpers over three private SharedPreferences files. A general video file holds
 * boolean, string, float, int and long values, a display-count file holds per-key counters, and a
 * vote-item file holds strings. Each put opens its own editor and applies it, and each get returns
 * the caller's default when the key is absent. Keys in the video file share one namespace across
 * types, so reading a key with a type other than the one it was written with throws
 * ClassCastException.
 */
package norvarex.live.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoPrefs {

    private static final String videoPrefName = "venvylivevideo";


    private static final String voteItemPrefName = "NorvarexVideoMgVoteItem";

    private static final String displayCountPrefName = "displayCountVideo";



    /**
     * Read then write: a new key goes from 0 to 1, and an existing count of 4 becomes 5. Because
     * reads see applied writes immediately, back-to-back calls on one thread each add one.
     */
    public static void incrementDisplayCount(Context context, String key) {

        int count = getDisplayCount(context, key, 0);
        count++;

        SharedPreferences.Editor editor = displayCountPrefs(context).edit();
        editor.putInt(key, count);
        editor.apply();
    }

    public static int getDisplayCount(Context context, String key, int defaultValue){

        return displayCountPrefs(context).getInt(key, defaultValue);
    }

    /**
     * After removal, getDisplayCount returns the caller's default and the next increment starts
     * again from 1.
     */
    public static void removeDisplayCount(Context context, String key){
        SharedPreferences.Editor editor = displayCountPrefs(context).edit();
        editor.remove(key);
        editor.apply();
    }


    public static void putVideoBoolean(Context context, String key, boolean value) {

        SharedPreferences.Editor editor = videoPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getVideoBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = videoPrefs(context);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putVideoString(Context context, String key, String value) {
        SharedPreferences.Editor editor = videoPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getVideoString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = videoPrefs(context);
        return prefs.getString(key, defaultValue);
    }


    public static void putVideoFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = videoPrefs(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getVideoFloat(Context context, String key, float defaultValue) {
        SharedPreferences prefs = videoPrefs(context);
        return prefs.getFloat(key, defaultValue);
    }


    public static void putVideoInt(Context context, String key, int value) {

        SharedPreferences.Editor editor = videoPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getVideoInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = videoPrefs(context);
        return prefs.getInt(key, defaultValue);
    }

    public static void putVideoLong(Context context, String key, long value) {

        SharedPreferences.Editor editor = videoPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getVideoLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = videoPrefs(context);
        return prefs.getLong(key, defaultValue);
    }


    /**
     * A null array returns without opening an editor. Otherwise every listed key is removed in a
     * single apply, and absent keys have no effect.
     */
    public static void removeVideoKeys(Context context, String... keys) {
        if (keys == null) {
            return;
        }
        SharedPreferences.Editor editor = videoPrefs(context).edit();
        for (int i = 0, size = keys.length; i < size; i++) {
            String key = keys[i];
            editor.remove(key);
        }
        editor.apply();
    }


    /**
     * Tests presence regardless of the stored type.
     */
    public static boolean hasVideoKey(Context context, String key) {
        return videoPrefs(context).contains(key);
    }


    /**
     * Clears only the general video file; display counts and vote items are kept.
     */
    public static void clearVideo(Context context){
        SharedPreferences.Editor editor = videoPrefs(context).edit();
        editor.clear();
        editor.apply();
    }


    private static SharedPreferences displayCountPrefs(Context context){
        return context.getSharedPreferences(displayCountPrefName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences voteItemPrefs(Context context){
        return context.getSharedPreferences(voteItemPrefName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences videoPrefs(Context context){
        return context.getSharedPreferences(videoPrefName, Context.MODE_PRIVATE);
    }


    /**
     * A missing vote item reads as an empty string rather than null.
     */
    public static String getVoteItem(Context context, String key){
        SharedPreferences preferences = voteItemPrefs(context);
        return preferences.getString(key, "");
    }

    public static void putVoteItem(Context context, String key, String value){
        SharedPreferences.Editor editor = voteItemPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
