/*
 * Holds decoded bitmaps in an LruCache keyed by URL, with a capacity measured in bytes and derived
 * from the free heap when the shared instance is created.
 */
package app.image2

import android.graphics.Bitmap
import android.util.LruCache

class MemoryCache {
    private val cache : LruCache<String,Bitmap>

    companion object {
        val instance : MemoryCache = MemoryCache()
    }

    /**
     * Half of the currently free heap, or 4096 if that is zero or less; it is set before the init
     * block below because initialisers run in declaration order.
     */
    val maxSize = if (Runtime.getRuntime().freeMemory() / 2 <= 0) {
        4096L
    } else {
        Runtime.getRuntime().freeMemory() / 2
    }

    init {
        //按字节加载进内存
        cache = object :LruCache<String,Bitmap>((maxSize/8).toInt()){

            override fun sizeOf(key: String, value: Bitmap): Int {

                // Counts pixel bytes: a 100x100 ARGB_8888 bitmap has 400 row bytes and weighs
                // 40000.
                return value.rowBytes*value.height
            }

        }
    }

    fun get(url:String):Bitmap?{
        return cache.get(url)
    }

    fun put(url:String,bitmap:Bitmap){
        cache.put(url,bitmap)
    }
}
