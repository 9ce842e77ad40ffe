// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's callers.
// No push service runs here: there is no client id, and feedback and alias binding are refused.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service: none runs here, so nothing is started. */
    public void initialize(Context context, Class<?> pushService) {
    }

    /** Names the service that receives pushes; the stand-in delivers none. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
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
