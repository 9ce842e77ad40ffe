/*
 * Stores int values under caller-chosen keys in one private SharedPreferences file, with single
 * reads, bulk removal and a full clear.
 */
package norvarex.live.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class WedgePrefs {


    private static SharedPreferences wedgePrefs(Context context) {

        return context.getSharedPreferences("Wedgelivevideo++", Context.MODE_PRIVATE);
    }

    public static void putWedgeInt(Context context, String key, int value) {
        SharedPreferences prefs = wedgePrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key has never been written or has been removed.
     */
    public static int getWedgeInt(Context context, String key, int defaultValue){

        return wedgePrefs(context).getInt(key, defaultValue);
    }

    /**
     * A null array does nothing. Otherwise all listed keys are removed in one apply, and keys that
     * are absent are ignored.
     */
    public static void removeWedgeKeys(Context context, String... keys) {
        if (keys == null) {
            return;
        }
        SharedPreferences prefs = wedgePrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0, size = keys.length; i < size; i++) {
            String key = keys[i];
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Removes every key in the file, whatever its type.
     */
    public static void clearWedge(Context context) {
        SharedPreferences.Editor editor = wedgePrefs(context).edit();

        editor.clear();
        editor.apply();
    }
}
