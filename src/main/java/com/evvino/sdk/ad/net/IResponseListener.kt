package com.evvino.sdk.ad.net

import com.evvino.sdk.ad.net.bean.Ad

/**
 * 数据请求接口回调
 */
interface IResponseListener {
    /**
     * 请求回调
     * @param content 内容
     */
    fun onComplete(content: List<Ad>)

    /**
     * 请求异常
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    fun onError(errorCode: String, errorInfo: String)
}
