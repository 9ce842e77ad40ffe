package cn.com.norvarex.common.utils;

import android.os.Build;

public class SdkVersionUtil {

    /** True when the device runs the given API level or a later one. */
    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
