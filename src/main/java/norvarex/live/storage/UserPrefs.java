/*
 * Keeps the current user's id and name as two strings in one private SharedPreferences file.
 * saveUserId and saveUserName write them separately, and getUser reads them together.
 */
package norvarex.live.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UserPrefs {

    public static final String userIdKey = "NorvarexLiveUerId";
    public static final String userNameKey = "NorvarexLiveUerName";


    private static final String userPrefName = "NorvarexLiveUser";


    /**
     * Both keys are removed in one apply, so the id and name disappear together.
     */
    public static void clearUser(Context context) {

        SharedPreferences.Editor editor = userPrefs(context).edit();
        editor.remove(userIdKey);
        editor.remove(userNameKey);
        editor.apply();
    }

    public static void saveUserId(Context context, String userId) {

        SharedPreferences.Editor editor = userPrefs(context).edit();
        editor.putString(userIdKey, userId);
        editor.apply();
    }

    public static void saveUserName(Context context, String userName) {

        SharedPreferences.Editor editor = userPrefs(context).edit();
        editor.putString(userNameKey, userName);
        editor.apply();
    }

    /**
     * Index 0 is the id and index 1 is the name; a missing value reads as an empty string, never
     * null.
     */
    public static String[] getUser(Context context) {

        SharedPreferences prefs = userPrefs(context);
        String userId = prefs.getString(userIdKey, "");
        String userName = prefs.getString(userNameKey, "");

        return new String[]{userId, userName};
    }

    /**
     * Null and empty strings both count as absent. Any key may be passed, but only the user file
     * is searched, and a key holding a non-string value makes getString throw ClassCastException.
     */
    public static boolean hasValue(Context context, String key) {
        SharedPreferences preferences = userPrefs(context);
        String result = preferences.getString(key, null);
        return !TextUtils.isEmpty(result);
    }


    private static SharedPreferences userPrefs(Context context) {
        return context.getSharedPreferences(userPrefName, Context.MODE_PRIVATE);
    }
}
