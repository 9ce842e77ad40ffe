/*
 * Drives the launch of the plugin's MainActivity and the loading overlay shown meanwhile.
 * installAndLoad checks that the plugin is installed, then startPlugin decides under a shared
 * lock. If the plugin dex isn't extracted and the persisted first_sdk_already_init flag is false,
 * a PluginPreloadTask preloads on a worker thread and calls back on the UI thread. Otherwise
 * startHome or startGame runs at once, and both build an intent whose extras come from CocosSdk's
 * config. The overlay state lives in static fields: showLoading sets it, and hideLoading clears it
 * when the callbacks see the plugin's MainActivity destroyed.
 */
package app.cocos.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cocos.host.CocosSdk;

import com.cocos.game.platform.R;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;

public class PluginLauncher {

    /**
     * Holds the object made by createCallbacks, which attachBaseContext passes to RePlugin.
     */
    public static RePluginEventCallbacks callbacks = null;
    //loading布局
    public static View loadingView = null;
    /**
     * True from showLoading until hideLoading; while it is true, further showLoading calls return
     * at once.
     */
    public static boolean loading = false;
    public static AnimationDrawable loadingAnimation = null;
    public static ImageView loadingImage = null;
    /**
     * Shared by startPlugin and the init preload thread. If that thread is still inside
     * RePlugin.preload, startPlugin waits; by the time it gets the lock the flag is saved, so it
     * takes the direct launch branch.
     */
    public static final Object lock = new Object();

    /**
     * Starts the plugin home screen without touching the overlay. With openId and token both
     * non-empty, the user profile fields are sent; if either is empty, only the channel id and
     * device id are sent. Every path adds the login, density, pay source, login state and bar
     * height extras.
     */
    public static void startHome(Activity activity) {
        Log.i("cocos_platform_sdk" + "----", "startHome_start");
        saveDensity(activity);
        Intent intent = RePlugin.createIntent("com.cocos.sdk", "com.cocos.sdk.module.MainActivity");
        Bundle bundle = new Bundle();
        float density = activity.getResources().getDisplayMetrics().density;

        // For example, openId "a" with an empty token takes the else branch, so neither the openId
        // nor the token extra is sent.
        if (!TextUtils.isEmpty(CocosSdk.getConfig().getOpenId()) && !TextUtils.isEmpty(CocosSdk.getConfig().getToken())) {
            bundle.putString("openId", CocosSdk.getConfig().getOpenId());
            bundle.putString("token", CocosSdk.getConfig().getToken());
            bundle.putString("cocosgame_channel_id", CocosSdk.getConfig().getChannelId());
            bundle.putString("headPortraitUrl", CocosSdk.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CocosSdk.getConfig().getUserName());
            bundle.putString("userSex", CocosSdk.getConfig().getUserSex());
            bundle.putString("userAge", CocosSdk.getConfig().getUserAge());
            bundle.putString("userAddress", CocosSdk.getConfig().getUserAddress());
        } else {
            bundle.putString("cocosgame_channel_id", CocosSdk.getConfig().getChannelId());
            bundle.putString("cocosgame_device_id", CocosSdk.getConfig().getDeviceId());
        }
        // The open_test_ad extra is filled from the config's isLoggedIn().
        bundle.putBoolean("open_test_ad", CocosSdk.getConfig().isLoggedIn());
        bundle.putFloat("ad_density", density);
        bundle.putString("pay_source_type", CocosSdk.getConfig().getPaySourceType());
        bundle.putString("is_login_state", CocosSdk.getConfig().getLoginState());
        bundle.putString("bar_height", CocosSdk.getConfig().getBarHeight());
        intent.putExtras(bundle);
        RePlugin.startActivity(activity, intent);
        Log.i("cocos_platform_sdk" + "----", "startHome_end");
    }

    public static Object getLock() {
        return lock;
    }


