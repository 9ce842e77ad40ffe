/*
 * Routes notification taps: a started intent whose "type" extra is TYPE_LIVE_NOTIFY opens the live
 * activity or the app's launch activity, and the service then stops itself.
 */
package com.teltaria.zhanqiAndroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;

import app.core.AppPrefs;

//“通过Notification点击之后的操作逻辑
public class NotificationService extends Service {

    public static final int TYPE_LIVE_NOTIFY = 1001;
    public static final int TYPE_STOP = 1002;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing "type" extra falls back to TYPE_STOP.
        int type = intent == null ? TYPE_STOP : intent.getIntExtra("type", TYPE_STOP);
        switch (type) {
            case TYPE_LIVE_NOTIFY:
                if(QupaiLiveActivity.isLive||AppPrefs.getInstance().getVideoPlayState()== 1){
                    // The incoming intent is reused so all its extras reach the live activity;
                    // FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an Activity
                    // context.
                    intent.setClass(this,QupaiLiveActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    Intent newIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    if (intent.hasExtra("roomId")) {
                        newIntent.putExtra("roomId", intent.getStringExtra("roomId"));
                    }
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                }
                stopSelf();
                break;
            case TYPE_STOP:
                stopSelf();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
