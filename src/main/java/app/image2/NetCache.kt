/*
 * Downloads an image over HTTP on an AsyncTask, then, on the main thread, sets it on the view and
 * stores it in the memory cache and, when asked, on disk. display packs the view, URL and flag
 * into the task's parameters, and LoadTask unpacks them by position.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView
import app.device.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object NetCache {

    fun display(image: ImageView,url:String,useCache:Boolean=false) {
        // Parameter order must stay image, url, useCache, because doInBackground casts them by
        // index.
        LoadTask().execute(image,url,useCache)
    }

    private fun download(s: String): Bitmap? {
       Logger.getInstance().logError("NetCacheUtils",s)
        var connection: HttpURLConnection? = null
        try {
            // Any failure, whether a bad URL, connection error or read error, returns null, and
            // the finally block disconnects in every case.
            connection = URL(s).openConnection() as HttpURLConnection
            connection.connect()
            val inputStream = connection.inputStream
            // decodeStream returns null for content that is not an image, which also reaches the
            // caller as null.
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            return bitmap
        } catch (e: Exception) {
            return null
        } finally {
            connection?.disconnect()
        }

    }

    internal class LoadTask:AsyncTask<Any,Void,Bitmap?>() {
        var url:String? = null
        var imageView:ImageView? = null
        var useCache:Boolean? = false
        /**
         * Runs off the main thread; the fields keep the view, URL and flag so that onPostExecute,
         * which runs on the main thread, can use them.
         */
        override fun doInBackground(vararg params: Any?): Bitmap? {
            imageView = params[0] as ImageView
            url = params[1] as String
            useCache = params[2] as Boolean
            var bitmap: Bitmap? = null
            try {
                bitmap = download(url!!)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            // A null bitmap from a failed download leaves the view unchanged and caches nothing.
            if (bitmap!=null) {
                imageView!!.setImageBitmap(bitmap)
                if (useCache!!)
                    //保存到本地
                    DiskCache.instance.saveBitmap(url!!,bitmap)
                //保存到内存缓存中
                MemoryCache.instance.put(url!!,bitmap)
            }
        }

    }
}
