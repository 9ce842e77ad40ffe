// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's callers.
// No push service runs here: initialize registers the device, whose client id (32 hex digits, from
// the device id and the app) stays the same; feedback and alias binding are refused.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.UUID;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service (it connects to no server here). */
    public void initialize(Context context, Class<?> pushService) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        clientId = UUID.nameUUIDFromBytes((device + context.getPackageName()).getBytes()).toString().replace("-", "");
        context.startService(new Intent(context, pushService));
    }

    /** Starts the service that receives push events; with no server, no event reaches it. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        context.startService(new Intent(context, intentService));
    }

    /** The client id of the registration, null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
