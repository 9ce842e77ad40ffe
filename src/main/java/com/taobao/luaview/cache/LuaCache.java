/*
 * Keeps weak references to CacheableObject instances grouped by a Class key, so registration does
 * not keep them alive. clear() notifies each one still reachable and then drops the whole map. The
 * map is created lazily by register, so registering after a clear starts from an empty map.
 */
package com.taobao.luaview.cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LuaCache
 */
public class LuaCache {

    /** Interface for objects to be cached */
    public interface CacheableObject {
        void onCacheClear();
    }

    private Map<Class, List<WeakReference<CacheableObject>>> cacheMap;

    /**
     * clear all cache
     */
    public static void clearAllCaches() {
        SharedCache.clearAll();
        GlobalCache.clearAll();
    }

    /**
     * register CacheableObject with a key
     * @param key
     * @param value
     */
    public void register(Class key, CacheableObject value) {
         if(cacheMap == null){
            cacheMap = new HashMap<Class, List<WeakReference<CacheableObject>>>();
        }
        List<WeakReference<CacheableObject>> list = cacheMap.get(key);
        if(list == null){
            list = new ArrayList<WeakReference<CacheableObject>>();
            cacheMap.put(key, list);
        }
        // the list holds weak references, so compare the referenced objects
        boolean registered = false;
        // Duplicates are found by identity against the live referents. An entry whose referent was
        // collected never matches, and it stays in the list.
        for (WeakReference<CacheableObject> item : list) {
            if (item != null && item.get() == value) {
                registered = true;
                break;
            }
        }
        if(!registered) {
            list.add(new WeakReference(value));
        }
    }

    /**
     * Clear Cache
     */
    public void clear(){
        if(cacheMap != null && cacheMap.size() > 0) {
            for (Class key : cacheMap.keySet()) {
                List<WeakReference<CacheableObject>> list = cacheMap.get(key);
                if(list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        WeakReference<CacheableObject> item = list.get(i);
                        if(item != null && item.get() != null) {
                            item.get().onCacheClear();
                        }
                        // Nulling the slots and putting null for each existing key only replaces
                        // values. This is not a structural change to the HashMap, so the keySet
                        // loop keeps running.
                        list.set(i, null);
                    }
                }
                cacheMap.put(key, null);
            }
            cacheMap.clear();
        }
        // Set to null even when the map was empty. The next register call creates a new one.
        cacheMap = null;
    }
}
