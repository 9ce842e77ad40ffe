/*
 * Keeps one process-wide receiver for connectivity and screen on/off broadcasts and fans them out
 * to registered listeners. register and unregister must be paired on a context. Listeners can be
 * added or removed at any time, because the copy-on-write lists let dispatch iterate while they
 * change. Each broadcast is moved off the main thread with goAsync and AsyncRunner. Network
 * listeners hear only about changes, because the last reported state is kept in netState and
 * compared before notifying.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.system.AsyncRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广播管理类
 * 目前用于系统广播分发
 * - 网络状态变化广播
 * - 系统屏幕状态广播broadcast
 */

public class BroadcastManager {
    private static final int NET_NONE = 0;  //没网
    private static final int NET_WIFI = 1;  // WIFI
    private static final int NET_MOBILE = 2;    // 电信或移动网络

    // 单例
    private static BroadcastManager instance;
    private static final Object LOCK = new Object();
    private BroadcastManager() {}
    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static BroadcastManager getInstance() {
        if(instance == null) {
            synchronized(LOCK) {
                if(instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    // 成员变量
    private List<OnNetChangeListener> netListeners = new CopyOnWriteArrayList<>();
    private List<OnScreenChangeListener> screenListeners = new CopyOnWriteArrayList<>();
    /**
     * -1 matches none of the NET_ constants, so the first connectivity broadcast that maps to a
     * known state always notifies.
     */
    private int netState = -1;

    /**
     * 当前上下文登记接收器
     * @param context 上下文环境
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 当前上下文取消登记接收器
     * @param context 上下文环境
     */
    public void unregister(Context context) {
        // This must use the same context that register used, since Android throws
        // IllegalArgumentException when the receiver is not registered there.
        context.unregisterReceiver(receiver);
    }

    /**
     * 添加网络状态变化监听
     * @param l 监听
     */
    public void addNetListener(OnNetChangeListener l) {
        // Duplicates are kept, so a listener added twice is called twice per event and needs two
        // removals.
        netListeners.add(l);
    }

    /**
     * 移除网络状态变化监听
     * @param l 监听
     */
    public void removeNetListener(OnNetChangeListener l) {
        netListeners.remove(l);
    }

    /**
     * 添加屏幕状态变化监听
     * @param l 监听
     */
    public void addScreenListener(OnScreenChangeListener l) {
        screenListeners.add(l);
    }

    /**
     * 移除屏幕状态变化监听
     * @param l 监听
     */
    public void removeScreenListener(OnScreenChangeListener l) {
        screenListeners.remove(l);
    }

    // 接收器
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // goAsync keeps the broadcast alive after onReceive returns, and finish releases it
            // once the background dispatch has run.
            final PendingResult pendingResult = goAsync();
            AsyncRunner.execute(new Runnable() {
                public void run() {
                    dispatchBroadcast(context, intent.getAction());
                    pendingResult.finish();
                }
            });
        }
    };

    // 广播分发到各个监听
    private void dispatchBroadcast(Context context, String action) {
        // 网络
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if(netListeners == null) return;
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(manager == null) return;
            // A connected network that is neither Wi-Fi nor mobile leaves this at -1. No listener
            // method matches, but the stored state still becomes -1, so a later return to Wi-Fi or
            // mobile is reported again.
            int netState = -1;
            NetworkInfo info = manager.getActiveNetworkInfo();
            if(info != null && info.isAvailable()) {
                if(info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netState = NET_WIFI;
                }else if(info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netState = NET_MOBILE;
                }
            }else {
                netState = NET_NONE;
            }
            // Example: two Wi-Fi broadcasts in a row call onWifi only for the first, and a
            // following loss of network calls onNoNetwork.
            if(netState != this.netState) {
                for(OnNetChangeListener l : netListeners) {
                    switch(netState) {
                        case NET_WIFI:
                            l.onWifi();
                            break;
                        case NET_MOBILE:
                            l.onMobile();
                            break;
                        case NET_NONE:
                            l.onNoNetwork();
                            break;
                    }
                }
                this.netState = netState;
            }
        // 屏幕亮
        }else if(Intent.ACTION_SCREEN_ON.equals(action)) {
            if(screenListeners != null) {
                for(OnScreenChangeListener l : screenListeners) {
                    l.onScreenOn();
                }
            }
        // 屏幕灭
        }else if(Intent.ACTION_SCREEN_OFF.equals(action)) {
            if(screenListeners != null) {
                for(OnScreenChangeListener l : screenListeners) {
                    l.onScreenOff();
                }
            }
        }
    }

    public interface OnNetChangeListener {
        void onNoNetwork();
        void onWifi();
        void onMobile();
    }

    public interface OnScreenChangeListener {
        void onScreenOn();
        void onScreenOff();
    }
}
