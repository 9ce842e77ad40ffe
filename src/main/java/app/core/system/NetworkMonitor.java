/*
 * Turns connectivity and screen on/off broadcasts into listener callbacks through one shared
 * instance. register installs a single receiver for three actions, and onReceive uses goAsync and
 * passes the work to AsyncRunner, which calls handleAction. Connectivity changes are mapped to
 * NONE, WIFI or MOBILE and reported only when the type differs from lastNetworkType, while screen
 * actions are forwarded every time. The listener lists are changed under the instance lock and
 * walked over copies taken under that same lock.
 */
package app.core.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络-屏幕状态监控
 */

public class NetworkMonitor {

    /**
     * 网络连接-不可用
     */
    public static final int NETWORK_NONE = 0;

    /**
     * 网络连接-可用-WIFI
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * 网络连接-可用-流量
     */
    public static final int NETWORK_MOBILE = 2;

    /**
     * Guards only the creation of the singleton.
     */
    public static final Object instanceLock = new Object();

    public List<NetworkListener> networkListeners;
    public List<ScreenListener> screenListeners;
    public BroadcastReceiver receiver;

    // 上一次网络类型
    public int lastNetworkType = -1;

    public static NetworkMonitor instance;

    /**
     * The double null check takes the lock only while the instance has not been created.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public NetworkMonitor() {
        networkListeners = new ArrayList<>();
        screenListeners = new ArrayList<>();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {

                // goAsync lets onReceive return while the broadcast stays pending until finish is
                // called in the runnable.
                final PendingResult pendingResult = goAsync();
                AsyncRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        dispatchAction(NetworkMonitor.this, context, intent.getAction());
                        // Always must call finish()
                        pendingResult.finish();
                    }
                });
            }
        };
    }

    /**
     * Forwards to handleAction on the given monitor; the receiver passes its enclosing instance.
     */
    public static void dispatchAction(NetworkMonitor t, Context context, String action) {
        t.handleAction(context, action);
    }

    /**
     * 注册网络变化&屏幕打开监听
     *
     * @param context 上下文
     */
    public void register(Context context) {
        // One filter and one receiver cover all three actions, so one register and one unregister
        // handle them together.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 解除注册
     *
     * @param context 上下文
     */
    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered
        // with that context.
        context.unregisterReceiver(receiver);
    }

    /**
     * 添加网络状态监听
     *
     * @param networkListener 监听接口
     */
    public synchronized void addNetworkListener(NetworkListener networkListener) {
        // Duplicates are allowed; a listener added twice is called twice per event, and each
        // remove drops one occurrence.
        this.networkListeners.add(networkListener);
    }

    /**
     * 移除网络状态监听.
     *
     * @param networkListener 监听接口
     */
    public synchronized void removeNetworkListener(NetworkListener networkListener) {
        this.networkListeners.remove(networkListener);
    }

    /**
     * 添加屏幕状态监听
     *
     * @param screenListener 监听接口
     */
    public synchronized void addScreenListener(ScreenListener screenListener) {
        this.screenListeners.add(screenListener);
    }

    /**
     * 移除屏幕状态监听
     *
     * @param screenListener 监听接口
     */
    public synchronized void removeScreenListener(ScreenListener screenListener) {
        this.screenListeners.remove(screenListener);
    }

    /**
     * The copy is taken under the lock used by the add and remove methods, so callbacks can change
     * the lists while iteration continues on the copy.
     */
    private synchronized <T> List<T> snapshot(List<T> list) {
        return new ArrayList<>(list);
    }

    private void handleAction(Context context, String action) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (networkListeners == null) {
                return;
            }

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // Stays -1 when a network is available but is neither Wi-Fi nor mobile, so no case
            // below matches.
            int curNetworkType = -1;
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    curNetworkType = NETWORK_WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    curNetworkType = NETWORK_MOBILE;
                }
            } else {
                curNetworkType = NETWORK_NONE;
            }

            // Example: the first broadcast on Wi-Fi gives 1, which is not -1, so
            // onNetworkAvailableWifi fires; later Wi-Fi broadcasts give 1 == 1 and notify no one.
            if (curNetworkType != lastNetworkType) {
                for (NetworkListener listener : snapshot(networkListeners)) {
                    switch (curNetworkType) {
                        case NETWORK_NONE:
                            listener.onNetworkUnavailable();
                            break;
                        case NETWORK_WIFI:
                            listener.onNetworkAvailableWifi();
                            break;
                        case NETWORK_MOBILE:
                            listener.onNetworkAvailableMobile();
                            break;
                    }
                }
                // Updated even for -1, so switching from an unmatched type back to Wi-Fi reports
                // Wi-Fi again.
                lastNetworkType = curNetworkType;
            }

        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen events are not deduplicated; each broadcast reaches every listener.
            if (screenListeners != null) {
                for (ScreenListener listener : snapshot(screenListeners)) {
                    listener.onScreenOn();
                }
            }

        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (screenListeners != null) {
                for (ScreenListener listener : snapshot(screenListeners)) {
                    listener.onScreenOff();
                }
            }
        }
    }

    /**
     * 网络状态监听
     */
    public interface NetworkListener {

        /**
         * 可用网络WIFI
         */
        void onNetworkAvailableWifi();

        /**
         * 网络可用-流量
         */
        void onNetworkAvailableMobile();

        /**
         * 网络不可用
         */
        void onNetworkUnavailable();
    }

    /**
     * 屏幕状态监听
     */
    public interface ScreenListener {

        /**
         * 屏幕打开
         */
        void onScreenOn();

        /**
         * 屏幕关闭
         */
        void onScreenOff();
    }
}
