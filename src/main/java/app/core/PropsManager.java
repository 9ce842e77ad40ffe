/*
 * Keeps one shared copy of the user's bag of items in three categories and fills in each entry's
 * details from a separately fetched catalog of all items. Two HTTP requests run independently: the
 * catalog fills propsById and the bag fills the per-category lists and counts. Whichever finishes
 * second calls mergeAndNotify, which copies catalog details onto the bag entries and pushes the
 * lists and counts to the registered listeners. The flags propsLoaded and bagLoaded gate both the
 * merge and the getters. The flags requesting and refreshing stop a second request of each kind
 * from starting while one is in flight.
 */
package app.core;

import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.teltaria.zhanqiAndroid.Bean.Props;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropsManager {
    private static final Object LOCK = new Object();
    private static PropsManager instance = null;
    /**
     * These names are the category keys used both in the bag JSON and in the maps below. The field
     * must be declared before those maps, because field initializers run in textual order and the
     * maps read it.
     */
    private String[] categories = new String[]{
            "gift",
            "prop",
            "interact"
    };
    private boolean propsLoaded;
    private boolean bagLoaded;
    /**
     * Set from when refreshAll starts until the merge finishes or the bag request fails. While it
     * is set, decreaseCount ignores changes.
     */
    private boolean refreshing;
    /**
     * Guards the catalog request. It is cleared on failure or after a merge.
     */
    private boolean requesting;

    /**
     * The catalog keyed by item id. It is cleared and rebuilt on each catalog response.
     */
    private SparseArray<Props> propsById = new SparseArray<>();
    /**
     * The bag entries for each category. They are refilled on each bag response and later updated
     * in place with catalog details.
     */
    private ArrayMap<String, List<Props>> propsByCategory = new ArrayMap<String, List<Props>>() {{
        for (String c : categories) {
            Log.v("props", "初始化背包道具分类，" + c);
            put(c, new ArrayList<Props>());
        }
    }};
    /**
     * The sum of getCount() over each category's bag entries. It starts at 0 for every category.
     */
    private ArrayMap<String, Integer> countByCategory = new ArrayMap<String, Integer>() {{
        for (String c : categories) {
            Log.v("props", "初始化背包道具数量，" + c);
            put(c, 0);
        }
    }};

    private List<OnPropsLoadedListener> listeners;

    public interface OnPropsLoadedListener {
        void onPropsLoad(ArrayMap<String, List<Props>> props);

        void onPropsCountUpdate(ArrayMap<String, Integer> countMap);
    }

    private void fetchPropsList() {
        HttpClient.get(ApiUrls.propListPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                storePropsList(data);
            }

            @Override
            public void onFail(int code, String desc) {
                // Clearing the flags lets a later call retry.
                requesting = false;
                refreshing = false;
            }

            @Override
            public void onNetError(int code) {
                requesting = false;
                refreshing = false;
            }
        });
    }

    private void fetchBag() {
        // With an invalid token no bag is fetched, so bagLoaded stays false and the getters keep
        // returning 0 or null.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            refreshing = false;
            return;
        }
        HttpClient.get(ApiUrls.bagPageUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                storeBag(data);
            }

            @Override
            public void onFail(int code, String desc) {
                refreshing = false;
            }

            @Override
            public void onNetError(int code) {
                refreshing = false;
            }
        });
    }

    public static PropsManager getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new PropsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only once both responses have arrived. Bag entries whose id is missing from the catalog
     * are dropped, and every other entry takes its display and availability fields from the
     * catalog copy.
     */
    private void mergeAndNotify() {
        if (!propsLoaded || !bagLoaded) {
            return;
        }
        for (int i = 0; i < propsByCategory.size(); i++) {
            for (Iterator<Props> iterator = propsByCategory.valueAt(i).iterator(); iterator.hasNext(); ) {
                Props origin = iterator.next();
                Props clone = propsById.get(origin.getId());
                if (clone == null) {
                    iterator.remove();
                    // Both maps hold the same three keys, so index i names the same category in
                    // each. For example, gift holds ids 1 (count 3) and 2 (count 2), for a total
                    // of 5. If id 2 is absent from the catalog, it is removed and the gift count
                    // becomes 3.
                    countByCategory.put(countByCategory.keyAt(i), countByCategory.valueAt(i) - origin.getCount());
                    continue;
                }
                origin.setName(clone.getName());
                origin.setType(clone.getType());
                origin.setVipLevel(clone.getVipLevel());
                origin.setCommonLevel(clone.getCommonLevel());
                origin.setSmallImg(clone.getSmallImg());
                origin.setLargeImg(clone.getLargeImg());
                origin.setDesc(clone.getDesc());
                origin.setUseCharge(clone.getUseCharge());
                origin.setCombNum(clone.getCombNum());
                origin.setUserCenterAvailable(clone.isUserCenterAvailable());
                origin.setAllRoomAvailable(clone.isAllRoomAvailable());
                origin.setRoomIds(clone.getRoomIds());
                origin.setGameIds(clone.getGameIds());
                origin.setTopicUrls(clone.getTopicUrls());
                origin.setInteractiveType(clone.getInteractiveType());
            }
        }
        if (listeners != null) {
            for (OnPropsLoadedListener listener : listeners) {
                // Listeners receive the live map fields, not copies.
                listener.onPropsLoad(propsByCategory);
                listener.onPropsCountUpdate(countByCategory);
            }
        }
        // Clearing both flags here ends one load cycle, so the next refresh or load can run.
        requesting = false;
        refreshing = false;
    }

    private void storePropsList(JSONArray data) {
        // Clearing before parsing drops items that are no longer in the catalog. Entries that fail
        // to parse are skipped.
        propsById.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.optJSONObject(i);
            Props clone = Props.parseProps(object, false);
            if (clone != null) {
                propsById.put(clone.getId(), clone);
            }
        }
        propsLoaded = true;
        if (bagLoaded) {
            mergeAndNotify();
        }
    }

    private void storeBag(JSONObject data) {
        // Every category is reset to an empty list and a zero count before parsing. A category
        // missing from the JSON therefore ends up empty, not stale.
        for (int i = 0; i < propsByCategory.size(); i++) {
            propsByCategory.valueAt(i).clear();
            countByCategory.put(countByCategory.keyAt(i), 0);
            JSONArray array = data.optJSONArray(propsByCategory.keyAt(i));
            if (array != null) {
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object = array.optJSONObject(j);
                    Props origin = Props.parseProps(object, true);
                    if (origin != null) {
                        propsByCategory.valueAt(i).add(origin);
                        countByCategory.put(countByCategory.keyAt(i), countByCategory.valueAt(i) + origin.getCount());
                    }
                }
            }
        }
        bagLoaded = true;
        if (propsLoaded) {
            mergeAndNotify();
        }
    }

    public boolean addListener(OnPropsLoadedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners.add(listener);
    }

    public int getCount(String category) {
        Log.v("props", "获取背包道具数量，" + propsLoaded + "," + bagLoaded + "," + (countByCategory.get(category) == null));
        // This returns 0 until both catalog and bag are loaded, even if counts were already
        // summed.
        if (propsLoaded && bagLoaded) {
            return countByCategory.get(category);
        } else {
            return 0;
        }
    }

    public List<Props> getPropsByCategory(String category) {
        Log.v("props", "获取背包道具分类，" + propsLoaded + "," + bagLoaded + "," + (propsByCategory.get(category) == null));
        if (propsLoaded && bagLoaded) {
            return propsByCategory.get(category);
        } else {
            return null;
        }
    }

    public String getPropsName(int id) {
        String propsName = "道具";
        // Falls back to the fixed placeholder name when the id is not in the catalog.
        Props props = propsById.get(id);
        if (props != null) {
            propsName = props.getName();
        }
        return propsName;
    }

    public void init() {
        Log.v("props", "初始化道具");
        loadPropsList();
    }

    public void loadPropsList() {
        // A catalog request already in flight makes this a no-op. It does not queue a second
        // request.
        if (requesting) {
            return;
        }
        requesting = true;
        propsLoaded = false;
        fetchPropsList();
    }

    public void refresh() {
        refreshAll();
    }

    public void refreshAll() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        // The catalog is fetched again only if it is not loaded. Either way the bag is marked
        // unloaded and fetched, so the merge waits for the new bag.
        if (!propsLoaded) {
            loadPropsList();
        }
        bagLoaded = false;
        fetchBag();
    }

    public boolean removeListener(OnPropsLoadedListener listener) {
        return listeners != null && listeners.remove(listener);
    }

    /**
     * Leaves the catalog loaded, so the next refreshAll fetches only the bag. Until then the
     * getters return 0 or null.
     */
    public void reset() {
        refreshing = false;
        bagLoaded = false;
    }

    public void decreaseCount(String category, int count) {
        if (refreshing) { //正在刷新背包数据，需要丢弃这次的新数据
            return;
        }
        Log.v("props", "更新背包道具数量，" + (countByCategory.get(category) == null));
        // Listeners get only the count update here, and the bag lists are left unchanged.
        countByCategory.put(category, countByCategory.get(category) - count);
        if (listeners != null) {
            for (OnPropsLoadedListener listener : listeners) {
                listener.onPropsCountUpdate(countByCategory);
            }
        }
    }
}
