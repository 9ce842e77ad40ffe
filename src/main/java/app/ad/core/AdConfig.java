/*
 * Holds one shared, lazily created AdConfig with mostly public, mutable ad request settings:
 * session, user, locale, device, location and cached network fields. getInstance creates and
 * returns the single object. init copies the package name and user agent from the activity into
 * it, has DeviceInfo2 read screen size and device identifier, and stores the key in appSecret.
 * Fields filled by init stay null until it runs.
 */
package app.ad.core;

import android.app.Activity;
import android.location.Location;

import app.ad.core.util.AppUtils;
import app.ad.core.util.DeviceInfo2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class AdConfig {
    private static AdConfig instance;
    // public member

    public String sessionId;

    public boolean logEnabled = false;

    public boolean testMode = false;

    public String fileProviderAuthorities = null;

    public String advertiserId;
    public boolean verbose = false;
    // 自定义版本号
    public final String versionName = "3.1.1";

    public String packageName = null;
    public boolean debugInfo;

    public String userId = null;
    public String appSecret = null;
    public String userName = null;

    // 时区
    public final String timeZone = new SimpleDateFormat("Z").format(new Date());
    // 语言环境
    public final String language = Locale.getDefault().getLanguage();
    public String channel; // 渠道

    // 用户数据
    public int age = -1;
    /**
     * A set, so adding the same keyword twice keeps one copy.
     */
    public HashSet<String> keywords = new HashSet<String>();

    public boolean autoDownload = true;

    public boolean personalizedAds;

    public String userAgent;

    public Location location;
    // 位置精度，-1 为不取整
    public int locationPrecision = -1;
    // 运营商与网络信息，首次请求时读取后缓存
    public boolean networkOperatorSet;
    public String networkOperatorName;
    public String mobileCountryCode;
    public String mobileNetworkCode;
    public boolean firstLaunch;
    public String appVersion;


    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static AdConfig getInstance() {
        if (instance == null)
            instance = new AdConfig();

        return instance;
    }

    private AdConfig() {
    }

    public void init(Activity activity, String appKey) {
        // The application context, not the activity, is kept in this static field.
        AppUtils.appContext = activity.getApplicationContext();

        // 获取屏幕宽高
        DeviceInfo2.initScreenSize(activity);
        // 获取手机串号
        DeviceInfo2.readImei(activity);

        getInstance().packageName = activity.getPackageName();

        //初始化 userAgent
        getInstance().userAgent = AppUtils.getUserAgent(activity.getApplicationContext());

        // 设置appKey
        this.appSecret = appKey;
    }

    /**
     * Overwrites both fields each call; nulls are stored as given.
     */
    public void setUserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

}
