package sdk.lib.common.core.event;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keyed event bus of the overlay: listeners register under a key and get every bundle posted
 * under that key, on the posting thread.
 */
public class EventBus implements EventSource {

    private static final EventBus instance = new EventBus();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Drops every listener registered under the key. */
    public synchronized void remove(String key) {
        listeners.remove(key);
    }

    public void post(String key, Bundle args) {
        List<EventListener> list;
        synchronized (this) {
            list = listeners.get(key);
        }
        if (list == null) {
            return;
        }
        for (EventListener listener : list) {
            listener.notifyChanged(this, key, args);
        }
    }
}
