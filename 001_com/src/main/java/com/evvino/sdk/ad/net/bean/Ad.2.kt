package com.evvino.sdk.ad.net.bean

import java.io.Serializable

/**
 * Every field is nullable, so any of them may be absent and callers must null-check.
 */
class Ad : Serializable {
    //广告布局形式
    var lyt: Int? = null
//    上报监控地址组的集合
    var tracking: List<Tracking>? = null
//    点击行内Native广告，第三方应如何反应该机标识标识为该值时返回的跳转链接值
    var cta: Int? = null
//    点击地址
    var cu: String? = null
//    点击下载地址
    var du: String? = null
//    下载地址的跳转方式
    var dta: Int? = null
//    native广告需要渲染的物料集合
   var mtr: List<Material>? = null

    var icon: Icon? = null

    var type: String? = null

}
