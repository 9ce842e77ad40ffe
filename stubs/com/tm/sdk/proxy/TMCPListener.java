// Stand-in for the carrier free-data proxy SDK (com.tm.sdk), written from this app's callers.
// The events of the proxy service. Screens implement the ones they care about.
package com.tm.sdk.proxy;

public interface TMCPListener {

    void onProxyDetected(boolean detected);

    void onServiceStatusChanged(boolean running);

    void onWspxEventCallback(String event);

    void onQueryRealTimeTrafficCallBack(String traffic);

    void onRealtimeTrafficAlert(String alert);

    void onCheckPrivilegeCallback(String privilege);

    default void onSimStatusCheckCallback(int status) {
    }

    default boolean onAutoActiveCallback() {
        return false;
    }

    default void onOrderCheckCallback(int status) {
    }

    default void onCheckNewUserCallback(boolean isNewUser) {
    }
}
