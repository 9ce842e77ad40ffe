/*
 * Holds process-wide static settings: device identifiers cached in memory and backed by the
 * setting prefs, two debug flags, the base host chosen from one of them, and the app version name.
 * A static block queues an event-bus subscriber index, and init must run before the default
 * EventBus is used, since it installs that bus with the queued indexes, empties the queue, forces
 * the bridge loader class to load, and sets a global RxJava error handler. getImei and getDeviceId
 * both fall back to getUuid, which creates and stores a random UUID the first time no stored value
 * exists.
 */
package app.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.eventbus.index.AppSubscriberIndex;
import g.i.a.navigation.BridgeLoader;
import app.prefs.PrefsFactory;
import app.core.system.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FrameworkConfig {

    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;
    public static final int KIND_EIGHT_A = 8;
    public static final int KIND_EIGHT_B = 8;

    public static final String GIFT = "gift";
    public static final String GUARD = "guard";
    public static final String MEIPAI = "meipai";
    public static final String GAME = "game";


    public static int connectionState;



    /**
     * Empty means not yet loaded; getUuid fills it from prefs or generates a new value.
     */
    public static String uuid = "";
    private static String imei = "";
    private static String deviceId = "";


    private static String versionName = "";

    /**
     * 在 init 中注册的索引，注册后清空
     */
    private static List<org.greenrobot.eventbus.meta.SubscriberInfoIndex> modules = new ArrayList<>();

    static {
        // Runs at class load, so the index is queued before init reads the list.
        registerModule(new AppSubscriberIndex());
    }

    private static void registerModule(org.greenrobot.eventbus.meta.SubscriberInfoIndex module) {
        // Adds only while the list exists; indexes registered after init are no longer installed
        // because the list has already been read and cleared.
        if (modules != null) {
            modules.add(module);
        }
    }


    public static String getDeviceId() {
        // Ignores the cached field and copies the uuid in on every call, so the device id always
        // equals the uuid.
        deviceId = getUuid();
        return deviceId;
    }

    public static String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        // Read from prefs only while the cache is empty; a uuid fallback is cached in memory but
        // never written back under the imei key.
        imei = PrefsFactory.getSettingPrefs().getString("imei");
        if (TextUtils.isEmpty(imei)) {
            imei = getUuid();
        }
        return imei;
    }

    public static String getUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        uuid = PrefsFactory.getSettingPrefs().getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            // Generated only when prefs hold no uuid, then stored so later processes read the same
            // value.
            uuid = UUID.randomUUID().toString();
            PrefsFactory.getSettingPrefs().putString("uuid", uuid);
        }
        return uuid;
    }


    /**
     * 获取环境根据debugMode
     *
     * @return 测试环境或正式环境域名
     */
    public static String getBaseUrl() {
        // Decided on every call from isDebugMode, so changing the setting switches between the
        // beta and production hosts without a restart.
        return isDebugMode() ? "https://mbeta.live.example/" : "https://m.live.example/";
    }

    public static void init(Context context) {
        org.greenrobot.eventbus.EventBusBuilder moduleInitializer = org.greenrobot.eventbus.EventBus.builder();
        //加入所有的索引类进行注册
        for (org.greenrobot.eventbus.meta.SubscriberInfoIndex module : modules) {
            moduleInitializer.addIndex(module);
        }
        // Has to run before any EventBus.getDefault call, otherwise a default bus would exist
        // without these indexes.
        moduleInitializer.installDefaultEventBus();
        // Drops the queued indexes once they are installed.
        modules.clear();

        //提前加载该类，使其静态初始化执行
        try {
            Class.forName(BridgeLoader.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Errors that reach RxJava's global handler are printed instead of being rethrown.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * 是否是调试模式
     *
     * @return setting_debug_mode_switch 为 1 时返回 true
     */
    public static boolean isDebugMode() {
        // Integer switch where only 1 means on, and a missing key counts as 0; it is separate from
        // the boolean flag read by isDebug.
        return PrefsFactory.getSettingPrefs().getInt("setting_debug_mode_switch", 0) == 1;
    }

    public static boolean isDebug() {
        return PrefsFactory.getSettingPrefs().getBoolean("isDebug");
    }

    public static void setDebug(boolean isDebug) {
        PrefsFactory.getSettingPrefs().putBoolean("isDebug", isDebug);
    }

    public static String getVersionName() {
        // Looked up once and then cached; on failure it becomes "0", so the lookup is not retried.
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                versionName = "0";
            }

        }
        return versionName;
    }


}
