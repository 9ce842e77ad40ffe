/*
 * Keeps decoded bitmaps in memory keyed by URL, in an LruCache whose capacity and entry sizes are
 * both counted in kilobytes. Below API level 12 no cache is built, so getBitmap returns null and
 * putBitmap does nothing.
 */
package ads.nativead.manager;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import androidx.annotation.RequiresApi;

import app.ad.core.util.Logger;

@RequiresApi(api = 12)
public class ImageCache {


    public final int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * One eighth of the heap limit in KB: a 256 MB limit gives 262144 KB and a cache of 32768 KB.
     */
    public final int cacheSize = maxKb / 8;

    public LruCache<String, Bitmap> cache = null;

    public ImageCache() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            cache = new LruCache<String, Bitmap>(cacheSize) {

                @Override
                public int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        } else {
            Logger.error("LruCache requiresApi Build.VERSION.SDK_INT < 12, ");
        }


    }

    public Bitmap getBitmap(String url) {

        return cache == null ? null : cache.get(url);

    }

    public void putBitmap(String url, Bitmap bitmap) {

        // An entry already stored under the URL is kept, so a second put with another bitmap is
        // ignored.
        if (cache != null && getBitmap(url) == null) {

            cache.put(url,bitmap);

        }

    }
}
