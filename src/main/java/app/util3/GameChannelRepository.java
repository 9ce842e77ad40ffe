/*
 * Fetches the game channel list from the API and keeps it in a shared-preferences store, from
 * which the other methods rebuild lists without a request. fetchChannels writes the full response
 * under "allChannel", writes the "localChannel" entry only when that entry is empty, and copies
 * the response's recommend string into SettingsStore. getAllChannelsCache, getChannels,
 * getChildGames and getLocalChannels read back from the same store and reparse the JSON on every
 * call, so each caller gets new list objects. loadRecommendTabs and fetchGameList request game
 * categories on their own and leave the cache untouched.
 */
package app.util3;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Bean.GameListBean;
import com.teltaria.zhanqiAndroid.Bean.GameListInfo;

import app.api2.ApiClient;
import app.live.bean2.EmptyBeanL;
import app.net.ApiObserver;
import app.net.GsonHelper;
import app.prefs.PrefsFactory;
import app.prefs.SharedPrefs;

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

/**
 * 游戏频道缓存
 */
public class GameChannelRepository {
    /**
     * SettingsStore key for the raw "recommend" string copied out of each channel response;
     * optString stores an empty string when that field is absent.
     */
    public static final String RECOMMEND_CACHE_KEY = "recommend_tab_cache";

    /**
     * Same store as getChannelCache: both return the prefs opened under "attenationChannel".
     */
    public static SharedPrefs getAttentionChannelCache() {
        return getChannelCache();
    }

    /**
     * Subscribes only so that the caching steps in fetchChannels run. The emitted list is ignored,
     * and an EmptyBeanL event is also posted when notify is true.
     */
    public static void refreshChannels(boolean notify) {
        fetchChannels(notify)
                .subscribe(new ApiObserver<List<GameListInfo>>() {
                    // 额外触发缓存动作
                });
    }

