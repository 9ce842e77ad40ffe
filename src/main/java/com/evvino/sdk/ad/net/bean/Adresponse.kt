/*
 * Response bean with a status, a detail error code and its ads.
 */
package com.evvino.sdk.ad.net.bean

import java.io.Serializable

class Adresponse : Serializable {

    //状态码
    var status:String? =  null
    //详情错误码
    var errcode:String? =  null
    //广告集合
    var adpod: List<Ad>? = null
}
