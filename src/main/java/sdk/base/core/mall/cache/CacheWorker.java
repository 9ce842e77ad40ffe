package sdk.base.core.mall.cache;

import java.util.concurrent.BlockingDeque;

import cn.com.norvarex.common.cache.GoodFileCache;

/**
 * Background thread that writes the goods put in the shared queue to the cart file cache, one
 * after the other, until quit.
 */
public class CacheWorker extends Thread {

    private final BlockingDeque<GoodFileCache.CacheEntry> queue;
    private final GoodFileCache fileCache;
    private volatile boolean quit;

    public CacheWorker(BlockingDeque<GoodFileCache.CacheEntry> queue, GoodFileCache fileCache) {
        super("GoodCacheWorker");
        this.queue = queue;
        this.fileCache = fileCache;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                GoodFileCache.CacheEntry entry = queue.take();
                if (entry.json != null) {
                    fileCache.saveEntry(entry);
                }
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }

    public void quit() {
        quit = true;
        interrupt();
    }
}
