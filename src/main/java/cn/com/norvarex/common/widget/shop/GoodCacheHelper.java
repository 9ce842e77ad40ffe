/*
 * Feeds cache entries to a background GoodCacheThread through a queue it is given at construction,
 * and reaches the GoodFileCache directly to clear it or count entries.
 */
package cn.com.norvarex.common.widget.shop;

import android.content.Context;
import androidx.annotation.NonNull;

import cn.com.norvarex.common.cache.GoodFileCache;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class GoodCacheHelper {

    /**
     * Static, so every helper and its worker share one queue, and shutdown on any helper clears
     * entries queued through all of them.
     */
    private static BlockingDeque<GoodFileCache.CacheEntry> pendingQueue = new LinkedBlockingDeque<>();
    private GoodFileCache fileCache;
    private GoodCacheThread worker;

    public GoodCacheHelper(@NonNull Context context) {
        fileCache = new GoodFileCache(context);
        worker = new GoodCacheThread(pendingQueue, fileCache);
        worker.start();
    }

    public void shutdown() {
        worker.quit();
        pendingQueue.clear();
    }

    /**
     * Returns the same entry it was given so the call can be chained.
     */
    public GoodFileCache.CacheEntry enqueue(GoodFileCache.CacheEntry entry) {
        pendingQueue.add(entry);
        return entry;
    }

    public void clearCache() {
        fileCache.clear();
    }

    public int getCacheCount() {
        return fileCache.getCount();
    }
}
