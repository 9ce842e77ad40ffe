package com.nordaza.ads.commonlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.ad.core.state.EventBus;

/**
 * Watches app installs for the ad SDK: each installed package name goes out on the SDK's EventBus
 * as event 3 (app install done), which the ad controllers use to open the advertised app.
 */
public class InstallReceiver extends BroadcastReceiver {

    private static InstallReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new InstallReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(registered, filter);
    }

    public static synchronized boolean isRegistered() {
        return registered != null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && data != null) {
            EventBus.getInstance().post(3, data.getSchemeSpecificPart());
        }
    }
}
