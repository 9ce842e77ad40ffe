/*
 * Builds mall page URLs by joining a host prefix, an optional platform folder, an environment
 * folder picked from the current debug environment, and either the index page or the orders
 * suffix.
 */
package cn.com.norvarex.keep;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.utils.NorvarexDebug;

public class MallConfig {

    private static final String MALL_PREFIX = "http://cdn.shop.example/pages/alphaMall/";
    private static final String MALL_PREFIX_HOST = "http://cdn.shop.example/pages/";
    private static final String MALL_SUFFIX = "/index.html";
    private static final String MALL_ORDER_SUFFIX = "/index.html?lite=2/#orders";
    public static final String MALL_URL = "http://portal.shop.example/shelf/";

    public enum MallPlatformType {
        QuanMin,
        ZhanQi
    }

    /**
     * Maps PREVIEW to "pre", DEBUG to "test" and every other environment to "latest", so in DEBUG
     * getMallUrl() yields MALL_PREFIX followed by "test/index.html".
     */
    private static String getMallEnvironmentStatus() {
        switch (NorvarexDebug.getEnvironment()) {
            case PREVIEW:
                return "pre";
            case DEBUG:
                return "test";
            default:
                return "latest";
        }
    }

    /**
     * 默认返回的是直播平台的页面
     */
    public static String getMallUrl() {
        return MALL_PREFIX + getMallEnvironmentStatus() + MALL_SUFFIX;
    }

    public static String getOrderUrl() {
        return MALL_PREFIX + getMallEnvironmentStatus() + MALL_ORDER_SUFFIX;
    }

    /**
     * 根据不通的平台类型，返回不同的拼接的模块link地址
     */
    public static String getMallUrl(@NonNull MallPlatformType type) {
        // The platform folder carries its own trailing slash, so for ZhanQi in PREVIEW this yields
        // the pages host followed by "betaMall/pre/index.html".
        return MALL_PREFIX_HOST + getMallPlatform(type) + getMallEnvironmentStatus() + MALL_SUFFIX;
    }

    public static String getOrderUrl(@NonNull MallPlatformType type) {
        return MALL_PREFIX_HOST + getMallPlatform(type) + getMallEnvironmentStatus() + MALL_ORDER_SUFFIX;
    }

    private static String getMallPlatform(@NonNull MallPlatformType type) {
        // Both enum constants are handled, so the empty default is only returned for a constant
        // not listed in the switch.
        String path = "";
        switch (type) {
            case QuanMin:
                path = "alphaMall/";
                break;
            case ZhanQi:
                path = "betaMall/";
                break;
        }
        return path;
    }
}
