/*
 * Holds one ad from a response's adpod list, with its landing page, click monitoring, materials,
 * report URLs and icon.
 */
package com.evvino.sdk.ad.net.bean

import java.io.Serializable

class Ad : Serializable {
    //类型
    var type:String?= null
    //广告展现形式
    var lyt:Int? = null
    //点击的着陆页内容类型
    var dta:Int? = null
    //点击跳转的着陆页地址
    var du:String?= null
    //点击监测地址
    var cu:String?= null
    //广告素材
    var mtr: List<Material>? =null
    //广告上报地址
    var tracking:List<Tracking>? = null
    /**
     * Optional icon, which carries its own click-monitoring address.
     */
    var icon:Icon? = null
    //行动号召类型
    var cta:Int? = null

}
