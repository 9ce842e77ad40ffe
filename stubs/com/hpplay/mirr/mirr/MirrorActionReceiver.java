// Stand-in for the older Hpplay cast SDK's mirror broadcast receiver (com.hpplay.mirr.mirr): the
// "startmirror" broadcast it is registered for starts the service's mirror.
package com.hpplay.mirr.mirr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MirrorActionReceiver extends BroadcastReceiver {
    private final ScreenCastService service;

    public MirrorActionReceiver(ScreenCastService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.startMirror();
    }
}
