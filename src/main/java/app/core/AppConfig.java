/*
 * Holds process-wide settings and cached device and app values as static state, and installs the
 * default EventBus from subscriber indexes. The static block queues two indexes, and
 * addPendingTask can queue more until initTasks builds the default bus from every queued index,
 * empties the queue, forces BridgeLoader to load and sets a global RxJava error handler. The IMEI
 * and version name are cached in static fields after the first lookup, and the IMEI is also
 * persisted in the setting prefs. The debug flags are read from the setting prefs on every call.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.config.SubscriberIndex;
import app.eventbus.index.AppSubscriberIndex;
import g.i.a.navigation.BridgeLoader;
import app.prefs.PrefsFactory;
import app.core.system.AppContext;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Queue of indexes for the default EventBus; filled at class load and by addPendingTask,
     * consumed and emptied by initTasks.
     */
    public static List<SubscriberInfoIndex> pendingTasks;

    public static final int TYPE_PRIORITY_MEDIUM = 3;

    public static final int TYPE_PRIORITY_HIGH = 4;

    public static final String TAG_GIFT = "gift";

    public static final String TAG_GUARD = "guard";

    public static final String TAG_MEIPAI = "meipai";

    public static final String TAG_GAME = "game";

    public static final int POOL_SIZE = 8;

    public static final int POOL_MAX_SIZE = 8;

    public static String imei = "";

    public static String androidId = "";

    public static String versionName = "";

    public static int sessionFlag;

    static {
        pendingTasks = new ArrayList<>();
        // Both indexes are queued before any caller can reach initTasks, because static
        // initialization finishes before the first method call.
        addPendingTask(new AppSubscriberIndex());
        addPendingTask(new SubscriberIndex());
    }

    public static void initTasks(Context context) {

        EventBusBuilder builder = EventBus.builder();

        // Every queued index is registered on one builder, so the default bus gets generated
        // subscriber info for all of them.
        for (SubscriberInfoIndex task : pendingTasks) {
            builder.addIndex(task);
        }
        // EventBus rejects a second default install, so this must run once and before anything
        // calls EventBus.getDefault().
        builder.installDefaultEventBus();

        // Indexes queued after this point are kept in the list but never installed, since the bus
        // already exists.
        pendingTasks.clear();

        // 提前加载该类，触发其静态初始化
        try {
            Class.forName(BridgeLoader.class.getName());
        } catch (ClassNotFoundException e) {
            // A missing class is only logged; the rest of initialization still runs.
            e.printStackTrace();
        }

        // 全局初始化错误拦截
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // With a handler set, errors that RxJava cannot deliver are printed instead of
                // being rethrown and ending the process.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取设备的imei
     *
     * @return imei信息
     */
    @SuppressLint("HardwareIds")
    public static String getImei() {
        // Lookup order: the in-memory cache, then the setting prefs, then the telephony service.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        imei = PrefsFactory.getSettingPrefs().getString("imei");
        if (TextUtils.isEmpty(imei)) {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
            // Whatever the telephony lookup produced is saved, so later cold starts read the prefs
            // instead of querying the device again.
            PrefsFactory.getSettingPrefs().putString("imei", imei);
        }

        return imei;
    }

    public static String getBaseUrl() {
        return isDebugServer() ? "https://mbeta.liveapp.example/" : "https://m.liveapp.example/";
    }

    public static boolean isDebugServer() {
        // The switch is stored as an int; only 1 selects the debug server, and a missing key
        // defaults to 0, the production URL.
        return PrefsFactory.getSettingPrefs().getInt("setting_debug_mode_switch", 0) == 1;
    }

    public static boolean isDebug() {
        return PrefsFactory.getSettingPrefs().getBoolean("isDebug");
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName() {
        // Resolved once; an empty cache triggers the package lookup.
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageManager packageManager = AppContext.getContext().getPackageManager();
                PackageInfo packInfo = packageManager.getPackageInfo(AppContext.
                        getContext().getPackageName(), 0);
                versionName = packInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure "0" is cached, so later calls return it without retrying the lookup.
                versionName = "0";
            }
        }
        return versionName;
    }

    public static void setDebug(boolean val) {
        PrefsFactory.getSettingPrefs().putBoolean("isDebug", val);
    }

    public static String getAndroidId() {
        // Not cached: each call queries the content resolver again and overwrites the static
        // field.
        androidId = Settings.System.getString(AppContext.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public static void addPendingTask(SubscriberInfoIndex task) {
        if (pendingTasks != null) {
            pendingTasks.add(task);
        }
    }
}
