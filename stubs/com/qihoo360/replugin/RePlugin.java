package com.qihoo360.replugin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the RePlugin plug-in framework (not served by any registry): only the members the
 * app calls. One plug-in is installed: the game plug-in "com.cocos.sdk", whose classes (a stand-in
 * screen, com.cocos.sdk.module.MainActivity) are built into the app and declared in its manifest.
 * Its activities start as the app's own; a preload marks its dex extracted; the host's event
 * callbacks hear when one of its activities is destroyed.
 */
public class RePlugin {

    private static final String[] INSTALLED = {"com.cocos.sdk"};
    private static final Set<String> extracted = new HashSet<>();

    private static boolean isInstalled(String pluginName) {
        for (String name : INSTALLED) {
            if (name.equals(pluginName)) {
                return true;
            }
        }
        return false;
    }

    /** The plug-in's classes are the app's, so its class loader is the app's. */
    public static ClassLoader fetchClassLoader(String pluginName) {
        return isInstalled(pluginName) ? RePlugin.class.getClassLoader() : null;
    }

    /** An intent for the plug-in's activity; starting it goes through {@link #startActivity}. */
    public static Intent createIntent(String pluginName, String activityClassName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pluginName, activityClassName));
        return intent;
    }

    /** Starts an installed plug-in's activity in the app; false for any other plug-in. */
    public static boolean startActivity(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !isInstalled(component.getPackageName())) {
            return false;
        }
        intent.setComponent(new ComponentName(context, component.getClassName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        return isInstalled(pluginName) ? new PluginInfo() : null;
    }

    public static boolean isPluginDexExtracted(String pluginName) {
        synchronized (extracted) {
            return extracted.contains(pluginName);
        }
    }

    /** Extracts an installed plug-in's dex (marks it so); false for any other plug-in. */
    public static boolean preload(String pluginName) {
        if (!isInstalled(pluginName)) {
            return false;
        }
        synchronized (extracted) {
            extracted.add(pluginName);
        }
        return true;
    }

    public static boolean addCertSignature(String signature) {
        return true;
    }

    /** The host application's hooks into the framework. */
    public static class App {

        /** Hands the config's event callbacks each destroyed activity of an installed plug-in. */
        public static void attachBaseContext(Application application, final RePluginConfig config) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    String className = activity.getClass().getName();
                    for (String name : INSTALLED) {
                        if (className.startsWith(name + ".") && config.getEventCallbacks() != null) {
                            config.getEventCallbacks().onActivityDestroyed(activity);
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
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
