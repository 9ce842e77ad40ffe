/*
 * Records per-room lottery flags in two private SharedPreferences files. The close file holds a
 * closed marker under roomId plus "close" and a completed flag under roomId plus "complete", so
 * clearAll wipes both. The lottery file holds a presence entry keyed by the bare roomId. Writes
 * use apply, so same-process reads see them at once while disk writes happen in the background.
 */
package norvarex.live.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class LotteryPrefs {

    private static final String lotteryPrefName = "NorvarexLiveLottery";
    private static final String closeLotteryPrefName = "NorvarexLiveCloseLottery";

    /**
     * The roomId is stored as the value only so that the key exists; isClosed tests for presence
     * and ignores the value.
     */
    public static void markClosed(Context context, String roomId) {

        SharedPreferences.Editor editor = closePrefs(context).edit();
        editor.putString(roomId + "close", roomId);
        editor.apply();
    }

    public static boolean isClosed(Context context, String roomId) {

        SharedPreferences prefs = closePrefs(context);
        return prefs.contains(roomId + "close");
    }

    public static void markComplete(Context context, String roomId) {

        SharedPreferences.Editor editor = closePrefs(context).edit();
        editor.putBoolean(roomId + "complete", true);
        editor.apply();
    }

    /**
     * A room never marked complete reads as false.
     */
    public static boolean isComplete(Context context, String roomId) {

        SharedPreferences prefs = closePrefs(context);
        return prefs.getBoolean(roomId + "complete", false);
    }

    public static void saveLottery(Context context, String roomId){
        SharedPreferences.Editor editor = lotteryPrefs(context).edit();
        editor.putString(roomId, roomId);
        editor.apply();
    }

    public static void removeLottery(Context context, String roomId){
        SharedPreferences.Editor editor = lotteryPrefs(context).edit();
        editor.remove(roomId);
        editor.apply();
    }

    /**
     * True only after saveLottery and before removeLottery for that room; clearAll does not touch
     * this file.
     */
    public static boolean hasLottery(Context context, String roomId){
        SharedPreferences prefs = lotteryPrefs(context);
        return prefs.contains(roomId);
    }


    /**
     * Clears only the close file, removing both closed and completed flags for every room; entries
     * written by saveLottery remain.
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = closePrefs(context).edit();
        editor.clear();
        editor.apply();
    }

    private static SharedPreferences closePrefs(Context context) {
        return context.getSharedPreferences(closeLotteryPrefName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences lotteryPrefs(Context context){
        return context.getSharedPreferences(lotteryPrefName, Context.MODE_PRIVATE);
    }
}
