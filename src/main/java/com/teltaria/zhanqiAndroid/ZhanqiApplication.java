package com.teltaria.zhanqiAndroid;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.liulishuo.filedownloader.FileDownloader;
import com.igexin.sdk.PushManager;
import com.teltaria.zhanqiAndroid.common.cdnDictionary;
import com.teltaria.zhanqiAndroid.service.GeTuiPushService;
import com.teltaria.zhanqiAndroid.service.GetuiIntentService;
import com.teltaria.zhanqiAndroid.service.UpdateLoopService;
import com.teltaria.framework.account.LoginStateUtil;
import app.util3.SettingsStore;
import com.teltaria.zhanqiAndroid.sdk.tinker.TinkerLoadReporter;
import com.teltaria.zhanqiAndroid.sdk.tinker.TinkerResultService;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import app.chat.MqttChatManager;
import app.config.AppConfig;
import app.framework.FrameworkConfig;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.componentize.IXPlayComponent;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.xplay.XPlayComponent;
import app.cocos.config.CocosConfig;
import app.cocos.host.CocosSdk;
import app.core.system.AppContext;
import app.core.JsBridgeHandler;
import app.core.UrlSchemeHandler;
import g.i.a.navigation.SchemeRouter;
import com.teltaria.framework.widgets.ZhanqiWebView;

/**
 * The application: ZhanqiApplicationAgent (the manifest's Application) loads this class by name
 * and hands it every lifecycle call. It keeps the process-wide state that the rest of the app
 * reads statically: the context, the screen size, the device and channel ids and the switches.
 */
public class ZhanqiApplication extends DefaultApplicationLike {

    private static final String TAG = "ZhanqiApplication";

    public static Context mContext;

    public static int ScreenWidth;
    public static int ScreenHeight;

    public static String IMEI = "";
    public static String ZHANQIUUID = "";
    public static String ChannelID = "";
    public static String APPVERLAG = "";
    public static String ANDROID_VERSION = AppConfig.VERSION_NAME;

    public static boolean isDebug = AppConfig.DEBUG;
    public static boolean isPad;

    // Switches the server may turn; off until it does.
    public static boolean isMiniPragramSahre;
    public static boolean isFreeFlowOpen;
    public static boolean isShowV8;
    public static boolean isShowSunFeiAD;
    public static boolean isShowStartLive;
    public static boolean isShowAnchorAccept;
    public static boolean isGoogleAdSystemOpen;
    private static boolean showShortVideo;
    private static boolean showGameCenter;

    // Difference between the server clock and this one, in seconds, once requestDate has run.
    public static boolean isGetCatonServerTime;
    public static long CatonServerTimeDifference;

    public static String AK2 = "";

    // CDN line table: [line][protocol] -> address pattern with {0} for the stream name.
    public static String[][] mDictObject = new String[20][4];

