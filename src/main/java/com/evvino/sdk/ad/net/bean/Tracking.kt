/*
 * Pairs one monitoring event type with its list of report URLs.
 */
package com.evvino.sdk.ad.net.bean

import java.io.Serializable

class Tracking : Serializable {
    //监测事件类型
    var et:Int? = null
    //监测上报地址
    var tku:List<String>? = null
}
