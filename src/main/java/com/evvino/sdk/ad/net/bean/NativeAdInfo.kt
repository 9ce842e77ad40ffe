/*
 * Open base class holding the content fields that Material extends.
 */
package com.evvino.sdk.ad.net.bean

import java.io.Serializable

open  class NativeAdInfo : Serializable {
    var type:String? = null
    //图片或者视频的URL地址
    var url:String ? = null
    //展示内容即文案内容
    var text:String?  = null
    //视频全长
    var len:Int?  = null
    var w: Int ?= null
    var h: Int ?= null
    /**
     * Non-null and defaults to 0, unlike the nullable fields beside it.
     */
    var id:Int = 0
    var value : Int? = null
}
