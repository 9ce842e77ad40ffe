/*
 * Holds one process-wide package name in a static field; readers must set it first, because
 * getPackageName throws a RuntimeException instead of returning null.
 */
package com.cytalin.camerasdk.utils;

public class PackageNameManager {

    private static final String TAG = "PackageNameManager";
    private static String packageName;

    public static String getPackageName() {
        if (PackageNameManager.packageName == null) {
            LogUtil.e(TAG, "PackageName should be set explicitly.");
            throw new RuntimeException("PackageName should be set before getting it.");
        }
        return packageName;
    }

    public static boolean isPackageNameSet() {
        return packageName != null;
    }

    /**
     * Passing null puts the holder back in the unset state, so later getPackageName calls throw
     * again.
     */
    public static void setPackageName(String packageName) {
        PackageNameManager.packageName = packageName;
    }
}
