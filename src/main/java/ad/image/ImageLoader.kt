/*
 * Shows a URL's image by trying the in-memory cache, then the disk cache, then a background
 * download, and returns at the first hit. The cache flag only decides whether a downloaded image
 * is also written to disk.
 */
package ad.image

import ad.log.Logger
import android.graphics.Bitmap
import android.widget.ImageView

object ImageLoader {
    fun display(view: ImageView, url: String, cache: Boolean = false) {
        var bitmap: Bitmap? = MemoryCache.instance.get(url)
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
            Logger.error("ImageLoader", "缓存图片")
            return
        }

        bitmap = DiskCache.instance.loadBitmap(url)
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
            Logger.error("ImageLoader", "磁盘图片")
            return
        }
        NetCacheUtils.display(view, url, cache)

    }
}
