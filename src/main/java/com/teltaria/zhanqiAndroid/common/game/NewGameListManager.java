/*
 * Keeps one shared, static copy of the new-game list and answers whether a given game is currently
 * inside its time window. loadNewGames fetches the list and compares its gameid values with the
 * list persisted under cachedNewGames to decide whether anything was added. It then stores and
 * caches the result and reports to the callback. isNewGameActive reads only that in-memory copy,
 * so it returns false until a load has succeeded.
 */
package com.teltaria.zhanqiAndroid.common.game;

import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.common.UserManager;
import app.net.ApiClient;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGameListManager {

    /**
     * Parses startTime and endTime in the device's default locale and time zone. The field is
     * static, so every call shares one formatter instance.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Null until the first successful response. Afterwards it holds the latest response array,
     * which both isNewGameActive and getCachedGames read.
     */
    private static JSONArray cachedGames;

    /**
     * Returns true only when the cached list has an entry whose gameid equals gameId and the
     * current time lies strictly between its parsed start and end times. An empty id, no cache, no
     * match or any parse failure gives false.
     */
    public static boolean isNewGameActive(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        }
        if (cachedGames == null) {
            return false;
        }
        JSONObject game = null;
        // Linear scan in which the first entry with a matching id wins and entries that are not
        // objects are skipped.
        for (int i = 0; i < cachedGames.length(); i++) {
            JSONObject o = cachedGames.optJSONObject(i);
            if (o != null) {
                if (gameId.equals(o.optString("gameid"))) {
                    game = o;
                    break;
                }
            }
        }
        if (game == null) {
            return false;
        }

        try {
            long startTime = dateFormat.parse(game.optString("startTime")).getTime();
            long endTime = dateFormat.parse(game.optString("endTime")).getTime();
            long now = System.currentTimeMillis();

            // Both ends are exclusive. With startTime one hour ago and endTime one hour ahead the
            // game is active, but at the exact start or end millisecond it is not.
            boolean isActive = (now > startTime) && (now < endTime);
            return isActive;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void loadNewGames(final RequestCallback callback) {
        ApiClient.get(ApiUrls.getNewGameListUrl(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONArray data, String message) throws JSONException {
                // Treated as new when no cached list is available
                boolean hasNewGame = true;
                try {
                    // Every successful response reloads the persisted list to compare against.
                    // If the stored text isn't a JSON array, the exception is ignored and
                    // cachedGames keeps its earlier value, which may be null.
                    JSONArray cache = new JSONArray(UserManager.getInstance().getString("cachedNewGames"));
                    cachedGames = cache;
                } catch (JSONException e) {
                }
                if (cachedGames != null) {
                    // Counts response entries whose gameid has no match in the stored list. For
                    // response ids A, B, C against stored A, B, only C misses, giving 1. Response
                    // A, B against stored A, B, C, D gives 0, so hasNewGame becomes false.
                    int newGameCount = 0;
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject game = data.optJSONObject(i);
                        int j;
                        for (j = 0; j < cachedGames.length(); j++) {
                            JSONObject cachedGame = cachedGames.optJSONObject(j);
                            if (game.optString("gameid").equals(cachedGame.optString("gameid"))) {
                                break;
                            }
                        }
                        // j reaches the array length only when the inner loop found no matching
                        // id.
                        if (j >= cachedGames.length()) {
                            newGameCount++;
                        }
                    }
                    if (newGameCount <= 0) {
                        hasNewGame = false;
                    }
                }

                // The stored list is replaced only when something was added. A response that
                // merely drops games leaves the old list stored; the in-memory list always takes
                // the response, so isNewGameActive sees its current games and times.
                if (hasNewGame) {
                    UserManager.getInstance().putString("cachedNewGames", data.toString());
                }
                cachedGames = data;

                if (callback != null) {
                    // hasNewGame is true when the stored list could not be read or when at least
                    // one unseen id arrived.
                    callback.onSuccess(hasNewGame);
                }
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                Log.w("NewGameList", "onFail: code = " + errCode + " message = " + errMsg);
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }

            @Override
            protected void onNetError(int code) {
                Log.w("NewGameList", "onNetError: statusCode = " + code);
                if (callback != null) {
                    // Network errors go through onFail with the code from onNetError and a fixed
                    // message, so callers handle both failure kinds through one method.
                    callback.onFail(code, "Net Error");
                }
            }
        });

    }

    /**
     * Returns the shared static list, which is null before any successful load.
     */
    public JSONArray getCachedGames() {
        return cachedGames;
    }

    public interface RequestCallback {
        void onSuccess(boolean hasNewGame);

        void onFail(int code, String message);
    }
}
