/*
 * Icon bean with a URL, size, name and its own click-monitoring address.
 */
package com.evvino.sdk.ad.net.bean

import java.io.Serializable

class Icon : Serializable{
    //提供图标的URL
    var url:String ?= null
    var w: Int ?= null
    var h: Int ?= null
    //点击监测地址
    var cu:String?  = null
    var name:String ? = null
}
