// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's callers.
// No push service runs here: there is no client id, and feedback and alias binding are refused.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service (it connects to no server here). */
    public void initialize(Context context, Class<?> pushService) {
        context.startService(new Intent(context, pushService));
    }

    /** Starts the service that receives push events; with no server, no event reaches it. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        context.startService(new Intent(context, intentService));
    }

    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
