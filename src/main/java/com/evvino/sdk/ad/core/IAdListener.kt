package com.evvino.sdk.ad.core

interface IAdListener {
    /**
     * 广告加载失败
     * @param code 错误码
     * @param msg 错误信息
     */
    fun onAdLoadFailure(code: String, msg: String)

    /**
     * 广告加载成功
     */
    fun onAdLoadSuccess()

    /**
     * 广告点击事件
     */
    fun onAdClick()

}
