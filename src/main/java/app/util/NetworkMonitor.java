/*
 * Turns connectivity and screen on/off broadcasts into listener callbacks through one process-wide
 * receiver. register() subscribes the receiver to three actions, and each broadcast is passed to
 * MainThreadPoster. handleAction then calls the listeners before the pending broadcast is
 * finished. Network callbacks fire only when the derived state differs from the last stored one,
 * while screen events are forwarded every time. The add, remove and copy methods share the
 * instance monitor.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听网络状态变化
 */
public class NetworkMonitor {

    /**
     * Derived network states. networkState starts at -1, and -1 is also stored for an active
     * network that is neither Wi-Fi nor mobile.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;

    private static NetworkMonitor instance;
    private static final Object lock = new Object();
    private int networkState = -1;

    /**
     * Lazily creates the single instance, taking the lock only while instance is still null.
     */
    public static NetworkMonitor getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    private List<NetworkListener> networkListeners = new ArrayList<NetworkListener>();
    private List<ScreenListener> screenListeners = new ArrayList<>();

    /**
     * The loops in handleAction iterate copies of these lists taken under the lock, so listeners
     * may be added or removed from any thread, including inside a callback.
     */
    public synchronized void addNetworkListener(final NetworkListener listener) {
        networkListeners.add(listener);
    }

    public synchronized void addScreenListener(final ScreenListener listener) {
        screenListeners.add(listener);
    }

    public synchronized void removeNetworkListener(final NetworkListener listener) {
        networkListeners.remove(listener);
    }

    public synchronized void removeScreenListener(final ScreenListener listener) {
        screenListeners.remove(listener);
    }

    private NetworkMonitor() {
    }

    /**
     * Synchronized on the same monitor as the add and remove methods, so the copy never sees a
     * list mid-change.
     */
    private synchronized <T> List<T> snapshot(List<T> list) {
        return new ArrayList<>(list);
    }


    /**
     * Connectivity actions are reduced to one state value and compared with the last stored one.
     */
    private void handleAction(Context context, String action) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if(networkListeners == null) {
                return;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            int newState;

            // getActiveNetworkInfo returns null when no network is active, and a null result and
            // an unavailable network both count as NETWORK_NONE.
            if(info != null && info.isAvailable()) {
                if(info.getType() == ConnectivityManager.TYPE_WIFI) {
                    newState = NETWORK_WIFI;
                } else if(info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    newState = NETWORK_MOBILE;
                } else {
                    // 其他网络类型不通知监听者
                    newState = -1;
                }
            } else {
                newState = NETWORK_NONE;
            }

            // Listeners hear only about changes. For example, take Wi-Fi, then another network
            // type, then Wi-Fi again: the middle event stores -1 and calls nothing, because the
            // switch has no case for it, so the second Wi-Fi calls onWifiConnected again.
            if(newState != networkState) {
                for(NetworkListener listener : snapshot(networkListeners)) {
                    switch (newState) {
                        case NETWORK_NONE:
                            listener.onDisconnected();
                            break;

                        case NETWORK_WIFI:
                            listener.onWifiConnected();
                            break;

                        case NETWORK_MOBILE:
                            listener.onMobileConnected();
                            break;
                    }
                }
                networkState = newState;
            }

        } else if(Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen events keep no stored state, so they reach listeners on every broadcast,
            // including repeats.
            if(screenListeners != null) {
                for(ScreenListener listener : snapshot(screenListeners)) {
                    listener.onScreenOn();
                }
            }
        } else if(Intent.ACTION_SCREEN_OFF.equals(action)) {
            if(screenListeners != null) {
                for(ScreenListener listener : snapshot(screenListeners)) {
                    listener.onScreenOff();
                }
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // goAsync keeps the broadcast pending after onReceive returns. finish releases it only
            // once handleAction is done, and without that call the broadcast stays unfinished.
            final PendingResult pendingResult = this.goAsync();
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    handleAction(context, intent.getAction());
                    pendingResult.finish();
                }
            });

        }
    };

    /**
     * Subscribes the shared receiver to all three actions. Call unregister on a context that
     * registered it, because unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered there.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }

    public interface NetworkListener {
        void onWifiConnected();
        void onMobileConnected();
        void onDisconnected();
    }

    public interface ScreenListener {
        void onScreenOn();
        void onScreenOff();
    }
}
