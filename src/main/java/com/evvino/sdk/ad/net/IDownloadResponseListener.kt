package com.evvino.sdk.ad.net

import com.evvino.sdk.ad.net.bean.DownloadResult

interface IDownloadResponseListener {
    /**
     * 下载成功回调
     * @param fileInfo 文件信息
     */
    fun onComplete(fileInfo: DownloadResult.FileInfo)

    /**
     * 下载异常
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    fun onError(errorCode: String, errorInfo: String)
}
