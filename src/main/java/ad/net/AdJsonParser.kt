package ad.net

import com.google.gson.Gson

/**
 * Reads a response body into the given bean; null when the body is not of that shape.
 */
object AdJsonParser {
    fun parse(json: String, type: Class<*>): Any? {
        return try {
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
