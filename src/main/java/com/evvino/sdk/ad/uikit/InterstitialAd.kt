/*
 * Interstitial view that fetches ads for a fixed size and renders them into itself, reporting load
 * success, failure and clicks to an IAdListener. A request starts from loadAd(listener) or from
 * onAttachedToWindow, and mLoadAd lets only the first of these send one per instance.
 */
package com.evvino.sdk.ad.uikit

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import ad.log.Logger
import ad.net.AdHttpClient
import ad.view.AdSdkManager
import ad.view.AdViewHandler
import com.evvino.sdk.ad.core.IAdListener
import com.evvino.sdk.ad.core.IInterstitialAd
import com.evvino.sdk.ad.net.ApiConfig
import com.evvino.sdk.ad.net.IResponseListener
import com.evvino.sdk.ad.net.bean.Ad

import java.util.concurrent.atomic.AtomicBoolean

class InterstitialAd @JvmOverloads constructor(context: Context, var adId: String, var adWidth: Int, var adHeight: Int): FrameLayout(context), IInterstitialAd  {
    private val TAG = "InterstitialAd"

    /**
     * Stays true after the response, so the attach-triggered load is skipped when loadAd(listener)
     * already ran.
     */
    private val mLoadAd: AtomicBoolean = AtomicBoolean(false)

    private var mIAdListener: IAdListener? = null

    override fun loadAd(adListener: IAdListener) {
        mIAdListener = adListener
        loadAd()
    }

    private fun loadAd() {
        if (!mLoadAd.compareAndSet(false, true)) {
            return
        }
        val adSdkState = AdSdkManager.instance

        if (!adSdkState.initialized.get()) {
            Logger.error(TAG, "Please initialize AdSDK")
            // Reset so the view can retry once the SDK is initialized; no listener callback is
            // made here.
            mLoadAd.set(false)
            return
        }

        val adRequest = AdHttpClient()
        var path = ApiConfig.getAdPath(adId)
        // Both sizes are always appended, even when zero, unlike the banner, which skips zero
        // values.
        path += "&w=$adWidth"
        path += "&h=$adHeight"
        val url = "${ApiConfig.getBaseUrl()}$path"
        adRequest.withListener(object: IResponseListener {
            override fun onComplete(content: List<Ad>) {
                mIAdListener?.onAdLoadSuccess()
                // Success is reported before rendering, and also when the returned list is empty.
                AdViewHandler.render(context, content, this@InterstitialAd, object: OnClickListener {
                    override fun onClick(v: View?) {
                        mIAdListener?.onAdClick()
                    }
                })
            }

            override fun onError(errorCode: String, errorInfo: String) {
                mIAdListener?.let {
                    it.onAdLoadFailure(errorCode, errorInfo)
                    return
                }
            }
        }).execute(url)
    }

    override fun setAdListener(adListener: IAdListener) {
        mIAdListener = adListener
    }

    /**
     * View加载到View树中时自动调用
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadAd()
    }
}