    public static void showGameFromActivity(Activity mActivity) {
        startGame(mActivity);
    }

    /**
     * Differs from startHome: it always sends the channel id, adds cocosgame_game_id, omits
     * bar_height, and calls showLoading itself, which returns early when a start method already
     * set the loading flag.
     */
    public static void startGame(Activity mActivity) {
        Log.i("downruntime", "startGame" + "   begin >>>>>>>>>>>>>>");
        showLoading(mActivity);
        saveDensity(mActivity);
        Intent intent = RePlugin.createIntent("com.cocos.sdk", "com.cocos.sdk.module.MainActivity");
        Bundle bundle = new Bundle();
        float density = mActivity.getResources().getDisplayMetrics().density;

        if (!TextUtils.isEmpty(CocosSdk.getConfig().getOpenId()) && !TextUtils.isEmpty(CocosSdk.getConfig().getToken())) {
            bundle.putString("openId", CocosSdk.getConfig().getOpenId());
            bundle.putString("token", CocosSdk.getConfig().getToken());
            bundle.putString("headPortraitUrl", CocosSdk.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CocosSdk.getConfig().getUserName());
            bundle.putString("userSex", CocosSdk.getConfig().getUserSex());
            bundle.putString("userAge", CocosSdk.getConfig().getUserAge());
            bundle.putString("userAddress", CocosSdk.getConfig().getUserAddress());
        } else {
            bundle.putString("cocosgame_device_id", CocosSdk.getConfig().getDeviceId());
        }
        bundle.putBoolean("open_test_ad", CocosSdk.getConfig().isLoggedIn());
        bundle.putString("cocosgame_channel_id", CocosSdk.getConfig().getChannelId());
        bundle.putString("cocosgame_game_id", CocosSdk.getConfig().getGameId());
        bundle.putString("pay_source_type", CocosSdk.getConfig().getPaySourceType());
        bundle.putString("is_login_state", CocosSdk.getConfig().getLoginState());
        bundle.putFloat("ad_density", density);

        intent.putExtras(bundle);
        RePlugin.startActivity(mActivity, intent);
        Log.i("downruntime", "startGame" + "   end  <<<<<<<<<<<<<");
    }

    /**
     * Stores the display density, for example 3.0 on a 3x screen, under cocos_density; PrefsStore
     * writes it with apply().
     */
    public static void saveDensity(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        System.out.println("AD_DENSITY" + density);
        PrefsStore.getInstance(activity).put("cocos_density", density);
    }

    public static void installAndLoad(final Activity activity, int state) {
        Log.i("cocos_platform_sdk" + "----", "installAndLoad_start");

        // getPluginInfo is null when the plugin isn't installed, and then nothing is started.
        if (RePlugin.getPluginInfo("com.cocos.sdk") != null) {
            Log.i("cocos_platform_sdk" + "----", "installAndLoad_startPlugin_start");
            startPlugin(activity, state);
            Log.i("cocos_platform_sdk" + "----", "installAndLoad_startPlugin_end");
        } else {
            Log.i("cocos_platform_sdk" + "----", "startPlugin_info_null");
        }
    }

    public static void startPlugin(Activity activity, int state) {
        Log.i("cocos_platform_sdk" + "----", "startPlugin_start");
        synchronized (lock) {
            // Preloading here needs both conditions: the dex is not yet extracted, and no preload
            // is recorded in preferences. Once the flag is saved, the direct branch runs even if
            // the dex isn't extracted.
            if (!RePlugin.isPluginDexExtracted("com.cocos.sdk") && !PrefsStore.getInstance(activity).getBoolean("first_sdk_already_init", false)) {
                Log.i("cocos_platform_sdk" + "----", "isPluginDexExtracted_未加载");
                // The preload runs on a new thread that doesn't take the lock; PluginPreloadTask
                // then launches on the UI thread.
                new Thread(new PluginPreloadTask(activity, state)).start();
            } else {
                // Any state other than CODE_INIT_ONE opens a game.
                if (state == CocosSdk.CODE_INIT_ONE) {
                    startHome(activity);
                } else {
                    startGame(activity);
                }
            }
            Log.i("cocos_platform_sdk" + "----", "isPluginDexExtracted_" + state);
        }
    }

