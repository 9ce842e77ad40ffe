// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's callers.
// The push SDK's connection service; with no push server it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
