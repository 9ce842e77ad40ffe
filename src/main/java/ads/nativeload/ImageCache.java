/*
 * Keeps decoded bitmaps in memory by string key, in an LruCache whose capacity is one eighth of
 * the heap limit counted in kilobytes, so the least recently used bitmaps are evicted once the
 * total passes that budget. Below API 12 no cache is built and every lookup misses.
 */
package ads.nativeload;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import androidx.annotation.RequiresApi;

import app.ad.core.util.Logger;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
public class ImageCache {
    private LruCache<String, Bitmap> cache = null;
    public final int cacheSizeKb;
    public final int maxMemoryKb = ((int) (Runtime.getRuntime().maxMemory() / 1024));

    public ImageCache() {
        // Example: a heap limit of 256 MB gives a maxMemoryKb of 262144 and a cacheSizeKb of
        // 32768.
        this.cacheSizeKb = this.maxMemoryKb / 8;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            this.cache = new LruCache<String, Bitmap>(this.cacheSizeKb) {
                public int sizeOfBitmap(String key, Bitmap bitmap) {
                    // This has to use the same unit as the capacity, kilobytes, and a bitmap under
                    // 1 KB counts as 0.
                    return bitmap.getByteCount() / 1024;
                }

                @Override
                public int sizeOf(String key, Bitmap bitmap) {
                    return sizeOfBitmap(key, bitmap);
                }
            };
        } else {
            Logger.error("LruCache requiresApi Build.VERSION.SDK_INT < 12, ");
        }
    }

    public Bitmap getBitmap(String key) {
        LruCache<String, Bitmap> lruCache = this.cache;
        if (lruCache == null) {
            return null;
        }
        return lruCache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        LruCache<String, Bitmap> lruCache = this.cache;
        // An existing entry is kept and never replaced, and this getBitmap lookup also marks it as
        // recently used.
        if (lruCache != null && getBitmap(key) == null) {
            lruCache.put(key, bitmap);
        }
    }
}
