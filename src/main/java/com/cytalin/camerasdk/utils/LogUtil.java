package com.cytalin.camerasdk.utils;

import android.util.Log;

/**
 * Log output of the camera SDK under a tag.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
