// Stand-in for the LeCloud SDK's logger (com.lecloud.leutils), written from this app's callers:
// lines go to the Android log.
package com.lecloud.leutils;

import android.util.Log;

public final class LeLog {

    private LeLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    /** A debug line that is always printed. */
    public static void dPrint(String tag, String message) {
        Log.d(tag, message);
    }
}
