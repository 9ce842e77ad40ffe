package com.evvino.sdk.ad.core

import com.evvino.sdk.ad.net.bean.NativeAdInfo

interface INativeListener {
    /**
     * 广告列表加载失败
     * @param code 错误码
     * @param msg 错误信息
     */
    fun onLoadFailed(code: String, msg: String)

    /**
     * 广告列表成功加载回调
     * @param data 广告列表
     */
    fun onLoadSuccess(data: List<NativeAdInfo>)
}
