/*
 * Keeps a process-wide list of new games, checks whether a given game's start and end times
 * enclose the current time, and refreshes the list from the server. fetchNewGames first reloads
 * the copy saved in SettingsStore under "cachedNewGames" into the static cache. It then compares
 * the server's array with that copy by "gameid" and saves the server array only when it holds an
 * id the saved copy lacks. Finally it replaces the cache and reports the result to the listener.
 * isGameInPeriod and the getters read the same static field, so they return null or false until
 * one of the setters has run.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import app.util3.ApiUrls;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录新游缓存，判断游戏是否在活动时间范围
 */
public class NewGameListHelper {

    /**
     * Static, so every helper instance and caller sees the same array; null means nothing has been
     * loaded yet.
     */
    public static JSONArray cachedGames;

    /**
     * Both "startTime" and "endTime" must match this pattern in the device's default locale, or
     * the period check returns false.
     */
    public static SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static JSONArray setCachedGames(JSONArray newGames) {
        cachedGames = newGames;
        return newGames;
    }

    public static JSONArray getCachedGames() {
        return cachedGames;
    }

    /**
     * 新游在活动时间范围
     * @param gameId 游戏id
     * @return 是否在活动时间段内
     */
    public static boolean isGameInPeriod(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        }
        if (null == cachedGames) {
            return false;
        }

        JSONObject game = null;
        // Linear scan: the first entry whose "gameid" equals the argument wins, and entries that
        // are not objects are skipped.
        for (int i = 0; i < cachedGames.length(); i++) {
            JSONObject jsonObject = cachedGames.optJSONObject(i);
            if (null == jsonObject) {
                continue;
            }
            if (gameId.equals(jsonObject.optString("gameid"))) {
                game = jsonObject;
                break;
            }
        }
        if (null == game) {
            return false;
        }

        long start;
        long end;
        try {
            // A missing key gives optString's empty string, which parse rejects, so the method
            // returns false instead of throwing.
            start = dateFormat.parse(game.optString("startTime")).getTime();
            end = dateFormat.parse(game.optString("endTime")).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        long now = System.currentTimeMillis();
        // Both bounds are exclusive, so a game is not in period at exactly its start or end
        // millisecond.
        return now > start && now < end;
    }

    public void fetchNewGames(NewGameListener listener) {
        HttpHelper.getUrl(ApiUrls.getRedpoint(),
            new HttpResponseHandler() {
                @Override
                public void onFail(int statusCode, String msg) {
                    Log.w("NewGameList", "onFail: code = " + statusCode + " message = " + msg);
                    listener.onFailure(statusCode, msg);
                }

                @Override
                public void onNetError(int statusCode) {
                    Log.w("NewGameList", "onNetError: statusCode = " + statusCode);
                    // Network errors reach the listener through the same callback as server
                    // failures, with a fixed message.
                    listener.onFailure(statusCode, "Net Error");
                }

                @Override
                public void onSuccess(JSONArray curCachedGames, String curServerTime)
                    throws JSONException {
                    try {
                        // Overwrites the in-memory cache with the saved copy before comparing; if
                        // the saved text cannot be parsed, whatever the cache already held is used
                        // instead.
                        NewGameListHelper.setCachedGames(
                            new JSONArray(SettingsStore.getInstance().getStringValue("cachedNewGames")));
                    } catch (JSONException e) {
                        // 本地缓存无法解析时忽略
                    }

                    // 比较服务器返回与本地缓存的差集
                    boolean hasNew = true;
                    // With no cache at all, hasNew stays true and the whole server list is treated
                    // as new.
                    if (null != getCachedGames()) {
                        int diffCount = 0;
                        for (int i = 0; i < curCachedGames.length(); i++) {
                            JSONObject curGame = curCachedGames.optJSONObject(i);

                            int j;
                            for (j = 0; j < getCachedGames().length(); j++) {
                                JSONObject cachedGane = getCachedGames().optJSONObject(j);

                                if (curGame.optString("gameid").equals(cachedGane.optString("gameid"))) {
                                    // contains
                                    break;
                                }
                            }
                            // The inner loop ran to the end without a match, so this server game
                            // is missing from the cache. For a cache of A and B, a server list of
                            // B and C gives one difference and hasNew is true; a server list of
                            // just A gives none. Games the server dropped never count.
                            if (j >= getCachedGames().length()) {
                                // not contains
                                diffCount++;
                            }
                        }
                        hasNew = diffCount > 0;
                    }

                    if (hasNew) {
                        // Skipped when nothing is new, so the saved copy keeps its earlier
                        // contents.
                        SettingsStore.getInstance().saveString("cachedNewGames",
                            curCachedGames.toString());
                    }
                    // The memory cache always takes the server list, even when it was not saved.
                    NewGameListHelper.setCachedGames(curCachedGames);

                    if (null != listener) {
                        listener.onLoaded(hasNew);
                    }
                }
            });
    }

    public JSONArray getNewGames() {
        // Returns the same static array as getCachedGames.
        return cachedGames;
    }

    public interface NewGameListener {

        void onFailure(int statusCode, String msg);

        void onLoaded(boolean hasNew);
    }
}
