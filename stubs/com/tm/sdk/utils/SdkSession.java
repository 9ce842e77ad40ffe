// Stand-in for the carrier free-data proxy SDK (com.tm.sdk), written from this app's callers.
// The SDK's session with the proxy service. None is reachable here: there is no authorisation
// (null), the order state is "not ordered" (0), and reported events go to the Android log.
package com.tm.sdk.utils;

import android.util.Log;

import com.tm.sdk.model.AuthConfig;

public final class SdkSession {

    private SdkSession() {
    }

    public static AuthConfig getAuthConfig() {
        return null;
    }

    public static int getOrderState() {
        return 0;
    }

    public static void reportEvent(int type, int subType, int code, String url, String clientInfo) {
        Log.d("SdkSession", "event " + type + "/" + subType + " code " + code + " " + url);
    }
}
