/*
 * On process start, installs the default EventBus built with SubscriberIndex, so later
 * EventBus.getDefault() calls share that configured instance.
 */
package com.teltaria.xplay;

import androidx.multidex.MultiDexApplication;

import app.config.SubscriberIndex;

import org.greenrobot.eventbus.EventBus;

public class XPlayApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
    }
}
