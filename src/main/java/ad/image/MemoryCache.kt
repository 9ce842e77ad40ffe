/*
 * Holds decoded bitmaps per URL in one shared LRU cache whose budget is counted in bytes.
 */
package ad.image

import android.graphics.Bitmap
import android.util.LruCache

class MemoryCache {

    private val cacheSize: Long =
        if (Runtime.getRuntime().freeMemory() / 2 <= 0) 1024 * 4L else Runtime.getRuntime().freeMemory() / 2

    private val lruCache: LruCache<String, Bitmap>

    init {
        // Capacity is an eighth of half the free heap. With 64 MB free, cacheSize is 32 MB and the
        // limit about 4 MB. If that half is zero, cacheSize falls to 4096 and the limit to 512
        // bytes.
        lruCache = object : LruCache<String, Bitmap>((cacheSize / 8).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int {
                // For example, a 100x100 ARGB_8888 bitmap has 400 rowBytes, so it costs 40000
                // bytes.
                return value.rowBytes * value.height
            }
        }

    }

    operator fun get(url: String): Bitmap? {
        return lruCache.get(url)
    }

    fun put(url: String, bitmap: Bitmap) {
        lruCache.put(url, bitmap)
    }


    companion object {

        val instance = MemoryCache()
    }

}
