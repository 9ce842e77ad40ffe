/*
 * Keeps the newest game list in a static JSON array and answers whether a listed game is inside
 * its active time window. requestNewGames fetches the list over HTTP, compares it by gameid with
 * the copy saved in preferences, saves it only when it holds an unseen id, and then replaces the
 * in-memory array; the callback learns whether anything new arrived. isGameActive reads whatever
 * array was last set, so it returns false until a list has been loaded.
 */
package app.gamedownload;

import android.text.TextUtils;
import android.util.Log;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGameListCache {
    private static JSONArray cachedGames;
    /**
     * Both times in a game entry must match this pattern and are read in the device's default time
     * zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static JSONArray getCachedGames() {
        return cachedGames;
    }

    public static JSONArray setCachedGames(JSONArray games) {
        cachedGames = games;
        return cachedGames;
    }

    /**
     * 判断游戏是否处于活动期间
     * @param gameId 游戏ID
     * @return 处于活动期间返回true，否则返回false
     */
    public static boolean isGameActive(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return false;
        }
        if (cachedGames == null) {
            return false;
        }
        JSONObject targetGame = null;
        // The first entry whose gameid matches wins; entries that are not objects are skipped.
        for (int i = 0; i < cachedGames.length(); i++) {
            JSONObject game = cachedGames.optJSONObject(i);
            if (game != null) {
                if (gameId.equals(game.optString("gameid"))) {
                    targetGame = game;
                    break;
                }
            }
        }
        if (targetGame == null) {
            return false;
        }
        try {
            long startTime = dateFormat.parse(targetGame.optString("startTime")).getTime();
            long endTime = dateFormat.parse(targetGame.optString("endTime")).getTime();
            long currTime = System.currentTimeMillis();
            // Both bounds are excluded; a missing or malformed time makes parse throw, which falls
            // through to false.
            return currTime > startTime && currTime < endTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public JSONArray getGameList() {
        return cachedGames;
    }


    public interface GameListCallback {
        void onComplete(boolean contentChanged);

        void onError(int code, String message);
    }

    public void requestNewGames(GameListCallback callback) {
        final GameListCallback finalCallback = callback;
        HttpClient.get(ApiUrls.redpointPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                // reload the previously cached list
                try {
                    // The saved copy replaces the in-memory array before comparing; if it cannot
                    // be parsed, whatever array was already cached is compared instead.
                    setCachedGames(new JSONArray(AppPrefs.getInstance().getString("cachedNewGames")));
                } catch (JSONException ignore) {
                }
                // old data
                JSONArray oldData = getCachedGames();
                boolean modified = true;
                if (oldData != null) {
                    int changeCount = 0;
                    // Counts ids in the new list that the old list lacks. Stored [a, b] and new
                    // [b, c] give 1, so modified is true; new [a] gives 0 and false, since
                    // removals are not counted.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        int j;
                        for (j = 0; j < getCachedGames().length(); j++) {
                            JSONObject old = getCachedGames().optJSONObject(j);
                            if (obj.optString("gameid").equals(old.optString("gameid"))) {
                                break;
                            }
                        }
                        if (j >= getCachedGames().length()) {
                            changeCount++;
                        }
                    }
                    modified = changeCount > 0;
                }
                // Preferences are only rewritten when something new appeared, while the in-memory
                // array is always replaced.
                if (modified) {
                    AppPrefs.getInstance().setString("cachedNewGames", data.toString());
                }
                setCachedGames(data);
                if (finalCallback != null) {
                    finalCallback.onComplete(modified);
                }
            }

            @Override
            public void onFail(int code, String message) {
                Log.w("NewGameList", "onFail: code = " + code + " message = " + message);
                if (finalCallback != null) {
                    finalCallback.onError(code, message);
                }
            }

            @Override
            public void onNetError(int errType) {
                Log.w("NewGameList", "onNetError: statusCode = " + errType);
                if (finalCallback != null) {
                    // Network errors reach the callback with the error type used as the code.
                    finalCallback.onError(errType, "Net Error");
                }
            }
        });
    }
}
