package com.qihoo360.replugin;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for RePlugin's event callbacks (see {@link RePlugin}): the host overrides them to hear
 * of plug-in activities.
 */
public class RePluginEventCallbacks {

    protected final Context context;

    public RePluginEventCallbacks(Context context) {
        this.context = context;
    }

    /** A plug-in activity was destroyed. */
    public void onActivityDestroyed(Activity activity) {
    }
}
