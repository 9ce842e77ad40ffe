package com.taobao.luaview.cache;

import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache for application
 */
public class AppCache {
    /**
     * Created on first use and never emptied; each name keeps the first cache made for it.
     */
    private static Map<String, AppCache> namedCaches;
    private LuaLruCache lruCache;//遵循LRU规则
    private Map<Object, Object> objectCache = new HashMap<>();// 不会自动删除，需要手动管理

    private AppCache() {
        this(5);
    }

    private AppCache(int maxLruSize) {
        // With maxLruSize 0 or less there is no LRU part, so the LRU puts do nothing and
        // getFromLru returns null.
        if (maxLruSize > 0) {
            lruCache = new LuaLruCache(maxLruSize);
        }
    }

    /**
     * Cache for Prototype
     *
     * @return
     */
    public static AppCache getPrototypeCache() {
        // LRU limit is 1536 * 1024 = 1572864, meant for byte sizes given through putWithSize. An
        // entry put without a size counts as 1.
        return getOrCreateCache("cache_prototype", (1536 * 1024));
    }

    /**
     * get Cache
     *
     * @param tag
     * @return
     */
    public static AppCache getCache(String tag) {
        // Default LRU of 5 entries.
        return getOrCreateCache(tag, 5);
    }

    /**
     * get or create cache with max Lru cache size
     *
     * @param namedCache
     * @param maxLruSize - cache size of lru cache
     * @return
     */
    public static AppCache getOrCreateCache(String namedCache, int maxLruSize) {
        if (namedCaches == null) {
            namedCaches = new HashMap<>();
        }

        AppCache cache = null;
        // The size only applies when the name is first created. Later calls with another size get
        // the existing cache unchanged.
        if (!namedCaches.containsKey(namedCache)) {
            cache = new AppCache(maxLruSize);
            namedCaches.put(namedCache, cache);
        } else {
            cache = namedCaches.get(namedCache);
        }
        return cache;
    }

    /**
     * get from cache
     *
     * @param key
     * @return
     */
    public <T> T get(Object key) {
        if (objectCache != null) {
            // An absent key and a null value both give null.
            if (objectCache.get(key) != null) {
                return (T) objectCache.get(key);
            }
        }
        return null;
    }

    /**
     * get from Lru cache
     *
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getFromLru(Object key) {
        if (lruCache != null) {
            if (lruCache.get(key) != null) {
                // getWrap unwraps a SizedValue, so callers get the stored value, not the wrapper.
                return (T) lruCache.getWrap(key);
            }
        }
        return null;
    }

    /**
     * put to cache
     *
     * @param key   key
     * @param value value
     * @param <T>   type
     * @return
     */
    public <T> T put(Object key, T value) {
        //放到下面的Map缓存内
        if (objectCache != null) {
            // Entries in this map are never evicted and must be removed by the caller.
            objectCache.put(key, value);
        }
        return value;
    }

    /**
     * put to Lru cache with size
     *
     * @param key   key
     * @param value value
     * @param size  size of value, in b
     * @param <T>   type
     * @return
     */
    public <T> T putWithSize(Object key, T value, Integer size) {
        if (lruCache != null) {
            lruCache.putWrap(key, value, size);
        }
        return value;
    }

    /**
     * put to Lru cache without size
     *
     * @param key   key
     * @param value value to put
     * @param <T>   type
     * @return
     */
    public <T> T putToLru(Object key, T value) {
        if (lruCache != null) {
            lruCache.putWrap(key, value, null);
        }
        return value;
    }

    /**
     * LuaLruCache, wrap of a LruCache, can calculate size of a value directly
     */
    static class LuaLruCache extends LruCache<Object, Object> {
        public LuaLruCache(int maxSize) {
            super(maxSize);
        }

        /**
         * put to Lru cache
         *
         * @param key
         * @param value
         * @param size
         */
        public void putWrap(Object key, Object value, Integer size) {
            // A null key or value is dropped silently, since LruCache.put does not accept nulls.
            if (key != null && value != null) {
                if (size != null) {
                    // Wrapped so sizeOf can report the given size instead of counting the entry as
                    // 1.
                    super.put(key, new SizedValue(value, size));
                } else {
                    super.put(key, value);
                }
            }
        }

        /**
         * get with key
         *
         * @param key the key
         * @return the result
         */
        public Object getWrap(Object key) {
            Object value = null;
            if (key != null) {
                value = super.get(key);
                if (value instanceof SizedValue) {
                    value = ((SizedValue) value).value;
                }
            }
            return value;
        }

        @Override
        protected int sizeOf(Object key, Object value) {
            if (value instanceof SizedValue) {
                return ((SizedValue) value).size;
            } else {
                return super.sizeOf(key, value);
            }
        }
    }

    /**
     * hold the value with a given size
     */
    static class SizedValue {
        Object value;
        int size;

        SizedValue(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
