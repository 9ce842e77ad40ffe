package com.evvino.sdk.ad.uikit

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.evvino.sdk.ad.internal.AdRenderer
import com.evvino.sdk.ad.internal.AdSdkState
import com.evvino.sdk.ad.core.IAdListener
import com.evvino.sdk.ad.core.ISplashAd
import com.evvino.sdk.ad.net.AdRequest
import com.evvino.sdk.ad.net.ApiConfig
import com.evvino.sdk.ad.net.IResponseListener
import com.evvino.sdk.ad.net.bean.Ad
import com.evvino.sdk.ad.util.LogUtil

class SplashAd @JvmOverloads constructor(context: Context, var adId: String, var adWidth: Int, var adHeight: Int) : FrameLayout(context), ISplashAd {
    private val TAG = "SplashAd"

    private var ad: Ad? = null
    private var mIAdListener: IAdListener? = null

    private var adLoaded: Boolean = false

    /**
     * 检查广告是否加载完成
     * @return 返回是否加载完成
     */
    override fun isLoaded(): Boolean {
        return this.adLoaded
    }

    /**
     * 加载广告
     */
    override fun loadAd() {
        val adSdkState = AdSdkState.getInstance()

        if (!adSdkState.getInitFlag().get()) {
            LogUtil.e(TAG, "Please initialize AdSDK")
            return
        }

        val adRequest = AdRequest()
        var path = ApiConfig.getAdPath(adId)
        path += "$adWidth"
        path += "$adHeight"
        val url = "${ApiConfig.getBaseUrl()}$path"
        adRequest.request(url).execute(object: IResponseListener {
            override fun onComplete(content: List<Ad>) {
                if (content.isNotEmpty()) {
                    ad = content[0]
                    adLoaded = true
                    mIAdListener?.onAdLoadSuccess()
                    AdRenderer.render(context, content, this@SplashAd, object: OnClickListener {
                        override fun onClick(v: View?) {
                            mIAdListener?.onAdClick()
                        }
                    })
                }
            }

            override fun onError(errorCode: String, errorInfo: String) {
                mIAdListener?.let {
                    it.onAdLoadFailure(errorCode, errorInfo)
                    return
                }
            }
        })
    }

    /**
     * 广告监听器
     * @param adListener 广告监听器
     */
    override fun setAdListener(adListener: IAdListener) {
        mIAdListener = adListener
    }

}
