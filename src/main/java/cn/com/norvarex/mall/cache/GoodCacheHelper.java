/*
 * Hands cache entries to a background CacheWorker started in the constructor, and offers clearing
 * and counting on its own GoodFileCache.
 */
package cn.com.norvarex.mall.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.cache.GoodFileCache;

import sdk.base.core.mall.cache.CacheWorker;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class GoodCacheHelper {

    /**
     * Static, so every instance's worker is given the same deque.
     */
    private static BlockingDeque<GoodFileCache.CacheEntry> taskQueue = new LinkedBlockingDeque<>();
    private CacheWorker worker;
    private GoodFileCache fileCache;

    public GoodCacheHelper(@NonNull Context context) {
        fileCache = new GoodFileCache(context);
        worker = new CacheWorker(taskQueue, fileCache);
        worker.start();
    }

    public GoodFileCache.CacheEntry enqueue(GoodFileCache.CacheEntry task) {
        taskQueue.add(task);
        return task;
    }

    /**
     * Stops only this helper's worker, yet clearing the shared deque drops pending entries from
     * every instance.
     */
    public void cancelAll() {
        worker.quit();
        taskQueue.clear();
    }

    public void clearCache() {
        fileCache.clear();
    }

    public int getCacheCount() {
        return fileCache.sumNumbers();
    }


}
