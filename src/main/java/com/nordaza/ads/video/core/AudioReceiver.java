package com.nordaza.ads.video.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import app.ad.core.state.EventBus;

/**
 * Follows the phone's ringer mode for the video ad: silent or vibrate posts event 13 (end-card audio
 * off) on the SDK's EventBus, normal posts event 5 (end-card audio on).
 */
public class AudioReceiver extends BroadcastReceiver {

    private static AudioReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new AudioReceiver();
        context.getApplicationContext().registerReceiver(registered,
                new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
    }

    public static synchronized boolean isRegistered() {
        return registered != null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int mode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL);
        EventBus.getInstance().post(mode == AudioManager.RINGER_MODE_NORMAL ? 5 : 13, null);
    }
}
