/*
 * Main-thread publish/subscribe hub keyed by integer event ids. Each id maps to a copy-on-write
 * list of weak listener references; post queues delivery onto the main looper, while register and
 * unregister edit the lists. A listener nothing else references can be collected and is then
 * skipped.
 */
package app.ad.core.state;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    public boolean enabled = false;

    /**
     * Cleared weak references stay in these lists until clearListeners runs; post simply skips
     * them.
     */
    private SparseArray<CopyOnWriteArrayList<WeakReference<EventListener>>> listeners = new SparseArray<>();

    private Handler handler;

    /**
     * 消息更新
     *
     * @param event cmd
     * @param obj   more info
     */
    public void post(final int event, final Object obj) {
        // The list is looked up when the runnable runs, not when post is called, so a listener
        // registered in between still gets the event; an id with no list does nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final CopyOnWriteArrayList<WeakReference<EventListener>> listenList = listeners.get(event);
                if (listenList != null) {
                    for (WeakReference<EventListener> weakReference : listenList) {
                        if (weakReference != null && weakReference.get() != null) {
                            weakReference.get().onEvent(event, obj);
                        }
                    }
                }
            }
        });
    }

    public interface EventListener {
        void onEvent(int event, Object obj);
    }

    private static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();

        return instance;
    }

    public EventBus() {
        // Bound to the main looper, so every post is delivered on the UI thread whatever thread
        // called it.
        handler = new Handler(Looper.getMainLooper());
    }

    public void register(EventListener listener, int event) {
        CopyOnWriteArrayList<WeakReference<EventListener>> list = listeners.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<WeakReference<EventListener>>();
            list.add(new WeakReference<EventListener>(listener));
            listeners.put(event, list);
        } else {
            for (WeakReference<EventListener> weakReference : list) {

                // Compared by identity: the same listener object registered twice for one id is
                // stored once.
                if (weakReference != null && weakReference.get() != null && weakReference.get() == listener) {
                    return;
                }
            }

            list.add(new WeakReference<EventListener>(listener));
        }
    }

    public void unregister(EventListener listener, int event) {
        CopyOnWriteArrayList<WeakReference<EventListener>> list = listeners.get(event);
        if (list == null)
            return;

        // Removing during the loop is allowed because the copy-on-write iterator walks a snapshot.
        for (WeakReference<EventListener> weakReference : list) {
            if (weakReference != null && weakReference.get() != null && weakReference.get() == listener)
                list.remove(weakReference);
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void flush() {
    }
}
