/*
 * Performs one HTTP GET per execute call on a new background thread and turns the JSON reply into
 * callbacks. Callers register an IResponseListener, an AdContentCallback or both through the
 * chaining setters. On a non-empty 200 body the listener path wins and parses an Adresponse; only
 * if no listener is set does the callback path parse an AdResponse. A non-200 status or any thrown
 * exception notifies whichever of the two are set. Every notification goes through
 * AdSdkManager.instance.post instead of being called on the worker thread.
 */
package ad.net

import ad.log.Logger
import ad.net.response.AdResponse
import ad.view.AdSdkManager
import com.evvino.sdk.ad.net.ApiConfig
import com.evvino.sdk.ad.net.IResponseListener
import com.evvino.sdk.ad.net.bean.Adresponse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class AdHttpClient {

    /**
     * Read only when the response is handled, not when execute is called.
     */
    var listener: IResponseListener? = null
    var callback: AdContentCallback? = null

    private val tag = "HttpClient"
    /**
     * Milliseconds for both the connect and read timeouts; exceeding either throws, which ends in
     * the "400" error path.
     */
    private val timeout = 5000

    fun withCallback(call: AdContentCallback): AdHttpClient {
        callback = call
        return this
    }

    fun withListener(call: IResponseListener): AdHttpClient {
        listener = call
        return this
    }

    /**
     * Returns at once, before any network work. With signed (the default) the timestamp is
     * appended with "&", so requestUrl must already carry a query string.
     */
    fun execute(
        requestUrl: String,
        signed: Boolean = true
    ): AdHttpClient {
        Thread {
            val stringBuilder = StringBuilder()
            try {
                val tst = System.currentTimeMillis()
                // Signed requests carry a timestamp and a matching "vk" header
                val url = if (signed) {
                    URL(requestUrl + "&ts=${tst}")
                } else {
                    URL(requestUrl)
                }

                Logger.error(tag, "request:$requestUrl")

                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = timeout
                conn.readTimeout = timeout

                if (signed) {
                    val vk = ApiConfig.createSignature(tst)
                    Logger.error(tag, vk)
                    conn.setRequestProperty("vk", vk)
                }
                // These two headers are sent on every request, signed or not.
                conn.setRequestProperty("version", "3.0")
                conn.setRequestProperty(
                    "sdk_version",
                    AdSdkManager.instance.version()
                )
                conn.connect()

                val statusCode = conn.responseCode
                // Only 200 counts as success; other 2xx codes such as 204 take the error branch.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
                    reader.forEachLine {
                        stringBuilder.append(it)
                    }
                    reader.close()
                    conn.disconnect()
                } else {

                    // errorStream can be null, so the error text passed on may be empty.
                    if (conn.errorStream != null) {
                        val reader = BufferedReader(InputStreamReader(conn.errorStream, "UTF-8"))
                        reader.forEachLine {
                            stringBuilder.append(it)
                        }
                        reader.close()
                    }
                    conn.disconnect()
                    Logger.error(
                        tag,
                        "response:[errorCode>>$statusCode]$stringBuilder"
                    )
                    AdSdkManager.instance.post(Runnable {
                        listener?.onError(statusCode.toString(), stringBuilder.toString())
                        callback?.onError(statusCode.toString(), stringBuilder.toString())
                    })

                    // Ends the thread here so the parse step below never runs on an error body.
                    return@Thread

                }
                Logger.error(tag, "response:${stringBuilder.toString()}")

                // The listener is checked first, so when both are set only the listener hears
                // about a success. An empty body notifies neither.
                if (listener != null && stringBuilder.isNotEmpty()) {
                    val adList = AdJsonParser.parse(
                        stringBuilder.toString(),
                        Adresponse::class.java
                    )
                    // A parse result that is not an Adresponse is dropped and no one is notified.
                    if (adList is Adresponse) {

                        AdSdkManager.instance.post(Runnable {
                            if (adList.status == "success") {
                                // A "success" status with a null adpod produces no callback at
                                // all.
                                adList.adpod?.let {
                                    listener!!.onComplete(it)
                                }
                            } else {
                                listener!!.onError(adList.errcode ?: "", stringBuilder.toString())
                            }
                        })
                    }
                } else if (callback != null && stringBuilder.isNotEmpty()) {
                    val cr = AdJsonParser.parse(
                        stringBuilder.toString(),
                        AdResponse::class.java
                    )

                    if (cr is AdResponse) {
                        AdSdkManager.instance.post(Runnable {
                            // Code 0 is success; any other code, e.g. 3, is reported as "3" with
                            // the raw body.
                            if (cr.code == 0) {
                                cr.clickData?.let {
                                    callback!!.onSuccess(it)
                                }
                            } else {
                                callback!!.onError(cr.code.toString(), stringBuilder.toString())
                            }
                        })
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including timeouts, malformed URLs and parse errors, is reported
                // with the fixed code "400" and the exception message.
                AdSdkManager.instance.post(Runnable {
                    listener?.onError("400", e?.message ?: "")
                    callback?.onError("400", e?.message ?: "")
                })
            }
        }.start()
        return this
    }
}
