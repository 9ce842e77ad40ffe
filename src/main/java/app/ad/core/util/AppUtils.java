/*
 * Static helpers for ad code: unit conversion, user agent lookup, package checks, opening URLs,
 * launching apps, installing APKs and reflective calls. appContext is a process-wide context that
 * BannerAd sets and other code reads. installApk reaches FileProvider only through invokeMethod,
 * so the class is looked up at runtime and its absence aborts the install.
 */
package app.ad.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;

import app.ad.core.AdConfig;

public class AppUtils {
    /**
     * Starts at 1 and resetCounter() puts it back to 1.
     */
    public static int counter = 1;
    /**
     * Null until a BannerAd is built with a non-null activity.
     */
    public static Context appContext;

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest, e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static String getUserAgent(Context context) {
        // Below KitKat a throwaway WebView is built only to read its user agent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return WebSettings.getDefaultUserAgent(context);
        } else {
            return new WebView(context).getSettings().getUserAgentString();
        }
    }

    public static void resetCounter() {
        counter = 1;
    }

    /**
     * True only when PackageManager can parse the archive at the path; any exception is logged and
     * gives false.
     */
    public static boolean isApkFile(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            Logger.info("APK filePath:" + filePath);
            PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
            Logger.info("解析未安装的apk 出现异常: " + e.getMessage());
        }
        return false;
    }


    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, unlike density in dpToPx.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static void showToast(Context context, String msg) {
        if (AdConfig.getInstance().logEnabled) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查外部存储器是否被挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The string is a package name; GET_UNINSTALLED_PACKAGES also matches packages removed but
     * with data kept.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        if (uri == null || "".equals(uri)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean openUrl(Context context, String openUrl) {
        Logger.info("openurl " + openUrl);
        Uri uri = Uri.parse(openUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required when the context is not an Activity, such as appContext.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Returns false only when no app handles the URI; other exceptions propagate.
            Logger.error("openNativeIntent ActivityNotFoundException");
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // With no launch intent the method only logs.
        if (intent == null) {
            System.out.println("APP not found!");
            Logger.info("打开应用失败");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            Logger.info("Android 7.0 installApk need FileProvider");
            File file = new File(filePath);
            if (context == null) {
                Logger.info("installApk file is null: " + filePath);
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Class fileProvider = null;
            try {
                fileProvider = Class.forName("androidx.core.content.FileProvider");
            } catch (ClassNotFoundException e) {
                Logger.error("ClassNotFoundException FileProvider");
            }
            if (fileProvider == null) {
                Logger.error("can't find class android.support.v4.content.FileProvider");
                return;
            }
            String authority = TextUtils.isEmpty(AdConfig.getInstance().fileProviderAuthorities) ? context.getPackageName() + ".fileProvider" : AdConfig.getInstance().fileProviderAuthorities;
            Class<?>[] classes = new Class<?>[]{Context.class, String.class, File.class};
            Object[] objects = new Object[]{context, authority, file};
            // Receiver is null because getUriForFile is static.
            Uri contentUri = (Uri) AppUtils.invokeMethod("androidx.core.content.FileProvider", "getUriForFile", null, classes, objects);
            if (contentUri == null) {
                Logger.info("file location is " + file.toString());
                Logger.error("install failed, contentUri is null, please check FileProvider setting.");
                return;
            }
            Logger.info("contentUri is " + contentUri.toString());
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else { //7.0以下

            Uri uri = Uri.parse("file://" + filePath);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * getDeclaredMethod finds only methods declared on that class, not inherited ones; any failure
     * is logged and returns null, indistinguishable from a method that returns null.
     */
    public static Object invokeMethod(String classname, String methodName, Object receiver, Class<?>[] types, Object[] args) {
        try {
            Class clazz = Class.forName(classname);
            Method method = clazz.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (Exception e) {
            Logger.error("invokeReflectMethod: " + Log.getStackTraceString(e));
        }
        return null;
    }

}
