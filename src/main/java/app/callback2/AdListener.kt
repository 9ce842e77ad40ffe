/*
 * Callback contract for ad load, close and error events.
 */
package app.callback2

interface AdListener {
    fun onAdLoaded()
    fun onAdClosed()
    fun onAdError(code: String, message: String)
}
