// Stand-in for the carrier free-data proxy SDK (com.tm.sdk), written from this app's callers.
// No carrier proxy is reachable here: the service never starts and the status is always
// "not subscribed" (1), so the app keeps to its normal network path; client info and hosts are empty.
package com.tm.sdk.proxy;

import android.content.Context;

public final class Proxy {

    /** 0 subscribed and running, 1 not subscribed, 2 unsubscribed, 3 paused, 4-5 service error. */
    static final int STATUS_NOT_SUBSCRIBED = 1;

    private static TMCPListener sListener;
    private static boolean sViaProxy;

    private Proxy() {
    }

    public static void setTMCPListener(TMCPListener listener) {
        sListener = listener;
    }

    public static TMCPListener getTMCPListener() {
        return sListener;
    }

    public static int getWspxStatus() {
        return STATUS_NOT_SUBSCRIBED;
    }

    public static boolean isWspxStart() {
        return false;
    }

    public static String getWspxClientInfo() {
        return "";
    }

    public static String getXiaowoClientInfo() {
        return "";
    }

    public static String getWspxPMSHost() {
        return "";
    }

    public static String getRealTimeTrafficURL() {
        return "";
    }

    /** Whether the proxy service took the page's callback URL: never, as it is not running. */
    public static boolean setWspxCallbackUrl(Context context, String url) {
        return false;
    }

    public static void setViaProxy(boolean viaProxy) {
        sViaProxy = viaProxy;
    }

    /** Nothing to sign in to: the status stays "not subscribed". */
    public static void doAuth(boolean force) {
    }
}
