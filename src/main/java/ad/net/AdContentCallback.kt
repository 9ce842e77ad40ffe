package ad.net

import ad.net.response.AdResponse

/**
 * Answer of a click-resolve request (download ads of destination type 2): the real download
 * link and the click id, or the error code and body.
 */
interface AdContentCallback {
    fun onSuccess(content: AdResponse.ClickData)

    fun onError(errorCode: String, errorInfo: String)
}
