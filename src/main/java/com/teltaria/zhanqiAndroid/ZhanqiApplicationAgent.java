/*
 * Gives Tinker's base application the real application and loader class names as strings, along
 * with a flag value and false.
 */
package com.teltaria.zhanqiAndroid;

import com.tencent.tinker.loader.app.TinkerApplication;

public class ZhanqiApplicationAgent extends TinkerApplication {
    public ZhanqiApplicationAgent() {
        super(7, "com.teltaria.zhanqiAndroid.ZhanqiApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
