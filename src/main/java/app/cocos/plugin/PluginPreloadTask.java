/*
 * Worker-thread job started by startPlugin. It preloads the plugin and records
 * first_sdk_already_init so later launches skip preloading. It then posts a UiThreadCallback to
 * the activity's UI thread, which opens the home screen or a game according to mode.
 */
package app.cocos.plugin;

import android.app.Activity;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;

public final class PluginPreloadTask implements Runnable {
    public final Activity activity;
    public final int mode;

    public PluginPreloadTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Log.i("cocos_platform_sdk" +"----", "preload-com.cocos.sdk" + "_start");
        RePlugin.preload("com.cocos.sdk");
        Log.i("cocos_platform_sdk" +"----", "preload-com.cocos.sdk" + "_end");
        PrefsStore.getInstance(activity).put("first_sdk_already_init", true);
        Log.i("cocos_platform_sdk" +"----", "preload-com.cocos.sdk" + "_end");
        activity.runOnUiThread(new UiThreadCallback(this));
    }
}
