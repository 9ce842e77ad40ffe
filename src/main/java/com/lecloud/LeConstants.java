/*
 * Holds build-wide flags, timeout values and version strings, plus one static application Context
 * that getContext returns as null until setContext has stored it.
 */
package com.lecloud;

import android.content.Context;

public class LeConstants {
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_ACTION_STATUS = false;
    public static final boolean DEBUG_CUSTOMERID = true;
    public static final int CONNECTION_TIMEOUT = 0x1388;
    public static final int SO_TIMEOUT = 0x1f40;
    public static final String BUILD_VERSION = "2016-06-17-18";
    public static final String VERSION = "4.0";
    public static final String ARK_VERSION = "LeCloud_Android_SDK_4.0";
    public static final boolean useJsHttp = true;

    /**
     * Shared process-wide by every caller; each setContext call replaces the previous value.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        LeConstants.context = context;
    }

}
