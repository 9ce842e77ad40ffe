/*
 * Entry point the host app calls to run the Cocos game plugin through RePlugin.
 * HostApplicationHooks forwards the host Application lifecycle to RePlugin and keeps the
 * application. init stores the CocosConfig and starts a background preload. Each start method
 * shows the loading overlay, writes launch parameters into the shared config and saves it, records
 * launchState, then hands off to PluginLauncher.installAndLoad, which reads that same config to
 * build the plugin intent. The start methods need init to have run with a non-null config, because
 * getConfig() is otherwise null and the first setter call throws.
 */
package app.cocos.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import app.cocos.config.CocosConfig;
import app.cocos.plugin.PluginLauncher;

import com.qihoo360.replugin.RePlugin;

import com.qihoo360.replugin.RePluginConfig;

public class CocosSdk {
    /**
     * Evaluates to "cocos_platform_sdk----", the same literal PluginLauncher and its tasks log
     * under.
     */
    public static final String LOG_TAG = "cocos_platform_sdk" + "----";

    public static Application application;
    public static CocosConfig config;
    /**
     * Set by the start methods to CODE_INIT_ONE for the home screen or CODE_INIT_TWO for a game,
     * and read only through getLaunchState.
     */
    public static int launchState;

    /**
     * Launch modes passed to installAndLoad: CODE_INIT_ONE opens the plugin home screen, and any
     * other value opens a game.
     */
    public final static int CODE_INIT_ONE = 1;
    public final static int CODE_INIT_TWO = 2;

    public static CocosConfig getConfig() {
        return config;
    }

    public static int getLaunchState() {
        return launchState;
    }


    /**
     * Each hook wraps the RePlugin.App call of the same name in start and end log lines.
     */
    public static class HostApplicationHooks{
        /**
         * Must be called from the host Application's attachBaseContext, before onCreate. It stores
         * the application that init() and PrefsStore.putStringValue use later. It also registers
         * the callbacks that hide the loading overlay when the plugin's main activity is done.
         */
        public static void attachBaseContext(Application base){
            Log.i(LOG_TAG , "host_application_attachBaseContext_start");
            application = base;
            RePluginConfig config = new RePluginConfig();
            // Classes the plugin cannot find in itself are looked up in the host's class loader.
            config.setUseHostClassIfNotFound(true);
            config.setEventCallbacks(PluginLauncher.createCallbacks(application));
            // Turns on plugin signature checking; the accepted certificate signature is added
            // later in onCreate.
            config.setVerifySign(true);
            RePlugin.App.attachBaseContext(application, config);
            Log.i(LOG_TAG , "host_application_attachBaseContext_end");
        }

        public static void onLowMemory(){
            Log.i(LOG_TAG , "host_application_onLowMemory_start");
            RePlugin.App.onLowMemory();
            Log.i(LOG_TAG , "host_application_onLowMemory_end");
        }

        public static void onCreate(){
            Log.i(LOG_TAG , "host_application_onCreate_start");
            RePlugin.App.onCreate();
            // Adds the certificate signature that plugins are checked against, since
            // attachBaseContext enabled sign verification.
            RePlugin.addCertSignature("BD0E4A84DBE82C44C05FE111F915B7AA");
            Log.i(LOG_TAG , "host_application_onCreate_end");
        }
        public static void onTrimMemory(int level){
            Log.i(LOG_TAG , "host_application_onTrimMemory_start");
            RePlugin.App.onTrimMemory(level);
            Log.i(LOG_TAG , "host_application_onTrimMemory_end");
        }
        public static void onConfigurationChanged(Configuration newConfig){
            Log.i(LOG_TAG , "host_application_onConfigurationChanged_start");
            RePlugin.App.onConfigurationChanged(newConfig);
            Log.i(LOG_TAG , "host_application_onConfigurationChanged_end");
        }
    }

