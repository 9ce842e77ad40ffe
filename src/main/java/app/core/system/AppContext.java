/*
 * Supplies a process-wide Context: the one passed to setContext, or, if none was set, the current
 * Application obtained by calling ActivityThread.currentApplication through reflection.
 */
package app.core.system;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * 全局 Context 获取
 */

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void setContext(Context ctx) {
        appContext = ctx;
    }

    public static Context getContext() {
        if (appContext == null) {
            // If reflection fails, null is returned and stored, so the next call tries again.
            appContext = reflectApplication();
        }

        return appContext;
    }

    @SuppressLint("PrivateApi")
    public static Context reflectApplication() {
        Application app = null;
        try {
            Class atClz = Class.forName("android.app.ActivityThread");
            Method method = atClz.getMethod("currentApplication");
            app = (Application) method.invoke(null, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app;
    }
}
