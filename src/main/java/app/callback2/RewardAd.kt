/*
 * Reward ad contract for checking loading, showing it and attaching a listener.
 */
package app.callback2

interface RewardAd {
    fun show()
    fun isLoaded(): Boolean
    fun setAdListener(listener: AdListener)
}
