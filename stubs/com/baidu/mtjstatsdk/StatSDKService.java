// Stand-in for Baidu Mobile Statistics (com.baidu.mtjstatsdk), written from this app's callers.
// No statistics server is reached here: events are written to the Android log only.
package com.baidu.mtjstatsdk;

import android.content.Context;
import android.util.Log;

public final class StatSDKService {

    private static final String TAG = "StatSDKService";

    private StatSDKService() {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, String appKey) {
        Log.d(TAG, "event " + eventId + " (" + label + ") x" + acc);
    }

    public static void setDebugOn(boolean on, String appKey) {
        Log.d(TAG, "debug " + on);
    }

    public static void setAppChannel(Context context, String channel, boolean save, String appKey) {
        Log.d(TAG, "channel " + channel);
    }

    public static void setAppVersionName(String version, String appKey) {
        Log.d(TAG, "version " + version);
    }
}
