/*
 * Holds a lazily created singleton that keeps a prop catalogue and the user's bag, split into
 * gift, prop and interact categories. Two independent HTTP requests fill them: the catalogue goes
 * into propsById and the bag into propsByCategory and countsByCategory. Whichever response arrives
 * second calls mergeAndNotify. That call copies catalogue fields onto bag items, drops items
 * missing from the catalogue, adjusts counts, notifies listeners and clears the loading and
 * refreshing flags. Until both sides have loaded, the getters return null or 0. The propsLoading
 * and refreshing flags stop duplicate requests while one is still pending.
 */
package app.util3;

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
    // 懒加载单例，用于管理礼物道具等相关数据
    public static PropsManager instance;

    public static PropsManager getInstance() {
        // 确保建立单例
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (lock) {
                if (instance == null) {
                    instance = new PropsManager();
                }
            }
        }
        return instance;
    }

    public static final Object lock = new Object();

    public interface PropsListener {
        void onPropsLoad(ArrayMap<String, List<Props>> props);

        void onPropsCountUpdate(ArrayMap<String, Integer> props);
    }

    /**
     * Field initializers run in textual order, so this must stay above the two maps, whose
     * initializers read it; moved below them, it would still be null there.
     */
    public String[] categories = {"gift", "prop", "interact"};//礼物、普通道具、房间互动道具

    public SparseArray<Props> propsById = new SparseArray<>();
    /**
     * loadBag and mergeAndNotify pair this map with countsByCategory by index, which relies on
     * both holding the same keys; adding a key to only one map would misalign them.
     */
    public ArrayMap<String, List<Props>> propsByCategory = new ArrayMap<String, List<Props>>() {
        {
            String[] categories = PropsManager.this.categories;
            for (String category : categories) {
                Log.v("props", "初始化背包道具分类，" + category);
                put(category, new ArrayList<Props>());
            }
        }
    };

    public ArrayMap<String, Integer> countsByCategory = new ArrayMap<String, Integer>() {
        {
            String[] categories = PropsManager.this.categories;
            for (String category : categories) {
                Log.v("props", "初始化背包道具数量，" + category);
                put(category, 0);
            }
        }
    };

    /**
     * Stays true after the catalogue arrives and is cleared only by mergeAndNotify or a failed
     * catalogue request, so loadProps is a no-op until then.
     */
    public boolean propsLoading;
    public boolean propsLoaded;

    public boolean countsLoaded;
    // 用于表明现在是否处在数量刷新中
    public boolean refreshing;

    // 道具数据变化的监听器
    public List<PropsListener> listeners;

    public PropsManager() {
    }

    /**
     * 初始化道具
     */
    public void initialize() {
        Log.v("props", "初始化道具");
        // 加载全部道具
        loadProps();
    }

    /**
     * 从网络加载全部道具
     */
    public void loadProps() {
        // 正在加载时不重复请求
        if (propsLoading) {
            return;
        }

        propsLoading = true;
        propsLoaded = false;
        // 去网络加载
        requestProps();
    }

    /**
     * The catalogue is requested only when it is not loaded yet, but the bag is requested every
     * time. refreshing is cleared by mergeAndNotify, by a failed bag or catalogue request, or
     * when there is no token.
     */
    public void refresh() {
        // 刷新中不重复请求
        if (refreshing) {
            return;
        }
        refreshing = true;
        // 先请求公有道具
        if (!propsLoaded) {
            // loadProps may itself return early if a catalogue request is still pending.
            loadProps();
        }
        // 再请求我的背包中道具数量
        countsLoaded = false;

        // 请求我的背包列表
        requestBag();
    }

    public void reload() {
        refresh();
    }

    /**
     * Lets the next refresh send requests again and hides bag data from the getters until it
     * loads.
     */
    public void reset() {
        refreshing = false;
        countsLoaded = false;
    }

    /**
     * 消耗背包里的道具
     */
    public void consumeProps(String category, int useCount) {
        // While refreshing, the call is ignored, so counts change here only outside a refresh.
        if (refreshing) return;
        Log.v("props", "更新背包道具数量，" + (null == countsByCategory.get(category)));
        // category must be one of categories, otherwise the count is null and unboxing it throws.
        // For example, gift 5 with useCount 2 becomes 3.
        countsByCategory.put(category, countsByCategory.get(category) - useCount);

        if (listeners != null) {
            for (PropsListener listener : listeners) {
                listener.onPropsCountUpdate(countsByCategory);
            }
        }
    }

    public List<Props> getBagProps(String category) {
        Log.v("props", "获取背包道具分类，" + propsLoaded + "," + countsLoaded + "," + (null == propsByCategory.get(category)));
        // The live list stored in the map is returned, so callers see later reloads and changes.
        return (propsLoaded && countsLoaded) ? propsByCategory.get(category) : null;
    }

    public int getPropsCount(String category) {
        Log.v("props", "获取背包道具数量，" + propsLoaded + "," + countsLoaded + "," + (null == countsByCategory.get(category)));
        return (propsLoaded && countsLoaded) ? countsByCategory.get(category) : 0;
    }

    public String getPropsName(int id) {
        Props props = propsById.get(id);
        // An id missing from the catalogue, including before it loads, yields the fixed fallback
        // name.
        return props != null ? props.getName() : "道具";
    }

    public boolean addListener(PropsListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are allowed, so a listener added twice is notified twice; removeListener
        // drops only one occurrence.
        return listeners.add(listener);
    }

    public boolean removeListener(PropsListener listener) {
        if (listeners == null) {
            return false;
        }
        return listeners.remove(listener);
    }

    private void requestProps() {
        String url = ApiUrls.getPropList();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String backupUrl) throws JSONException {
                // Only a parse happens on success; loadPropsList sets propsLoaded, but
                // propsLoading stays true until mergeAndNotify.
                PropsManager.this.loadPropsList(data);
            }

            @Override
            public void onFail(int errCode, String msg) {
                propsLoading = false;
                refreshing = false;
            }

            @Override
            public void onNetError(int statusCode) {
                propsLoading = false;
                refreshing = false;
            }
        };
        HttpHelper.getUrl(url, handler);
    }

    private void requestBag() {
        // Without a token the bag is never requested, so countsLoaded stays false and the getters
        // keep returning null and 0 until a later refresh.
        if (SettingsStore.getInstance().isTokenMissing()) {
            refreshing = false;
            return;
        }
        String url = ApiUrls.getMbag();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String backupUrl) throws JSONException {
                PropsManager.this.loadBag(data);
            }

            @Override
            public void onFail(int errCode, String msg) {
                refreshing = false;
            }

            @Override
            public void onNetError(int statusCode) {
                refreshing = false;
            }
        };
        HttpHelper.getUrl(url, handler);
    }

    //返回的数据格式为[{}]
    private void loadPropsList(JSONArray data) {
        // Clearing first means ids absent from the new catalogue disappear, and mergeAndNotify
        // then removes them from the bag.
        propsById.clear();

        for (int i = 0; i < data.length(); ++i) {
            JSONObject json = data.optJSONObject(i);

            Props props = Props.parseProps(json, false);
            // Entries that parse to null, including non-object array elements, are skipped.
            if (props != null) {
                propsById.put(props.getId(), props);
            }
        }

        propsLoaded = true;

        if (countsLoaded) {
            mergeAndNotify();
        }
    }

    //返回的数据格式为{"gift":[{}]}
    private void loadBag(JSONObject data) {
        for (int tagIndex = 0; tagIndex < propsByCategory.size(); ++tagIndex) {
            // Each category is emptied and zeroed before parsing, so a category missing from the
            // response ends up empty with count 0.
            propsByCategory.valueAt(tagIndex).clear();
            countsByCategory.put(countsByCategory.keyAt(tagIndex), 0);

            JSONArray array = data.optJSONArray(propsByCategory.keyAt(tagIndex));
            if (array != null) {
                for (int propsIndex = 0; propsIndex < array.length(); ++propsIndex) {
                    Props props = Props.parseProps(array.optJSONObject(propsIndex), true);
                    if (props != null) {
                        propsByCategory.valueAt(tagIndex).add(props);
                        // Counts add up per item; for example, gift items with counts 2 and 3 give
                        // gift 5.
                        countsByCategory.put(countsByCategory.keyAt(tagIndex), countsByCategory.valueAt(tagIndex) + props.getCount());
                    }
                }
            }
        }

        countsLoaded = true;

        if (propsLoaded) {
            mergeAndNotify();
        }
    }

    /**
     * 合并道具数据，通知礼物道具发生改变
     */
    private void mergeAndNotify() {
        if (propsLoaded && countsLoaded) {
            for (int tagIndex = 0; tagIndex < propsByCategory.size(); ++tagIndex) {
                // An explicit Iterator is needed because items are removed during the walk;
                // removing through the list would throw ConcurrentModificationException.
                for (Iterator<Props> iterator = propsByCategory.valueAt(tagIndex).iterator(); iterator.hasNext(); ) {
                    Props props = iterator.next();
                    Props newProps = propsById.get(props.getId());
                    if (newProps == null) {
                        iterator.remove();   // 删除已经不存在的道具
                        // 移除遗失的道具，就要把最终的总数量减去
                        countsByCategory.put(countsByCategory.keyAt(tagIndex), countsByCategory.valueAt(tagIndex) - props.getCount());
                        continue;
                    }

                    // 所有字段更新，但保留数量
                    props.setName(newProps.getName());
                    props.setType(newProps.getType());
                    props.setVipLevel(newProps.getVipLevel());
                    props.setCommonLevel(newProps.getCommonLevel());
                    props.setSmallImg(newProps.getSmallImg());
                    props.setLargeImg(newProps.getLargeImg());
                    props.setDesc(newProps.getDesc());
                    props.setUseCharge(newProps.getUseCharge());
                    props.setCombNum(newProps.getCombNum());
                    props.setUserCenterAvailable(newProps.isUserCenterAvailable());
                    props.setAllRoomAvailable(newProps.isAllRoomAvailable());
                    props.setRoomIds(newProps.getRoomIds());
                    props.setGameIds(newProps.getGameIds());
                    props.setTopicUrls(newProps.getTopicUrls());
                    props.setInteractiveType(newProps.getInteractiveType());
                }
            }

            // Each listener gets the full category map and then the counts, both as the live maps.
            if (listeners != null) {
                for (PropsListener listener : listeners) {
                    listener.onPropsLoad(propsByCategory);
                    listener.onPropsCountUpdate(countsByCategory);
                }
            }
            propsLoading = false;
            refreshing = false;
        }
    }

}