    /**
     * The flag is saved only after RePlugin.preload returns. An exception therefore leaves it
     * false, and the next init tries again, while a saved flag skips the preload on later runs
     * because it is persisted.
     */
    public static void preloadPlugin(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("cocos_platform_sdk" + "----", "preloadPluginIfExisted_start");
                try {
                    synchronized (getLock()) {
                        if (PrefsStore.getInstance(context).getBoolean("first_sdk_already_init", false)) {
                            Log.i("cocos_platform_sdk" + "----", "preloadPluginIfExisted-----first_sdk_already_init_return");
                            return;
                        }

                        Log.i("cocos_platform_sdk" + "----", "preloadPluginIfExisted-----preload_start");
                        RePlugin.preload("com.cocos.sdk");
                        Log.i("cocos_platform_sdk" + "----", "preloadPluginIfExisted-----preload_end");
                        PrefsStore.getInstance(context).put("first_sdk_already_init", true);
                        Log.i("cocos_platform_sdk" + "----", "preloadPluginIfExisted-----SPUtils_end");
                    }
                } catch (Exception e) {
                    Log.i("cocos_platform_sdk" + "----", "preloadPluginIfExisted-----Exception");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void dismissLoading() {
        hideLoading();
    }

    /**
     * Inflates and attaches views, so it runs on the UI thread. The first call after hideLoading
     * inflates a new overlay and adds it over the activity's content at full size. Otherwise the
     * existing view gets a fresh animation drawable and is made visible again.
     */
    public static void showLoading(final Activity mActivity) {
        Log.i("cocos_platform_sdk" + "----", "showLoading_start");
        if (loading) {
            Log.i("cocos_platform_sdk" + "----", "showLoading_return");
            return;
        }
        loading = true;
        if (loadingView == null) {
            Log.i("cocos_platform_sdk" + "----", "showLoading_view_null");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            loadingAnimation = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.vs_start_game_loading);

            loadingView = LayoutInflater.from(mActivity).inflate(R.layout.vs_game_loading_view, null);
            // The layout's progress bar is hidden, and the animated image is shown in its place.
            loadingView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
            loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.setImageDrawable(loadingAnimation);

            mActivity.addContentView(
                    loadingView, params);

            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
            Log.i("cocos_platform_sdk" + "----", "showLoading_view_show");
        } else {
            loadingAnimation = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.vs_start_game_loading);
            loadingImage.setImageDrawable(loadingAnimation);
            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
            loadingView.setVisibility(View.VISIBLE);
            Log.i("cocos_platform_sdk" + "----", "showLoading_view_VISIBLE");
        }
    }


    /**
     * Clears the flag and drops the loadingView reference, so the next showLoading inflates a new
     * overlay and attaches it to whichever activity it is given.
     */
    public static void hideLoading() {
        loading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
                loadingImage = null;
                loadingAnimation = null;
            }
            loadingView = null;
        }
    }



    public static void startHomeDirect(final Activity activity) {
        startHome(activity);
    }


    /**
     * Only onActivityDestroyed is overridden, and super runs first so RePlugin's default handling
     * still happens. The activity is matched by its fully qualified class name.
     */
    public static RePluginEventCallbacks createCallbacks(Context context) {
        callbacks = new RePluginEventCallbacks(context) {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                //判断插件的类名是否对应
                if (TextUtils.equals(activity.getClass().getName(), "com.cocos.sdk.module.MainActivity")) {
                    //进入指定插件关闭loading
                    PluginLauncher.dismissLoading();
                }
            }
        };
        return callbacks;
    }




}
