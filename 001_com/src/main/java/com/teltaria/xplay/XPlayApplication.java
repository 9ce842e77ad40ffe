package com.teltaria.xplay;

import androidx.multidex.MultiDexApplication;

import app.lib.main.AppEventIndex;

import org.greenrobot.eventbus.EventBus;

public class XPlayApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, after the base class onCreate and before any activity starts.
        c_2.b().a(new AppEventIndex()).i();
    }
}