    public static Observable<List<GameListInfo>> fetchChannels(final boolean notify) {
        return ApiClient.getService()
                .getGameChannels()
                .c(Schedulers.io() )
                .p(new Function<JSONObject, ObservableSource<List<GameListInfo>>>() {
                    @Override
                    public ObservableSource<List<GameListInfo>> apply(JSONObject jsonObject) throws Exception {

                        List<GameListInfo> games = new ArrayList<>(parseGames(jsonObject));

                        // Saved before the local-channel check, so the full list is cached even
                        // when no local selection is written.
                        getAttentionChannelCache().putString("allChannel", jsonObject.toString());

                        //本地频道
                        if (TextUtils.isEmpty(getAttentionChannelCache().getString("localChannel", ""))) {
                            // Reached only while no local selection is stored. The selection is
                            // seeded with at most the first four games: 6 games store indexes 0 to
                            // 3, and 3 games store all three. Later responses leave an existing
                            // selection untouched.
                            if (games.size() > 4) {
                                saveLocalChannels(games.subList(0, 4));
                            } else {
                                saveLocalChannels(games);
                            }
                        }

                        // 推荐页数据缓存
                        SettingsStore.getInstance().putString(RECOMMEND_CACHE_KEY, jsonObject.optString("recommend"));
                        return Observable.just(games);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<GameListInfo>, List<GameListInfo>>() {
                    // Runs after the observeOn above, so the EmptyBeanL event is posted on the
                    // main thread and only when notify is true. The list passes through unchanged.
                    @Override
                    public List<GameListInfo> apply(List<GameListInfo> list) throws Exception {
                        if (notify) {
                            EventBus.getDefault().post(new EmptyBeanL());
                        }
                        return list;
                    }
                });
    }

    /**
     * Rebuilds the list from the "allChannel" string. An empty store gives new JSONObject(""),
     * which throws JSONException, so a missing or malformed cache yields an empty list rather than
     * null.
     */
    public static List<GameListInfo> getAllChannelsCache() {
        try {
            String cache = getChannelCache().getString("allChannel", "");
            JSONObject jsonObject = new JSONObject(cache);
            return parseGames(jsonObject);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public static SharedPrefs getChannelCache() {
        return PrefsFactory.getPrefs("attenationChannel");
    }

    /**
     * With force false, a non-empty cache is returned at once on the main thread and no request is
     * made. With force true, or with an empty cache, the call goes to fetchChannels(true), which
     * also rewrites the cache and posts EmptyBeanL.
     */
    public static Observable<List<GameListInfo>> getChannels(boolean force) {
        if (!force) {
            List<GameListInfo> cache = getAllChannelsCache();
            if (cache.size() > 0) {
                return Observable.just(cache).observeOn(AndroidSchedulers.mainThread());
            }
        }
        return fetchChannels(true);
    }

    /**
     * Maps the category array to GameListBean objects through GsonHelper. No scheduler is set
     * here, so the caller decides which threads run the request and the mapping.
     */
    public static Observable<List<GameListBean>> fetchGameList() {
        return ApiClient.getService()
                .getGameCategories()
                .map(new Function<JSONArray, List<GameListBean>>() {
                    @Override
                    public List<GameListBean> apply(JSONArray jsonArray) {
                        return GsonHelper.fromJsonArrayToList(jsonArray, GameListBean.class);
                    }
                });
    }

    /**
     * A missing "games" key, or a value that is not an array, makes optJSONArray return null,
     * which gives an empty list.
     */
    public static List<GameListInfo> parseGames(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("games");
        if (array == null || TextUtils.isEmpty(array.toString())) {
            return new ArrayList<>();
        }
        return parseGameList(array);
    }

    public static List<GameListInfo> parseGameList(JSONArray array) {
        return GsonHelper.fromJsonArrayToList(array, GameListInfo.class);
    }

    /**
     * Reads the selection written by saveLocalChannels. An empty store or malformed JSON gives an
     * empty list. More than four stored games are cut to the first four, returned as a subList
     * view of a list built in this call.
     */
    public static List<GameListInfo> getLocalChannels() {
        List<GameListInfo> gameListInfoList = new ArrayList<>();
        String localChannel = getChannelCache().getString("localChannel", "");
        if (!TextUtils.isEmpty(localChannel)) {
            try {
                JSONObject jsonObject = new JSONObject(localChannel);
                gameListInfoList.addAll(parseGames(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return gameListInfoList.size() > 4 ? gameListInfoList.subList(0, 4) : gameListInfoList;
    }

    /**
     * Wraps the list as {"games": [...]} so getLocalChannels can read it back with parseGames. Any
     * earlier selection is overwritten.
     */
    public static void saveLocalChannels(List<GameListInfo> channels) {
        JSONArray jsonArray = GsonHelper.toJsonArray(channels);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("games", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getChannelCache().putString("localChannel", jsonObject.toString());
    }

    // 获取某个gameId的子分类游戏列表
    public static List<GameListInfo> getChildGames(int gameId) {
        SparseArray<List<GameListInfo>> hashMap = new SparseArray<>();
        // Reparsed from the stored JSON on every call, so changes a caller makes to the returned
        // child list are not saved back.
        List<GameListInfo> cache = getAllChannelsCache();
        if (cache == null) {
            return new ArrayList<>();
        }
        List<GameListInfo> childGames = new ArrayList<>();
        // Only the first entry with a matching gameId is used. With no match, childGames stays the
        // empty list created above.
        for (GameListInfo info : cache) {
            if (info.gameId == gameId) {
                childGames = info.childGames;
                hashMap.put(gameId, childGames);
                break;
            }
        }
        // A matching channel whose childGames is null gets a new empty list, so this method never
        // returns null.
        if (childGames == null) {
            childGames = new ArrayList<>();
            hashMap.put(gameId, childGames);
        }
        return childGames;
    }

    /**
     * Requests the game categories on an IO thread and delivers the results on the main thread, so
     * both callback methods run there.
     */
    public static void loadRecommendTabs(final ChannelCallback callback) {
        ApiClient.getService()
                .getGameCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSONArray>() {
                    @Override
                    public void onNext(JSONArray jsonArray) {
                        Map<Integer, List<GameListInfo>> map = new ArrayMap<>();
                        Map<Integer, String> names = new ArrayMap<>();
                        ArrayList<Integer> ids = new ArrayList<>();
                        // Every non-null element adds its id to ids in response order, even when
                        // its game list is empty. Only categories with at least one game get an
                        // entry in map. A duplicate id appears twice in ids, and its later name
                        // replaces the earlier one. A missing "id" reads as 0 through optInt.
                        for (int i = 0; i < jsonArray.length();i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            if (object == null) {
                                continue;
                            }
                            int id = object.optInt("id");
                            ids.add(id);
                            String name = object.optString("name");
                            names.put(id, name);
                            List<GameListInfo> list = GameChannelRepository.parseGameList(object.optJSONArray("gamesList"));
                            if (list != null && list.size() > 0) {
                                map.put(id, list);
                            }
                        }
                        callback.onSuccess(map, names, ids);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                        } else {
                            StringWriter stringWriter = new StringWriter();
                            e.printStackTrace(new PrintWriter(stringWriter));
                        }
                        // Every failure ends in onFail with the throwable's message, which can be
                        // null.
                        callback.onFail(e.getMessage());
                    }
                });
    }

    /**
     * onSuccess receives the three structures built in loadRecommendTabs: games by category id,
     * names by category id, and the ids in response order. onFail receives the failure message.
     */
    public interface ChannelCallback {
        void onSuccess(Map<Integer, List<GameListInfo>> map, Map<Integer, String> names, ArrayList<Integer> ids);

        void onFail(String msg);
    }

}
