/*
 * Runs on the UI thread once PluginPreloadTask finishes and opens the plugin: mode CODE_INIT_ONE
 * starts the home screen, and any other mode starts a game through startGame.
 */
package app.cocos.plugin;

import android.util.Log;

import app.cocos.host.CocosSdk;

public class UiThreadCallback implements Runnable {
    public final PluginPreloadTask task;

    public UiThreadCallback(PluginPreloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Log.i("cocos_platform_sdk" +"----", "runOnUiThread" + "_start");
        if (task.mode == CocosSdk.CODE_INIT_ONE) {
            PluginLauncher.startHomeDirect(task.activity);
        } else {
            PluginLauncher.showGameFromActivity(task.activity);
        }
        Log.i("cocos_platform_sdk" +"----", "runOnUiThread" + "_end" + task.mode);
    }
}
