package cn.com.norvarex.common.utils;

/**
 * The environment the mall and live-os pages are built for. Nothing switches it, so it stays
 * {@link Environment#RELEASE}.
 */
public class NorvarexDebug {

    public enum Environment {
        RELEASE,
        PREVIEW,
        TEST,
        DEBUG
    }

    private static final Environment ENVIRONMENT = Environment.RELEASE;

    public static Environment getEnvironment() {
        return ENVIRONMENT;
    }

    public static boolean isDebug() {
        return ENVIRONMENT == Environment.DEBUG;
    }

    public static boolean isTest() {
        return ENVIRONMENT == Environment.TEST;
    }
}
