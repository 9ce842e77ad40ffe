/*
 * Shows the image for a URL in an ImageView by trying the memory cache, then the disk cache, then
 * a background download, stopping at the first hit.
 */
package app.image2

import android.widget.ImageView
import app.device.Logger

/**
 * 图片加载器
 */
object ImageLoader {

    /**
     * useCache matters only on the network path, where it decides whether the downloaded image is
     * also written to disk; memory and disk hits are set synchronously on the calling thread.
     */
    fun display(view:ImageView,url:String,useCache:Boolean=false) {
        //1.内存缓存
        var bitmap = MemoryCache.instance.get(url)
        if (bitmap!=null) {
            view.setImageBitmap(bitmap)
            Logger.getInstance().logError("ImageLoader", "缓存图片")
            return
        }

        //2.磁盘缓存
        bitmap = DiskCache.instance.loadBitmap(url)
        if (bitmap!=null) {
            view.setImageBitmap(bitmap)
            Logger.getInstance().logError("ImageLoader", "磁盘图片");
            return
        }

        //3.加载网络图片
        NetCache.display(view,url,useCache)
    }
}
