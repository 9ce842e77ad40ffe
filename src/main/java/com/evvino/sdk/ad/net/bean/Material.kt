/*
 * Inherits the NativeAdInfo content fields and adds its own landing page, click monitoring,
 * tracking and call-to-action.
 */
package com.evvino.sdk.ad.net.bean

import java.io.Serializable

class Material : NativeAdInfo(),Serializable  {
    //点击的着陆页内容类型
    var dta:Int? = null
    //点击跳转的着陆页地址
    var du:String?= null
    var tracking:List<Tracking>? = null
    //点击监测地址
    var cu:String?= null
    //行动号召类型
    var cta:Int? = null
}
