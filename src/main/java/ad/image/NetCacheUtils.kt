/*
 * Downloads an image on a background AsyncTask, then on the main thread shows it in the view and
 * stores it in MemoryCache, and also in DiskCache when asked. The task receives the ImageView, URL
 * and disk flag as an untyped argument array, so display and doInBackground must keep the same
 * order.
 */
package ad.image

import ad.log.Logger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object NetCacheUtils {

    /**
     * Any failure, from a bad URL to a network or decode error, is swallowed and yields null. The
     * connection is closed in finally, after the stream has been decoded.
     */
    private fun downloadBitmapFromUrl(url: String): Bitmap? {
        Logger.error("NetCacheUtils", url)
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url)
                .openConnection() as HttpURLConnection
            connection.connect()
            val inputStream = connection.inputStream
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            return bitmap
        } catch (ignored: Exception) {
        } finally {
            connection?.disconnect()
        }

        return null
    }

    fun display(image: ImageView, url: String, cacheDisk: Boolean = false) {
        val downloadTask = DownloadTask()
        downloadTask.execute(image, url, cacheDisk)
    }

    class DownloadTask : AsyncTask<Any, Void, Bitmap>() {
        private var imageView: ImageView? = null
        private var url: String? = null
        private var cacheDisk: Boolean? = false

        /**
         * This runs off the main thread. The fields are filled here so that onPostExecute, which
         * runs later on the main thread, can read them.
         */
        override fun doInBackground(vararg params: Any): Bitmap? {
            imageView = params[0] as ImageView
            url = params[1] as String
            cacheDisk = params[2] as Boolean

            var bitmap: Bitmap? = null
            try {
                bitmap = NetCacheUtils.downloadBitmapFromUrl(url!!)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return bitmap
        }

        /**
         * A null bitmap means the download failed, so nothing is shown or cached. The disk write
         * here runs on the main thread.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            if (bitmap != null) {
                imageView!!.setImageBitmap(bitmap)
                //  设置缓存
                if (cacheDisk!!) {
                    DiskCache.instance.saveBitmap(url!!, bitmap)
                }
                MemoryCache.instance.put(url!!, bitmap)
            }
        }
    }
}
