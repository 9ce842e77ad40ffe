package com.qihoo360.replugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.qihoo360.replugin.model.PluginInfo;

/**
 * Stand-in for the RePlugin plug-in framework (not served by any registry): only the members the
 * app calls. No plug-in is installed here, so no plug-in class loader or plug-in info is found,
 * nothing is preloaded and no plug-in activity starts.
 */
public class RePlugin {

    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    /** An intent for the plug-in's activity; starting it goes through {@link #startActivity}. */
    public static Intent createIntent(String pluginName, String activityClassName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pluginName, activityClassName));
        return intent;
    }

    /** False: the plug-in is not installed, so its activity cannot start. */
    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    public static boolean isPluginDexExtracted(String pluginName) {
        return false;
    }

    public static boolean preload(String pluginName) {
        return false;
    }

    public static boolean addCertSignature(String signature) {
        return true;
    }

    /** The host application's hooks into the framework. */
    public static class App {

        public static void attachBaseContext(Application application, RePluginConfig config) {
        }

        public static void onCreate() {
        }

        public static void onLowMemory() {
        }

        public static void onTrimMemory(int level) {
        }

        public static void onConfigurationChanged(Configuration newConfig) {
        }
    }
}