    public ZhanqiApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        CocosSdk.HostApplicationHooks.attachBaseContext(getApplication());
        // Hot-fix patches: the app's load reporter hears how the start's load went, its result
        // service how a received patch went. Once a process (Robolectric starts several apps in one).
        if (!Tinker.isTinkerInstalled()) {
            TinkerInstaller.install(this, new TinkerLoadReporter(base), new DefaultPatchReporter(base),
                    new DefaultPatchListener(base), TinkerResultService.class, new UpgradePatch());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        mContext = application;
        AppContext.setContext(application);
        FrameworkConfig.init(application);
        cdnDictionary.initLibrary(application);
        ComponentManager.registerComponent(IXPlayComponent.class, new XPlayComponent());
        ComponentManager.registerComponent(IZhanqiComponent.class, new ZhanqiComponent());
        ZhanqiWebView.addHandler(new JsBridgeHandler());
        SchemeRouter.registerHandler(new UrlSchemeHandler());
        SchemeRouter.registerHandler(new app.util3.UrlSchemeHandler());
        PushManager.getInstance().initialize(application, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(application, GetuiIntentService.class);
        // Java-heap memory chunks: the pipeline's native ones do not load on every host (Robolectric).
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        FileDownloader.setup(application);
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        ScreenWidth = metrics.widthPixels;
        ScreenHeight = metrics.heightPixels;
        isPad = (application.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        IMEI = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (IMEI == null) {
            IMEI = "";
        }
        SharedPreferences prefs = application.getSharedPreferences("zhanqi_device", Context.MODE_PRIVATE);
        ZHANQIUUID = prefs.getString("uuid", null);
        if (ZHANQIUUID == null) {
            ZHANQIUUID = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", ZHANQIUUID).apply();
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            if (info.versionName != null) {
                ANDROID_VERSION = info.versionName;
            }
            APPVERLAG = String.valueOf(info.versionCode);
            android.content.pm.ApplicationInfo appInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get("UMENG_CHANNEL") != null) {
                ChannelID = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package info", e);
        }
        // The version the settings, feedback and every signed url read.
        app.core.AppConstants.defaultValue = ANDROID_VERSION;
        app.util3.AppConstants.version = ANDROID_VERSION;
        CocosSdk.HostApplicationHooks.onCreate();
        CocosSdk.init(new CocosConfig().setDeviceId(ZHANQIUUID));
        // The hot-fix patch check runs from the start, every 15 minutes.
        application.startService(new Intent(application, UpdateLoopService.class));
        // Bound to hand each patch it downloads (the file's path) to Tinker. A host that binds
        // nothing (Robolectric, unless told) connects with no binder.
        application.bindService(new Intent(application, UpdateLoopService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof UpdateLoopService.UpdateBinder) {
                    ((UpdateLoopService.UpdateBinder) service).getService().setListener((what, extra) ->
                            TinkerInstaller.onReceiveUpgradePatch(getApplication(), (String) extra));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The show-room chat follows the sign-in (PrirotixEvent) and the network from the start.
        MqttChatManager.getInstance().register();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        CocosSdk.HostApplicationHooks.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        CocosSdk.HostApplicationHooks.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CocosSdk.HostApplicationHooks.onConfigurationChanged(newConfig);
    }

    public static Context getAppContext() {
        return mContext;
    }

    /** The push client id of this device, empty until the push service has registered it. */
    public static String getGetTuiCid() {
        return PushManager.getInstance().getClientid(mContext);
    }

    /**
     * Binds this device's push client to the logged-in user (the uid as alias). Once the push
     * service has taken it, the user counts as bound and it is not asked again.
     */
    public static void bindGeTui() {
        if (PushManager.getInstance().bindAlias(mContext, LoginStateUtil.getUid())) {
            SettingsStore.getInstance().setUserBindGetuiStatus(1);
        }
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * mContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getScreenDen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Full width of the display, system bars included. */
    public static int getRealScreenWidth() {
        return getRealMetrics().widthPixels;
    }

    /** Full height of the display, system bars included. */
    public static int getRealScreenHeight() {
        return getRealMetrics().heightPixels;
    }

    /** Height left to the app: the display less the system bars. */
    public static int getUsableScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static String getStrings(int resId, Object... formatArgs) {
        return mContext.getString(resId, formatArgs);
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /** Offline when no network is connected. */
    public static boolean isOfflineMode() {
        return !isNetworkAvailable();
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isShowShortVideo() {
        return showShortVideo;
    }

    public static boolean isShowGamecenter() {
        return showGameCenter;
    }

    public static boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersionName(String packageName) {
        try {
            return mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(String packageName) {
        try {
            return mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Opens the system installer on an apk file. */
    public static void installApplication(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(TAG, "cannot find install apk file");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /** Counts one statistics event with its parameters (null for none). */
    public static void getCountData(String event, Map<String, ?> params) {
        JSONObject data = new JSONObject();
        try {
            data.put("event", event);
            if (params != null) {
                data.put("params", new JSONObject(params));
            }
        } catch (Exception e) {
            Log.e(TAG, "count data", e);
        }
        Log.i("CountData", data.toString());
    }

    /** Counts a user interaction with a video (share, like, comment, follow). */
    public static void videoInteract() {
        getCountData("video_interact", null);
    }

    public static void reportShowAD(JSONArray monitors) {
        reportMonitors(monitors);
    }

    public static void reportClickAD(JSONArray monitors) {
        reportMonitors(monitors);
    }

    /** Requests each monitor URL of an ad once, off the main thread. */
    private static void reportMonitors(final JSONArray monitors) {
        if (monitors == null || monitors.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < monitors.length(); i++) {
                    Object item = monitors.opt(i);
                    String url = item instanceof JSONObject ? ((JSONObject) item).optString("url") : String.valueOf(item);
                    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                        continue;
                    }
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        connection.getResponseCode();
                    } catch (Exception e) {
                        Log.w(TAG, "ad monitor " + url, e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }
        }).start();
    }

    /** Fills the unknown lines of the CDN table with empty patterns, so a lookup never fails. */
    public static void getCdnLines() {
        for (String[] line : mDictObject) {
            for (int i = 0; i < line.length; i++) {
                if (line[i] == null) {
                    line[i] = "";
                }
            }
        }
    }

    /** Reads the server's switches (switch.json); a part is on where its key is 1. */
    public static void requestSwitches() {
        app.util3.HttpHelper.getUrl(app.util3.ApiUrls.getAppConfig(), new app.util3.HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String message) {
                isFreeFlowOpen = data.optInt("freeFlow") == 1;
                isShowStartLive = data.optInt("startLive") == 1;
                isShowV8 = data.optInt("v8Video") == 1;
                isShowSunFeiAD = data.optInt("sunfeiAd") == 1;
                isGoogleAdSystemOpen = data.optInt("googleAd") == 1;
                isMiniPragramSahre = data.optInt("miniProgramShare") == 1;
                showShortVideo = data.optInt("shortVideo") == 1;
                showGameCenter = data.optInt("gameCenter") == 1;
                isShowAnchorAccept = data.optInt("anchorAccept") == 1;
            }
        });
    }

    /**
     * Reads the server clock from the Date header of a request to the API base, once it answers,
     * and keeps its difference to this clock in seconds (CatonServerTimeDifference).
     */
    public static void requestDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(app.core.ApiUrls.apiBaseUrl).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.getResponseCode();
                    long serverDate = connection.getDate();
                    connection.disconnect();
                    if (serverDate > 0) {
                        CatonServerTimeDifference = (serverDate - System.currentTimeMillis()) / 1000;
                        isGetCatonServerTime = true;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "server date", e);
                }
            }
        }).start();
    }
}
