/*
 * Sends ad tracking requests. Tracking entries come from the first element of mtr, or from the
 * ad's own tracking list when that element's list is null or empty. The entry whose et equals the
 * requested type is chosen, and one HTTP GET is sent for each URL in its tku list. For clicks,
 * touch coordinates are first put into the URL placeholders. Each request runs on its own new
 * thread, so callers return at once and results only reach the log.
 */
package app.core2

import app.device.Logger
import com.evvino.sdk.ad.net.bean.Ad
import com.evvino.sdk.ad.net.bean.Tracking
import com.evvino.sdk.ad.util.Constants
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class ReportManager {
    companion object {
        /**
         * Shared instance used by callers; declared var, so it can be replaced.
         */
        var instance = ReportManager()
    }

    private val tag: String = "ReportManager"

    fun reportTracking(ad: Ad, trackingType: Constants.TrackingType) {
        // Requires mtr to be non-null and non-empty; the fallback to ad.tracking covers only a
        // null or empty tracking list on its first element.
        val tracking1 = ad.mtr!![0].tracking
        if (tracking1 != null && tracking1.isNotEmpty()) {
            val tracking2 = findTracking(tracking1, trackingType.type)
            // Only the first entry with a matching et is used; if none matches, nothing is sent.
            tracking2?.tku?.forEach { url: String ->
                sendReport(url)
            }
        } else {
            val tracking3 = ad.tracking
            if (tracking3 != null) {
                val tracking4 = findTracking(tracking3, trackingType.type)
                tracking4?.tku?.forEach { url: String ->
                    sendReport(url)
                }
            }
        }

    }

    fun reportClick(
        ad: Ad,
        touchStartX: Float,
        touchStartY: Float,
        touchEndX: Float,
        touchEndY: Float
    ) {
        val tracking1 = ad.mtr!![0].tracking
        if (tracking1 != null && tracking1.isNotEmpty()) {
            reportClickUrls(tracking1, touchStartX, touchStartY, touchEndX, touchEndY)
        } else {
            // ad.tracking may be null, in which case reportClickUrls returns without sending.
            reportClickUrls(ad.tracking, touchStartX, touchStartY, touchEndX, touchEndY)
        }
    }

    private fun reportClickUrls(
        tracking1: List<Tracking>?,
        touchStartX: Float, touchStartY: Float, touchEndX: Float, touchEndY: Float
    ) {
        if (tracking1 == null) return
        val tracking2 = findTracking(tracking1, Constants.TrackingType.CLICK.type) ?: return
        tracking2.tku?.forEach { url: String ->
            var url1 = url.replace("\${TOUCH_START_X}", touchStartX.toString())
            url1 = url1.replace("\${TOUCH_START_Y}", touchStartY.toString())
            url1 = url1.replace("\${TOUCH_END_X}", touchEndX.toString())
            url1 = url1.replace("\${TOUCH_END_Y}", touchEndY.toString())
            sendReport(url1)
        }
    }

    private fun findTracking(
        trackingList: List<Tracking>,
        type: Int
    ): Tracking? {
        return trackingList.find {
            it.et == type
        }
    }

    //region 发起请求
    private fun sendReport(url: String) {
        val thread = Thread {
            // A malformed URL, or a scheme whose connection is not an HttpURLConnection, ends the
            // thread here without a request.
            val conn = try {
                URL(url).openConnection() as HttpURLConnection
            } catch (e: Exception) {
                e.printStackTrace()
                return@Thread
            }
            try {
                Logger.instance.logError(tag, url)
                // Both timeouts are in milliseconds, so a stalled server frees the thread after
                // about five seconds per phase.
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                conn.connect()
                val code = conn.responseCode
                val result = StringBuilder()
                // Only status 200 reads the normal body; other codes read the error stream when
                // one exists, otherwise the result stays empty.
                if (code == 200) {
                    val bis = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
                    for (line in bis.lineSequence()) {
                        result.append(line)
                    }
                    bis.close()
                } else {
                    if (conn.errorStream != null) {
                        val bis = BufferedReader(InputStreamReader(conn.errorStream, "UTF-8"))
                        for (line in bis.lineSequence()) {
                            result.append(line)
                        }
                        bis.close()
                    }
                }
                Logger.instance.logError(tag, "上报结果:$code>>$result")
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and on any exception after the connection is opened.
                conn.disconnect()
            }
        }

        // The thread is not kept or joined, and nothing limits how many run at once.
        thread.start()
    }
    //endregion
}
