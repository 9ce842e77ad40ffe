/*
 * Static entry point for the ad code. init rejects a null activity, an empty key and devices below
 * API 14, then hands the key to the AdConfig singleton, registers the install receiver and finally
 * flushes the shared EventBus. The setters write straight onto fields of that same AdConfig
 * instance, so each can be called before or after init.
 */
package app.ad.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.nordaza.ads.commonlib.receiver.InstallReceiver;

import app.ad.core.state.EventBus;
import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;

public class AdService {

    /**
     * Private, so the class is only used through its static methods.
     */
    private AdService() {
    }

    /**
     * Each failed check logs and returns before anything is written to AdConfig, so a rejected
     * call changes no configuration.
     */
    public static void init(Activity activity, String appKey) {
        if (activity == null) {
            Logger.error("AdService init activity is null!");
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            Logger.error("AdService inti appSecret is null!");
            return;
        }

        // api 版本低于14 直接退出
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Logger.error("暂时不支持 Android 4.0 以下机型 !");
            return;
        }

        // 初始化 配置信息 并存储
        AdConfig.getInstance().init(activity, appKey);
        // 监听安装
        InstallReceiver.register(AppUtils.appContext);

        EventBus.getInstance().flush();
    }

    /**
     * 设置自定义的provider
     * @param fileProviderAuthorities 用户自己的authorities
     */
    public static void setFileProviderAuthorities(String fileProviderAuthorities) {
        // An empty value is logged and ignored, so any earlier authorities stay in place.
        if (TextUtils.isEmpty(fileProviderAuthorities)) {
            Logger.error("setFileProviderAuthorities is null.");
            return;
        }
        AdConfig.getInstance().fileProviderAuthorities = fileProviderAuthorities;
    }

    /**
     * 设置日志开关
     * @param enabled 是否打印日志:true打印,false不打印
     */
    public static void setLogEnabled(boolean enabled) {
        AdConfig.getInstance().logEnabled = enabled;
    }

    public static void setTestMode(boolean testMode) {
        AdConfig.getInstance().testMode = testMode;
    }
}
