/*
 * Hands a WeChat entry activity's intents to a handler class loaded from the RePlugin plugin
 * com.cocos.sdk. onCreate loads that class, creates an instance and calls its init with the launch
 * intent and this activity. onNewIntent then reuses the stored class and instance to pass on each
 * new intent, and finishes the activity. Both calls go through reflection, and errors are only
 * printed.
 */
package com.cocos.game.platform.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class WXEntryActivity extends Activity {
    /**
     * Set in onCreate. If loading fails, proxyClass stays null, so getDeclaredMethod in
     * onNewIntent throws and the catch handles it.
     */
    public Class proxyClass;
    public Object proxyInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            proxyClass = RePlugin.fetchClassLoader("com.cocos.sdk").loadClass("com.chukong.cksdk.login.social.weixin.WXProxyHandler");
            proxyInstance = proxyClass.newInstance();
            Method init = proxyClass.getDeclaredMethod("init", Intent.class, Context.class);
            if (!init.isAccessible()) {
                init.setAccessible(true);
            }

            init.invoke(proxyInstance, getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        try {
            Method onNewIntent = proxyClass.getDeclaredMethod("onNewIntent", Intent.class);
            if (!onNewIntent.isAccessible()) {
                onNewIntent.setAccessible(true);
            }

            onNewIntent.invoke(proxyInstance, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not forwarding succeeded.
        this.finish();
    }
}
