// Stand-in for the Bugtags bug-report SDK (com.bugtags.library), written from this app's callers.
// No report service runs here: the log lines go to the Android log, and the activity hooks
// (which the SDK uses to follow screens and touches) do nothing.
package com.bugtags.library;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

public final class Bugtags {

    private static final String TAG = "Bugtags";

    private Bugtags() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
