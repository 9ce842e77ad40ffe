/*
 * Sends ad tracking requests: reportClick and reportTracking take the tracking list from the ad's
 * first material, and fall back to the ad's own list only when the material's list is null or
 * empty. They then fire every URL of the first entry whose event type matches. Each request runs
 * on its own thread, so the network work stays off the caller's thread.
 */
package ad.view

import ad.log.Logger
import com.evvino.sdk.ad.net.bean.Ad
import com.evvino.sdk.ad.net.bean.Tracking
import com.evvino.sdk.ad.util.Constants
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class ReportManager {

    private val tag = "ReportManager"

    /**
     * Touch placeholders in click URLs are filled with Float.toString values, so a start x of 12.0
     * becomes "12.0". Only the first CLICK entry is used.
     */
    private fun reportClickTracking(tracks: List<Tracking>?, startX: Float, startY: Float, endX: Float, endY: Float) {
        tracks?.firstOrNull { it.et == Constants.TrackingType.CLICK.type } ?.let {
            it.tku?.forEach { url ->
                //替换点击事件
                val realUrl = url.replace("\${TOUCH_START_X}", startX.toString())
                    .replace("\${TOUCH_START_Y}", startY.toString())
                    .replace("\${TOUCH_END_X}", endX.toString())
                    .replace("\${TOUCH_END_Y}", endY.toString())
                sendRequest(realUrl)
            }
        }
    }

    private fun sendRequest(url: String) {
        Thread {
            var connection: HttpURLConnection? = null
            try {
                // Any failure, from a malformed URL to a timeout, is caught below and only
                // printed, and the request is not repeated.
                connection = URL(url).openConnection() as HttpURLConnection
                Logger.error(tag, url)
                // Connecting and reading each give up after 5000 ms.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()
                val responseCode = connection.responseCode
                val builder = StringBuilder()
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(connection.inputStream, "UTF-8"))
                    reader.lineSequence().forEach {
                        builder.append(it)
                    }
                    reader.close()
                } else {
                    // Responses other than 200 read the error stream when one exists, so the body
                    // still reaches the log.
                    if (connection.errorStream != null) {
                        val reader = BufferedReader(InputStreamReader(connection.errorStream, "UTF-8"))
                        reader.lineSequence().forEach {
                            builder.append(it)
                        }
                        reader.close()
                    }
                }
                Logger.error(tag, "上报结果:$responseCode>>$builder")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
        }.start()
    }

    //点击上报
    fun reportClick(ad: Ad, startX: Float, startY: Float, endX: Float, endY: Float) {
        // mtr must be non-null and non-empty, or this throws before any request is sent.
        val material = ad.mtr!![0]
        if (!material.tracking.isNullOrEmpty()) {
            //优先走materials里面的监测地址，不存在则走ad的监测地址
            reportClickTracking(material.tracking, startX, startY, endX, endY)
        } else {
            reportClickTracking(ad.tracking, startX, startY, endX, endY)
        }
    }

    /**
     * 上报点击或者展示事件
     */
    fun reportTracking(ad: Ad, trackingType: Constants.TrackingType) {
        val material = ad.mtr!![0]
        // If the material has tracking entries but none of this type, nothing is sent, because the
        // ad's list is not consulted.
        if (!material.tracking.isNullOrEmpty()) {
            //优先走materials里面的监测地址，不存在则走ad的监测地址
            material.tracking?.firstOrNull { it.et == trackingType.type }?.tku?.forEach {
                sendRequest(it)
            }
        } else {
            ad.tracking?.firstOrNull { it.et == trackingType.type }?.tku?.forEach {
                sendRequest(it)
            }
        }
    }

    companion object {
        var instance = ReportManager()
    }
}
