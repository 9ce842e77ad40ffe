/*
 * Each fetch call runs one HTTP GET on a new background thread and sends the result to the
 * attached listener. Each callback goes through SdkCore.post. fetch returns at once, and the
 * listeners are read only when the response or the failure is handled. If an ad listener is set,
 * the body is parsed as Adresponse. Otherwise it is parsed as ApiResult for the content listener.
 * HTTP errors and exceptions go to both listeners.
 */
package app.ad.request

import app.ad.request.model.ApiResult
import app.core2.SdkCore
import app.device.Logger
import com.evvino.sdk.ad.net.bean.Adresponse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class HttpAdClient {

    private val tag = "HttpClient"
    /**
     * Used for both the connect and read timeouts, so a stalled server trips the catch block after
     * about 5 s.
     */
    private val timeout = 5000  // 超时时间 毫秒
    var adListener : AdListListener? = null
    var contentListener : ApiResultListener? = null


    fun withAdListener(call : AdListListener) :  HttpAdClient{
        adListener = call
        return this
    }

    fun withContentListener(call : ApiResultListener) :  HttpAdClient{
        contentListener = call
        return this
    }

    /**
     * When hasTime is true, the request gets a millisecond ts query parameter and a vk header
     * derived from that same ts. Passing false sends the url unchanged and without vk.
     */
    fun fetch(url: String, hasTime: Boolean = true) : HttpAdClient {

        Thread {
            val buffer = StringBuilder()
            try {
                val ts = System.currentTimeMillis()

                val requestUrl = if (hasTime) {
                    // The ts is appended with '&', so the url needs an existing query string:
                    // 'a?id=7' becomes 'a?id=7&ts=<millis>'.
                    URL(url + "&ts=$ts")
                } else {
                    URL(url)
                }

                Logger.getInstance().logError2(tag, "request:${url}")
                val httpURLConnection = requestUrl.openConnection() as HttpURLConnection
                httpURLConnection.connectTimeout = timeout
                httpURLConnection.readTimeout = timeout

                if (hasTime) {
                    val vk = RequestBuilder.sign(ts)
                    httpURLConnection.setRequestProperty("vk", vk)
                }

                httpURLConnection.setRequestProperty("version", "3.0")
                httpURLConnection.setRequestProperty("sdk_version", SdkCore.getInstance().version())
                httpURLConnection.connect()

                val responseCode = httpURLConnection.responseCode

                // Any status other than 200, including other 2xx codes, counts as an error. The
                // error body, if present, is sent to both listeners with the status code as text.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    //系统错误
                    if (httpURLConnection.errorStream != null) {
                        val reader =
                            BufferedReader(InputStreamReader(httpURLConnection.errorStream, "UTF-8"))
                        reader.lineSequence().forEach {
                            buffer.append(it)
                        }
                        reader.close()
                    }
                    httpURLConnection.disconnect()
                    Logger.getInstance().logError2(tag, "response:[errorCode>>$responseCode]$buffer")


                    SdkCore.getInstance().post {
                        adListener?.onError(responseCode.toString(), buffer.toString())
                        contentListener?.onError(responseCode.toString(), buffer.toString())
                    }

                } else {
                    // 服务端数据返回
                    val reader =
                        BufferedReader(InputStreamReader(httpURLConnection.inputStream, "UTF-8"))
                    // The break makes this run once. Lines are joined without separators.
                    while (true) {
                        reader.lineSequence().forEach {
                            buffer.append(it)
                        }
                        break

                    }
                    reader.close()
                    httpURLConnection.disconnect()

                    Logger.getInstance().logError2(tag, "response:$buffer")



                    // Parsing runs on this worker thread, and only the callbacks are posted. No
                    // callback fires if the body is empty or the result is not an Adresponse. A
                    // 'success' status with a null adpod also sends nothing.
                    adListener?.run {
                        if (buffer.isNotEmpty()) {
                            val apJsonToBean = apJsonToBean(buffer.toString(), Adresponse::class.java)
                            if (apJsonToBean is Adresponse) {
                                SdkCore.getInstance().post {
                                    if (apJsonToBean.status == "success") {

                                        if (apJsonToBean.adpod != null ) {
                                            adListener!!.onSuccess(apJsonToBean.adpod!!)
                                        }
                                    } else {
                                        adListener!!.onError(apJsonToBean.errcode?:"", buffer.toString())
                                    }
                                }
                            }
                        }
                    }

                    // 动态点击适配
                    if (adListener == null) {
                        contentListener?.run {
                            if (buffer.isNotEmpty()) {

                                val apJsonToBean = apJsonToBean(buffer.toString(), ApiResult::class.java)
                                if (apJsonToBean is ApiResult) {
                                    SdkCore.getInstance().post {
                                        if (apJsonToBean.code == 0) {
                                            apJsonToBean.data?.let { contentListener!!.onSuccess(it) }
                                        } else {
                                            contentListener!!.onError(apJsonToBean.code.toString(), buffer.toString())
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (e: Exception) {

                // Any exception, such as a malformed URL or a timeout, reaches both listeners as
                // code '400' with the message, or empty text if there is none.
                e.printStackTrace()
                SdkCore.getInstance().post {
                    adListener?.onError("400", e.message?:"")
                    contentListener?.onError("400", e.message?:"")
                }
            }
        }.start()

        return this
    }
}
