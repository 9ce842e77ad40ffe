/*
 * Keeps the prop catalog and the logged-in user's per-category prop inventory, loads each from its
 * own API request and merges them once both have arrived. loadProps fills propsById from the
 * catalog list. loadCounts fills propsByCategory and countByCategory from the user's inventory,
 * and starts the catalog load too if it has not finished. Whichever response lands second calls
 * notifyIfReady, which drops inventory entries absent from the catalog, copies catalog details
 * onto the rest and notifies listeners. Until both loads have succeeded, getProps returns null and
 * getPropsCount returns 0, and between reloads updateCount adjusts counts locally.
 */
package com.teltaria.zhanqiAndroid.common;

import androidx.collection.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.teltaria.zhanqiAndroid.Bean.Props;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropsManager {
    /**
     * Created lazily by getInstance; all prop state is shared through this one object.
     */
    private static PropsManager instance;
    private static final Object instanceLock = new Object();
    /**
     * Fixed category keys; both per-category maps are seeded from this array, and only these keys
     * are read from the inventory response.
     */
    private String[] categories = new String[]{
            "gift",
            "prop",
            "interact"
    };
    /**
     * Catalog keyed by prop id, rebuilt from scratch on each successful catalog response and used
     * to validate and complete inventory entries.
     */
    private SparseArray<Props> propsById = new SparseArray<>();
    /**
     * The initializer block reads categories, so that field must stay declared above this one, or
     * it would still be null when this block runs.
     */
    private ArrayMap<String, List<Props>> propsByCategory = new ArrayMap<String, List<Props>>() {{
        for (String categoroy : categories) {
            Log.v("props", "初始化背包道具分类，" + categoroy);
            put(categoroy, new ArrayList<>());
        }
    }};
    /**
     * Seeded with the same keys in the same order as propsByCategory, so index i names the same
     * category in both maps; handleCountsResponse and notifyIfReady rely on this when they mix
     * valueAt and keyAt across the two maps.
     */
    private ArrayMap<String, Integer> countByCategory = new ArrayMap<String, Integer>() {{
        for (String categoroy : categories) {
            Log.v("props", "初始化背包道具数量，" + categoroy);
            put(categoroy, 0);
        }
    }};
    /**
     * The loading flags suppress duplicate requests; the loaded flags gate the getters and the
     * merge.
     */
    private boolean propsLoading;
    private boolean countsLoading;
    private boolean propsLoaded;
    private boolean countsLoaded;
    private List<OnPropsLoadedListener> listeners;

    public static PropsManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new PropsManager();
                }
            }
        }
        return instance;
    }

    public void initProps() {
        Log.v("props", "初始化道具");
        loadProps();
    }

    /**
     * Ignored while a catalog request is in flight; otherwise it clears propsLoaded, so the
     * getters return nothing until the new catalog arrives.
     */
    public void loadProps() {
        if (propsLoading) {
            return;
        }
        propsLoading = true;
        propsLoaded = false;
        requestProps();
    }

    /**
     * countsLoading is set before the possible loadProps call, so both requests can be in flight
     * together and either may finish first. When the user is logged out, requestCounts clears
     * countsLoading at once and countsLoaded stays false, so getProps keeps returning null.
     */
    public void loadCounts() {
        if (countsLoading) {
            return;
        }
        countsLoading = true;
        if (!propsLoaded) {
            loadProps();
        }
        countsLoaded = false;
        requestCounts();
    }

    public void refreshCounts() {
        loadCounts();
    }

    /**
     * Clears the counts flags without touching the data, so the next loadCounts is not ignored.
     */
    public void resetCountState() {
        countsLoading = false;
        countsLoaded = false;
    }

    public List<Props> getProps(String category) {
        Log.v("props", "获取背包道具分类，" + propsLoaded + "," + countsLoaded + "," + (propsByCategory.get(category) == null));
        // Returns the list this manager holds itself, which the next inventory response clears and
        // refills.
        return propsLoaded && countsLoaded ? propsByCategory.get(category) : null;
    }

    public int getPropsCount(String category) {
        Log.v("props", "获取背包道具数量，" + propsLoaded + "," + countsLoaded + "," + (countByCategory.get(category) == null));
        return propsLoaded && countsLoaded ? countByCategory.get(category) : 0;
    }

    /**
     * Subtracts locally instead of reloading, e.g. a gift count of 5 with decrement 1 becomes 4,
     * and fires only onPropsCountUpdate, not onPropsLoad.
     */
    public void updateCount(String category, int decrement) {
        if (countsLoading) {
            // 计数请求过程中，本地计数暂不更新
            return;
        }
        Log.v("props", "更新背包道具数量，" + (countByCategory.get(category) == null));
        countByCategory.put(category, countByCategory.get(category) - decrement);
        if (listeners != null) {
            for (OnPropsLoadedListener listener : listeners) {
                listener.onPropsCountUpdate(countByCategory);
            }
        }
    }

    public String getPropsName(int propsId) {
        Props props = propsById.get(propsId);
        // Falls back to a fixed generic label when the id is not in the catalog, which includes
        // every id before the catalog loads.
        return props != null ? props.getName() : "道具";
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice for each event.
     */
    public boolean addListener(OnPropsLoadedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners.add(listener);
    }

    public boolean removeListener(OnPropsLoadedListener listener) {
        if (listeners == null) {
            return false;
        }
        return listeners.remove(listener);
    }

    private void requestProps() {
        RequestHelper.request(ApiUrls.getPropsListUrl(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONArray response, String netMsg) throws JSONException {
                handlePropsResponse(response);
            }

            @Override
            protected void onNetError(int statusCode) {
                // Clearing the flags lets a later loadProps or loadCounts retry.
                propsLoading = false;
                countsLoading = false;
            }

            @Override
            protected void onFail(int code, String message) {
                // Same reset as for a network error, so a later load can retry.
                propsLoading = false;
                countsLoading = false;
            }
        });
    }

    private void requestCounts() {
        if (UserManager.getInstance().isLoggedOut()) {
            countsLoading = false;
            return;
        }
        RequestHelper.request(ApiUrls.getUserPropsUrl(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONObject response, String netMsg) throws JSONException {
                handleCountsResponse(response);
            }

            @Override
            protected void onNetError(int statusCode) {
                countsLoading = false;
            }

            @Override
            protected void onFail(int code, String message) {
                countsLoading = false;
            }
        });
    }

    /**
     * Entries that fail to parse are skipped, and a later entry with the same id replaces an
     * earlier one.
     */
    private void handlePropsResponse(JSONArray response) {
        propsById.clear();
        for (int i = 0; i < response.length(); i++) {
            Props props = Props.parseProps(response.optJSONObject(i), false);
            if (props != null) {
                propsById.put(props.getId(), props);
            }
        }

        propsLoaded = true;
        // If counts are not loaded yet, handleCountsResponse runs the merge when they arrive.
        if (countsLoaded) {
            notifyIfReady();
        }
    }

    /**
     * Each category is cleared and recounted from its array in the response by summing each
     * entry's count; e.g. gift entries with counts 3 and 2 give 5, and a category missing from the
     * response ends with an empty list and 0.
     */
    private void handleCountsResponse(JSONObject response) {
        for (int i = 0; i < propsByCategory.size(); i++) {
            propsByCategory.valueAt(i).clear();
            countByCategory.put(countByCategory.keyAt(i), 0);
            JSONArray array = response.optJSONArray(propsByCategory.keyAt(i));
            if (array != null) {
                for (int j = 0; j < array.length(); j++) {
                    Props props = Props.parseProps(array.optJSONObject(j), true);
                    if (props != null) {
                        propsByCategory.valueAt(i).add(props);
                        countByCategory.put(countByCategory.keyAt(i), countByCategory.valueAt(i) + props.getCount());
                    }
                }
            }
        }

        // Cleared here as well as in notifyIfReady, because the merge is skipped when the catalog
        // has not arrived yet.
        countsLoaded = true;
        countsLoading = false;
        if (propsLoaded) {
            notifyIfReady();
        }
    }

    /**
     * Merges only when both loads have succeeded, and runs again after every later catalog or
     * inventory response.
     */
    private void notifyIfReady() {
        if (propsLoaded && countsLoaded) {
            // 清理异常数据，去除无效道具
            for (int i = 0; i < propsByCategory.size(); i++) {
                Iterator<Props> iterator = propsByCategory.valueAt(i).iterator();
                while (iterator.hasNext()) {
                    Props props = iterator.next();
                    // An inventory entry stays only if its id is in the catalog; a removed entry's
                    // count is subtracted, e.g. a gift total of 5 with an unknown entry of count 2
                    // becomes 3.
                    Props validProps = propsById.get(props.getId());
                    if (validProps == null) {
                        iterator.remove();
                        countByCategory.put(countByCategory.keyAt(i), countByCategory.valueAt(i) - props.getCount());
                    } else {
                        // 另外补齐props的其他字段
                        props.setName(validProps.getName());
                        props.setType(validProps.getType());
                        props.setVipLevel(validProps.getVipLevel());
                        props.setCommonLevel(validProps.getCommonLevel());
                        props.setSmallImg(validProps.getSmallImg());
                        props.setLargeImg(validProps.getLargeImg());
                        props.setDesc(validProps.getDesc());
                        props.setUseCharge(validProps.getUseCharge());
                        props.setCombNum(validProps.getCombNum());
                        props.setUserCenterAvailable(validProps.isUserCenterAvailable());
                        props.setAllRoomAvailable(validProps.isAllRoomAvailable());
                        props.setRoomIds(validProps.getRoomIds());
                        props.setGameIds(validProps.getGameIds());
                        props.setTopicUrls(validProps.getTopicUrls());
                        props.setInteractiveType(validProps.getInteractiveType());
                    }
                }
            }
            if (listeners != null) {
                for (OnPropsLoadedListener listener : listeners) {
                    // Each listener receives the lists and then the totals, both as the manager's
                    // own maps.
                    listener.onPropsLoad(propsByCategory);
                    listener.onPropsCountUpdate(countByCategory);
                }
            }
            // Cleared only after the merge, so a load requested while one response is still
            // awaited is ignored.
            propsLoading = false;
            countsLoading = false;
        }
    }

    public interface OnPropsLoadedListener {
        void onPropsLoad(ArrayMap<String, List<Props>> propsByCategory);

        void onPropsCountUpdate(ArrayMap<String, Integer> countByCategory);
    }
}
