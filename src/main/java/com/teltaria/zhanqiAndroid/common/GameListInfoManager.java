/*
 * Fetches the game category list from the esport API, caches it in a preference store, and hands
 * it back as Rx streams or as lists read from that cache. fetchHomeGameList is the one network
 * path for the category list. It parses the response and stores the raw JSON under "allChannel".
 * The first time, it seeds "localChannel" with up to four categories, caches the "recommend" field
 * in app prefs and may post a GameListChangeEvent on the main thread. loadGameList,
 * loadAllChannel, getChildGames and loadLocalChannel read those stored strings back, so they only
 * see data after a successful fetch. The top-games endpoint is exposed separately, either mapped
 * to GameListBean objects or grouped by category through SortedCallback.
 */
package com.teltaria.zhanqiAndroid.common;

import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

import app.core.AppPrefs;
import app.esport.api.EsportApiProvider;
import app.eventbus.index.model.GameListChangeEvent;
import app.prefs.PrefStore;
import app.prefs.PrefsFactory;
import com.teltaria.framework.net.ApiException;
import app.net.GsonHelper;
import app.net.ApiObserver;
import com.teltaria.zhanqiAndroid.Bean.GameListBean;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListInfoManager {

    /**
     * Key in AppPrefs under which the raw "recommend" string of the last game-list response is
     * kept.
     */
    private static final String recommendTabCacheKey = "recommend_tab_cache";

    /**
     * Every read and write of "allChannel" and "localChannel" goes through this store, so the
     * store name must stay the same for earlier cached data to be found.
     */
    private static PrefStore getChannelStore() {
        return PrefsFactory.open("attenationChannel");
    }

    /**
     * Subscribes with an empty ApiObserver, so results and errors are left to that observer's
     * default handling. The refresh flag only decides whether a GameListChangeEvent is posted once
     * the data is cached.
     */
    public static void refreshHomeGameList(boolean refresh) {
        fetchHomeGameList(refresh).subscribe(new ApiObserver<List<GameListInfo>>() {
        });
    }


    /**
     * The flatMap work runs on the io scheduler, so parsing and preference writes happen off the
     * main thread. Only the event post and delivery to subscribers move to the main thread.
     */
    private static Observable<List<GameListInfo>> fetchHomeGameList(final boolean postEvent) {
        return EsportApiProvider.getApi().getGameList()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<JSONObject, ObservableSource<List<GameListInfo>>>() {
                    @Override
                    public ObservableSource<List<GameListInfo>> apply(JSONObject response)
                            throws Exception {
                        // A new ArrayList is built here, so the list passed to subList and to
                        // subscribers is not the parser's own list object.
                        List<GameListInfo> games = new ArrayList<>(parseGameList(response));
                        // The full response is stored, not just "games", so loadAllChannel can run
                        // parseGameList on it again later.
                        getChannelStore().putString("allChannel", response.toString());
                        // 本地频道为空时，默认保存前4个分类
                        if (TextUtils
                                .isEmpty(getChannelStore().getString("localChannel",  ""))) {
                            // Example: with 10 categories the first 4 become the local channel;
                            // with 3 categories, all 3 are saved.
                            if (games.size() > 4) {
                                saveLocalChannel(games.subList(0, 4));
                            } else {
                                saveLocalChannel(games);
                            }
                        }
                        // optString yields an empty string when "recommend" is absent, so an
                        // earlier value is overwritten with empty rather than kept.
                        AppPrefs.getInstance().setString(recommendTabCacheKey,
                                response.optString("recommend"));
                        return Observable.just(games);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<GameListInfo>, List<GameListInfo>>() {
                    @Override
                    public List<GameListInfo> apply(List<GameListInfo> gameListInfos)
                            throws Exception {
                        // Runs only after the flatMap has finished writing the caches, so
                        // listeners that react to the event read the fresh data.
                        if (postEvent) {
                            EventBus.getDefault().post(new GameListChangeEvent());
                        }
                        return gameListInfos;
                    }
                });
    }

    /**
     * With refresh false, a non-empty cached list is returned without a network call. An empty or
     * unparsable cache falls through to a fetch, which always posts the change event.
     */
    public static Observable<List<GameListInfo>> loadGameList(boolean refresh) {
        if (!refresh) {
            // The raw cast only bridges generics; loadAllChannel already returns
            // List<GameListInfo>.
            List<GameListInfo> localGames = (List) loadAllChannel();
            if (localGames.size() > 0) {
                return Observable.just(localGames)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
        return fetchHomeGameList(true);
    }


    /**
     * Returns an empty list when "games" is missing or is not an array.
     */
    public static List<GameListInfo> parseGameList(JSONObject source) {
        JSONArray gameArray = source.optJSONArray("games");
        if (gameArray == null || TextUtils.isEmpty(gameArray.toString())) {
            return new ArrayList<>();
        }
        return parseGameListArray(gameArray);
    }


    /**
     * Converts each array element into a GameListInfo through GsonHelper.
     */
    public static List<GameListInfo> parseGameListArray(JSONArray gameArray) {
        return GsonHelper.fromJsonArrayToList(gameArray, GameListInfo.class);
    }

    /**
     * Wraps the list as {"games": [...]} so that loadLocalChannel can read it back with
     * parseGameList. If put fails, an empty JSON object is stored instead.
     */
    public static void saveLocalChannel(List<GameListInfo> gamesList) {
        JSONArray gameListArray = GsonHelper.toJsonArray(gamesList);
        JSONObject gameListJson = new JSONObject();
        try {
            gameListJson.put("games", gameListArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getChannelStore().putString("localChannel", gameListJson.toString());
    }

    public static List<GameListInfo> loadAllChannel() {
        try {
            // On a cold cache the empty default makes new JSONObject throw JSONException, which is
            // caught and turned into an empty list.
            String allChannelStr = getChannelStore().getString("allChannel", "");
            JSONObject allChannelJson = new JSONObject(allChannelStr);
            return parseGameList(allChannelJson);
        } catch (JSONException ex) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取某个分类下的所有子分类
     */
    public static List<GameListInfo> getChildGames(int gameId) {
        // Returns the childGames of the first top-level category whose gameId matches. Example:
        // gameId 5 with no matching category returns the empty list created below. A match whose
        // childGames is null also yields an empty list.
        List<GameListInfo> allGames = loadAllChannel();
        if (allGames == null) {
            return new ArrayList<>();
        }
        SparseArray<List<GameListInfo>> categoryGames = new SparseArray<>();
        List<GameListInfo> currentGames = new ArrayList<>();
        for (GameListInfo game : allGames) {
            if (game.gameId == gameId) {
                currentGames = game.childGames;
                categoryGames.put(gameId, currentGames);
                break;
            }
        }
        if (currentGames == null) {
            currentGames = new ArrayList<>();
            categoryGames.put(gameId, currentGames);
        }
        return currentGames;
    }

    /**
     * Reads the saved subset; unparsable JSON is logged and yields an empty list.
     */
    public static List<GameListInfo> loadLocalChannel() {
        List<GameListInfo> localGames = new ArrayList<>();
        String localStr = getChannelStore().getString("localChannel", "");
        if (!TextUtils.isEmpty(localStr)) {
            try {
                JSONObject localJson = new JSONObject(localStr);
                List<GameListInfo> localChannels = parseGameList(localJson);
                localGames.addAll(localChannels);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Caps the result at four entries. With more than four, the caller gets a subList view of
        // localGames.
        return localGames.size() > 4 ? localGames.subList(0, 4) : localGames;
    }

    /**
     * Unlike loadSortedGames, no schedulers are set here, so the subscriber chooses the threads.
     * Each array element becomes a GameListBean.
     */
    public static Observable<List<GameListBean>> fetchGameSortedList() {
        return EsportApiProvider.getApi().getTopGames()
                .map(new Function<JSONArray, List<GameListBean>>() {
                    @Override
                    public List<GameListBean> apply(JSONArray jsonArray)
                            throws Exception {
                        return parseSortedList(jsonArray);
                    }

                    public List<GameListBean> parseSortedList(JSONArray array) {
                        return GsonHelper.fromJsonArrayToList
                                (array, GameListBean.class);
                    }
                });
    }

    /**
     * Results reach the caller through callback.onSuccess, errors through callback.onFail.
     */
    public static void loadSortedGames(final SortedCallback callback) {
        // The request runs on io; the response is cast to JSONArray and regrouped on the main
        // thread.
        EsportApiProvider.getApi().getTopGames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object response) {
                        JSONArray contentArray = (JSONArray) response;
                        parseSortedArray(contentArray);
                    }

                    // Builds three views of the sections: category id to its games, id to name,
                    // and ids in response order. Non-object entries are skipped. A section with an
                    // empty games list still appears in the order list and the name map, but not
                    // in gameGroupList. Example: [{id 1, gamesList []}, {id 2, gamesList [a]}]
                    // gives order [1, 2], names for 1 and 2, and games only for 2.
                    public void parseSortedArray(JSONArray contentArray) {
                        Map<Integer, List<GameListInfo>> gameGroupList = new ArrayMap<>();
                        Map<Integer, String> catNames = new ArrayMap<>();
                        ArrayList<Integer> preferredCatOrder = new ArrayList<>();
                        for (int index = 0; index < contentArray.length(); index++) {
                            JSONObject gameSectionItem = contentArray.optJSONObject(index);
                            if (gameSectionItem == null) {
                                continue;
                            }
                            int catId = gameSectionItem.optInt("id");
                            preferredCatOrder.add(catId);
                            String catName = gameSectionItem.optString("name");
                            catNames.put(catId, catName);
                            JSONArray gameArray = gameSectionItem.optJSONArray("gamesList");
                            List<GameListInfo> gamesList = parseGameListArray(gameArray);
                            if (gamesList != null && gamesList.size() > 0) {
                                gameGroupList.put(catId, gamesList);
                            }
                        }
                        callback.onSuccess(gameGroupList, catNames, preferredCatOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiException errors pass only their message to the callback.
                        if (e instanceof ApiException) {
                            callback.onFail(e.getMessage());
                            return;
                        }
                        // Any other error is passed to the callback as its full stack trace text.
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        pw.flush();
                        callback.onFail(sw.toString());
                    }
                });
    }

    /**
     * Both methods are invoked on the main thread by loadSortedGames.
     */
    public interface SortedCallback {
        void onSuccess(Map<Integer, List<GameListInfo>> gameGroupList,
                Map<Integer, String> catNames, ArrayList<Integer> preferredCatOrder);

        void onFail(String msg);
    }

}
