/*
 * Stores one JSON object per SKU as a file in a goods cache directory, keyed by the SKU id string,
 * with a running quantity kept under the number key. Writes go through put, which merges with any
 * stored entry by adding the numbers. remove reuses put with -1, so quantities step down instead
 * of the file being deleted. Reads parse each file back to JSON and drop unreadable ones; listAll,
 * sumNumbers and getAllAsJson all build on that scan. put and remove are synchronized on the
 * instance, so callers sharing the getInstance object have their read-modify-write steps
 * serialized.
 */
package cn.com.norvarex.common.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import platform.sdk.core.common.cache.FileCache;
import cn.com.norvarex.common.utils.LogUtil;
import app.core.system.StorageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodFileCache extends FileCache<JSONObject> {

    /**
     * Pairs a SKU id with the JSON to store for it. saveEntry uses skuId as the file key and json
     * as the content, so json must be set before saving, because put dereferences it.
     */
    public static class CacheEntry {
        public int skuId;
        public static final String SKU_ID_KEY = "sku_id";
        public static final String NUMBER_KEY = "number";
        public static final String IN_TIME_KEY = "in_time";
        public JSONObject json = null;

        public static JSONObject fromBytes(byte[] data) {
           return parseBytes(data);
        }

        /**
         * Returns null for null, empty or unparseable bytes, so callers treat a corrupt file the
         * same as having no entry.
         */
        private static JSONObject parseBytes(byte[] data) {
            if (data == null || data.length <= 0) {
                return null;
            }
            JSONObject json = null;
            try {
                json = new JSONObject(new String(data));
            } catch (Exception e) {
                return null;
            }
            return json;
        }

    }


    public GoodFileCache(@NonNull Context context) {
        super(getCachePath(context));

    }
    /**
     * This instance is created lazily; clearInstance drops it so that the next getInstance call
     * builds a new one.
     */
    private static GoodFileCache instance;

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Returns {"data":[...]} holding every readable entry, or "{}" when the directory is missing
     * or empty, or when adding the array fails.
     */
    public static String getAllAsJson(@NonNull Context context) {
        List<JSONObject> list = new GoodFileCache(context).listAll();
        if (list == null || list.isEmpty()) {
            return "{}";
        }

        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        for (JSONObject json : list) {
            array.put(json);
        }

        try {
            data.put("data", array);
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }
        return data.toString();
    }

    /**
     * The lock is taken only while no instance exists, and any context passed after the first
     * creation is not used.
     */
    public static GoodFileCache getInstance(Context context) {
        if (instance == null) {
            synchronized (GoodFileCache.class) {
                if (instance == null) {
                    instance = new GoodFileCache(context);
                }
            }
        }

        return instance;
    }

    public static String getCachePath(Context context) {
        return StorageUtils.getCacheDirectory("goods").getPath();
    }

    /**
     * Deletes the file outright, unlike remove, which only lowers the stored number.
     */
    public void deleteEntry(String skuId) {
        getFile(skuId).delete();
    }

    @Nullable
    @Override
    public JSONObject get(@NonNull String key) {
        return CacheEntry.fromBytes(readBytes(getFile(key)));
    }

    /**
     * Returns null when the directory is absent or cannot be listed. Otherwise it returns one
     * object per file that parses, which may be an empty list.
     */
    @Nullable
    public List<JSONObject> listAll() {
        if (!directory.exists()) {
            return null;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return null;
        }

        List<JSONObject> jsons = new ArrayList<>(files.length);
        for (File file : files) {
            JSONObject json = CacheEntry.fromBytes(readBytes(file));
            if (json != null) {
                jsons.add(json);
            }
        }

        return jsons;
    }

    /**
     * An entry without a number counts as zero, so entries with numbers 2, 1 and none give a sum
     * of 3.
     */
    public int sumNumbers() {
        List<JSONObject> jsons = listAll();
        if (jsons == null || jsons.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (JSONObject json : jsons) {
            sum += json.optInt(CacheEntry.NUMBER_KEY);
        }

        return sum;
    }

    public void saveEntry(@NonNull CacheEntry entry) {
        // The key is the decimal SKU id, so 42 becomes "42", the form that get and deleteEntry
        // expect.
        String key = entry.skuId + "";
        put(key, entry.json);
    }

    @Override
    public synchronized void put(@NonNull String key, @NonNull JSONObject json) {
        // an existing entry's number is added to the new one before writing
        JSONObject cJson = get(key);
        // For example, a stored number of 3 and an incoming number of 2 make 5 get written. The
        // incoming object itself is changed.
        if (cJson != null) {
            int newNumber = json.optInt(CacheEntry.NUMBER_KEY);
            int oldNumber = cJson.optInt(CacheEntry.NUMBER_KEY);
            newNumber += oldNumber;
            try {
                json.put(CacheEntry.NUMBER_KEY, newNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        File f = getFile(key);
        BufferedOutputStream os = null;
        LogUtil.d("--保存－－－" + json.toString());
        try {
            os = new BufferedOutputStream(openOutputStream(f));
            os.write(json.toString().getBytes());
        } catch (Exception e) {
            LogUtil.d("--缓存数据失败－－" + key);
            e.printStackTrace();
            // Deleting the file on failure keeps a partly written file from failing to parse on
            // later reads.
            f.delete();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public synchronized void remove(@NonNull String key) {
        JSONObject json = get(key);
        // When nothing is stored for the key, removal falls back to the base class.
        if (json == null) {
            super.remove(key);
            return;
        }
        // an existing entry only has its number decremented
        int number = json.optInt(CacheEntry.NUMBER_KEY);
        try {
            // put adds the stored number, so -1 leaves it one lower
            json.put(CacheEntry.NUMBER_KEY, -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, with a stored number of 4, put reads 4, adds -1 and writes 3. A stored 1
        // becomes 0, and the file stays in place.
        put(key, json);
    }
}
