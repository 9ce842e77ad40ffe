package com.teltaria.framework.componentize;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the modules' components: the module that implements an {@link IComponent}
 * registers it once at start, and other modules reach it by its interface.
 */
public class ComponentManager {
    private static final Map<Class<? extends IComponent>, IComponent> components = new HashMap<>();

    public static <T extends IComponent> void registerComponent(Class<T> type, T component) {
        components.put(type, component);
    }

    /**
     * The component registered under type, or null when no module registered one.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IComponent> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }
}
