package ad.net.response

import com.google.gson.annotations.SerializedName

/**
 * Body of a click-resolve request: code 0 on success, with the click id and the real download
 * link in its data.
 */
class AdResponse {
    var code: Int = -1

    @SerializedName("data")
    var clickData: ClickData? = null

    class ClickData {
        @SerializedName("clickid")
        var clickId: String? = null

        @SerializedName("dstlink")
        var dstLink: String? = null
    }
}
