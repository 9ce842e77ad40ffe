package g.i.a.navigation;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the callback implementations that modules register, looked up by their interface.
 * FrameworkConfig.init loads this class ahead of the first lookup.
 */
public class BridgeLoader {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        return (T) SERVICES.get(type);
    }
}
