package app.video.common.core.utils;

import app.ad.core.util.Logger;

/**
 * Creates a class that may be missing from the host by name; null when it is not there.
 */
public class ReflectUtils {
    public static Object newInstance(String className, Class<?>[] types, Object[] args) {
        try {
            Class<?> type = Class.forName(className);
            return types == null ? type.newInstance() : type.getConstructor(types).newInstance(args);
        } catch (Exception e) {
            Logger.info("no " + className + ": " + e);
            return null;
        }
    }
}
