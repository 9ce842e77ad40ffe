/*
 * Changes the status bar's colour, transparency and icon tone for an Activity across Android
 * versions and vendor systems. setLightStatusBar tries a vendor flag found by reflection, then the
 * MIUI flag, then the system light-status-bar flag, and stops at the first that succeeds. MIUI
 * detection reads a system property by running getprop in a child process. Each public method
 * checks the API level and does nothing on versions it does not handle.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * StatusBar相关
 */
public final class StatusBarUtil {

    public static final String TAG = "r2";

    private static String getMiuiVersionCode() {
        // Only Xiaomi devices are queried; other devices get an empty string without a process
        // being started.
        if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            String prop = readSystemProperty("ro.miui.version.code_time");
            Log.d(TAG, "versioncode :" + prop);
            return prop;
        }
        return "";
    }

    private static String readSystemProperty(String key) {
        String value = null;
        BufferedReader localBufferedReader = null;
        java.lang.Process process = null;
        try {
            // Runs getprop and takes the first line of its output; the value is null if the
            // command fails.
            process = Runtime.getRuntime().exec("getprop " + key);
            localBufferedReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()), 1024);
            value = localBufferedReader.readLine();
            localBufferedReader.close();
        } catch (IOException e) {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException ex) {
                    ;
                }
            }
            value = null;
        } finally {
            // The reader is closed and the child process destroyed on both the success path and
            // the failure path.
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException ex) {
                    ;
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return value;
    }

    private static boolean isNewerMiuiVersion(String miuiVersion) {
        try {
            // Values above the fixed threshold count as newer. A value that is not a number,
            // including null, also counts as newer.
            return Long.valueOf(miuiVersion) > 1499875200;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 设置状态栏颜色，只支持5.0以上版本
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 21表示5.0
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, so that flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 设置状态栏图标为深色，依次尝试魅族、MIUI及系统方式
     *
     * @param activity 需要设置的activity
     * @param dark    是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setLightStatusBar(Activity activity,boolean dark) {
        boolean result = false;
        if(activity==null)return result;
        Window window = activity.getWindow();
        // Before API 21, nothing is tried and false is returned.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return result;
        }
        // Order matters. Each reflection helper fails with an exception and returns false on
        // devices without its vendor fields, so the system flag is used only when neither vendor
        // path applied.
        if (setMeizuStatusBarDark(window, dark)) {
            result = true;
        } else  if (setMiuiStatusBarDark(window, dark)) {
            result = true;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On the listed display builds, the system flag is skipped and false is returned.
            for (String display : unsupportedDisplays) {
                if (Build.DISPLAY.contains(display)) {
                    return result;
                }
            }
            int oldVis = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (dark) {
                int newVis = oldVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                activity.getWindow().getDecorView().setSystemUiVisibility(newVis);
                result = true;
            } else {
                // Clears only the light bit and keeps the other visibility flags.
                oldVis = oldVis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().getDecorView().setSystemUiVisibility(oldVis);
                result = true;
            }
        }
        return result;
    }

    /**
     * Substrings of Build.DISPLAY that disable the API 23 system-flag path.
     */
    private static final List<String> unsupportedDisplays = Arrays.asList(
            new String[] { "ZUI_2.3", "360OS_2.0", });

    /**
     * 设置状态栏深色浅色切换
     */
    private static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window == null) {
            return result;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // These are private fields of WindowManager.LayoutParams; on systems without them,
            // getDeclaredField throws and the method returns false.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null target; the flags field is
            // read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed attributes apply only once they are set back on the window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * 设置状态栏深色浅色切换
     */
    private static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window == null) {
            return result;
        }
        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // On API 23+ Xiaomi devices with a newer MIUI, the standard flag is used and the
                // reflection path below is skipped.
                if("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && isNewerMiuiVersion(getMiuiVersionCode())){

                    // 较新的MIUI直接使用系统的浅色状态栏标志
                    int oldVis = window.getDecorView().getSystemUiVisibility();
                    if (dark) {
                        int newVis = oldVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        window.getDecorView().setSystemUiVisibility(newVis);
                    } else {
                        int newVis = oldVis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        window.getDecorView().setSystemUiVisibility(newVis);
                    }
                    return true;

                }
            }

            // For older MIUI, the dark-mode bit comes from a MIUI class. That class is absent
            // elsewhere, so Class.forName throws and false is returned.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,int.class);
            if (dark) {
                // setExtraFlags takes a value and a mask: passing the bit as both sets it, and
                // passing 0 with the bit as the mask clears it.
                extraFlagField.invoke(window,darkModeFlag,darkModeFlag);
            } else {
                extraFlagField.invoke(window,0,darkModeFlag);
            }
            result = true;
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * 透明状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        int version = android.os.Build.VERSION.SDK_INT;
        if (version >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar overrides the status bar colour, so that flag is cleared
            // before the colour is made transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lays content out under the status bar. This replaces all visibility flags, so a
            // light status bar set earlier by setLightStatusBar is cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (version >= android.os.Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 have no status bar colour, so the translucent flag is the only option;
            // below API 19 nothing changes.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
    }
}
