/*
 * Service that sets up screen mirroring once the LinkManager context exists. On the first onStart
 * it takes a wake lock and registers a receiver for the start-mirror broadcast. It also starts
 * mirroring right away if MirrorSettings.pendingMirror was set earlier. startMirror creates at
 * most one MirrorThread, held in the static MirrorSettings.mirrorThread. onDestroy unregisters the
 * receiver, stops and clears that thread, and releases the wake lock.
 */
package com.hpplay.mirr.mirr;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import com.hpplay.util.Logger;
import com.hpplay.util.MirrorSettings;
import com.hpplay.link.LinkManager;

public class ScreenCastService extends Service {
    protected static final String TAG = "ScreenCastService";
    protected BroadcastReceiver myMessageEvtReceiver = null;
    private PowerManager.WakeLock mWakeLock = null;

    @Override
    public void onStart(Intent intent, int startId) {

        Logger.log("ScreenCastService", "-------onStart--- " + (LinkManager.getInstance().getContext() == null) + "-------" + (myMessageEvtReceiver == null));
        // The null check on the receiver makes setup run once per service instance, even though
        // onStart runs on every start request.
        if (LinkManager.getInstance().getContext() != null && myMessageEvtReceiver == null) {
            myMessageEvtReceiver = new MirrorActionReceiver(this);
            mWakeLock = ((PowerManager) LinkManager.getInstance().getContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(0x00000001, "com.hpplay.happycast.ScreenCastService");

            mWakeLock.acquire();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.hpplaysdk.happycast.startmirror");
            LinkManager.getInstance().getContext().registerReceiver(myMessageEvtReceiver, intentFilter);

            // Covers a mirror request made before the service was running.
            if (MirrorSettings.pendingMirror) startMirror();
        }
    }


    @Override
    public void onCreate() {
        Logger.log("ScreenCastService", "-------onCreate--- " + (LinkManager.getInstance().getContext() == null));

    }

    public synchronized void startMirror() {
        MirrorSettings.pendingMirror = false;
        // The static null check allows only one mirror thread at a time. onDestroy clears the
        // field so that a later call can create a new one.
        if (MirrorSettings.mirrorThread == null) {
            MirrorSettings.mirrorStarting = true;
            Logger.log("ScreenCastService", "Util.idcband=" + MirrorSettings.bandwidth + ",Util.iDWidth=" + MirrorSettings.width + ",Util.iDHeight=" + MirrorSettings.height + ", Util.iDpi=" + MirrorSettings.dpi);

            // The bandwidth setting is multiplied by 1024*1024, so a value of 4 passes 4194304.
            MirrorSettings.mirrorThread = new MirrorThread(MirrorSettings.bandwidth * 1024*1024, MirrorSettings.dpi, LinkManager.getInstance().getContext(), LinkManager.getInstance().getMirrorData(), MirrorSettings.width, MirrorSettings.height);
            MirrorSettings.mirrorThread.setPriority(Thread.MAX_PRIORITY);
            MirrorSettings.mirrorThread.setDaemon(true);
            MirrorSettings.mirrorThread.start();
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base onStartCommand calls onStart, which is what runs the setup above. START_STICKY
        // asks the system to recreate the service if it is killed.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("ScreenCastService", "-------onDestroy--- " + (LinkManager.getInstance().getContext() == null));
        if (LinkManager.getInstance().getContext() != null && myMessageEvtReceiver != null) {
            LinkManager.getInstance().getContext().unregisterReceiver(myMessageEvtReceiver);
        }
        if (MirrorSettings.mirrorThread != null) {
            MirrorSettings.mirrorThread.stopThread();
            // Clearing the field after stopping lets the next startMirror build a fresh thread.
            MirrorSettings.mirrorThread = null;
        }
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

}