    /**
     * Needs attachBaseContext to have run, because the preload uses the stored application. A null
     * config is not rejected here. The preload itself runs on a background thread.
     */
    public static void init(CocosConfig cocosConfig) {
        Log.i(LOG_TAG , "init_start------");
        // Kept by reference, so the start methods below change and save this same object.
        CocosSdk.config = cocosConfig;
        //做一些预处理的操作
        PluginLauncher.preloadPlugin(application);
        Log.i(LOG_TAG , "init_start------");
    }


    //显示游戏插件中心主界面
    public static void startHomeActivity(Activity activity) {
        PluginLauncher.showLoading(activity);
        Log.i(LOG_TAG, "startHomeActivity_start");
        // The status bar height in pixels is stored as a string so the plugin later receives it as
        // the bar_height extra.
        CocosSdk.getConfig().setBarHeight(String.valueOf(getStatusBarHeight(activity)));
        // Clears any pay source left by an earlier startHomeWithParam or startGameWithSubParam, so
        // that value doesn't carry over into this launch.
        CocosSdk.getConfig().setPaySourceType("").save();
        launchState = CODE_INIT_ONE;
        PluginLauncher.installAndLoad(activity, CODE_INIT_ONE);
        Log.i(LOG_TAG , "startHomeActivity_end");
    }

    /**
     * Same steps as startHomeActivity, except the pay source type comes from the caller.
     */
    public static void startHomeWithParam(Activity activity , String paySourceType){
        PluginLauncher.showLoading(activity);
        Log.i(LOG_TAG , "startHomeActivity_start");
        CocosSdk.getConfig().setBarHeight(String.valueOf(getStatusBarHeight(activity)));
        CocosSdk.getConfig().setPaySourceType(paySourceType).save();
        launchState = CODE_INIT_ONE;
        PluginLauncher.installAndLoad(activity, CODE_INIT_ONE);
        Log.i(LOG_TAG , "startHomeActivity_end");
    }

    /**
     * Leaves the bar height as last saved. The login state is reset to "0" only when skip is
     * false; with skip true the stored value is sent unchanged.
     */
    public static void startHomeWithSkipAd(Activity activity , boolean skip){
        PluginLauncher.showLoading(activity);
        CocosSdk.getConfig().setPaySourceType("").save();
        if(!skip) {
            CocosSdk.getConfig().setLoginState("0").save();
        }
        launchState = CODE_INIT_ONE;
        PluginLauncher.installAndLoad(activity, CODE_INIT_ONE);
    }

    /**
     * Looks up the platform's status_bar_height dimen and returns 0 when the id lookup gives 0 or
     * any exception is thrown.
     */
    public static int getStatusBarHeight(Context context) {
        Log.i("GameFragment_barHeight", "getStatusBarHeight_start2222");
        int barHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                barHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            Log.i("GameFragment_barHeight", "getStatusBarHeight_start2222:" + barHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barHeight;
    }

    public static void startGameWithRoute(final Activity activity, String cocosGameId) {
        PluginLauncher.showLoading(activity);
        CocosSdk.getConfig().setGameId(cocosGameId).setPaySourceType("").save();
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread; installAndLoad then runs about 50 ms
        // later.
        launchState = CODE_INIT_TWO;

        //加一小段延迟
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PluginLauncher.installAndLoad(activity, CODE_INIT_TWO);
            }
        };
        handler.postDelayed(runnable, 50);
    }


    /**
     * Like startGameWithRoute, but the sub-parameter is saved as the pay source type and
     * installAndLoad runs at once with no delay.
     */
    public static void startGameWithSubParam(Activity activity, String cocosGameId , String subParam) {
        PluginLauncher.showLoading(activity);
        CocosSdk.getConfig().setGameId(cocosGameId).setPaySourceType(subParam).save();
        launchState = CODE_INIT_TWO;
        PluginLauncher.installAndLoad(activity, CODE_INIT_TWO);
    }



}
