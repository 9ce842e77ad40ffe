/*
 * Stores and reads the user's GIF auto-play choice (all networks, Wi-Fi only, or off) in the
 * settings preferences, and decides from it and the current Wi-Fi state whether a GIF should play
 * now. Getters fall back to Wi-Fi-only when no value has been saved.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.system.AppContext;
import app.prefs.PrefsFactory;

public class GifAutoPlaySettings {

    public final static int MODE_ALL = 1;
    public final static int MODE_WIFI = 2;
    public final static int MODE_OFF = 3;

    private final static String autoPlayKey = "auto_play_gif";

    public static int getMode() {
        return PrefsFactory.getSettingPrefs().getInt(autoPlayKey, MODE_WIFI);
    }

    public static String getModeName() {
        int mode = getMode();
        return getModeLabel(mode);
    }

    /**
     * Values other than the three MODE_ constants are ignored silently, so the stored setting
     * always stays one of them.
     */
    public static void setMode(int mode) {
        if (mode != MODE_ALL && mode != MODE_WIFI && mode != MODE_OFF) {
            return;
        }
        PrefsFactory.getSettingPrefs().putInt(autoPlayKey, mode);
    }

    public static boolean shouldAutoPlay() {
        if (getMode() == MODE_OFF) {
            return false;
        }
        if (getMode() == MODE_ALL) {
            return true;
        }
        // Only Wi-Fi-only mode gets here; it plays only when the Wi-Fi network reports CONNECTED,
        // so a connecting or missing Wi-Fi network returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) (AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && (wifiInfo.getState()
                == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the user-facing label for a mode, and "undefined" for any value outside the three
     * constants.
     */
    public static String getModeLabel(int mode) {
        switch (mode) {
            case MODE_ALL:
                return "数据网络和Wi-Fi";
            case MODE_WIFI:
                return "仅Wi-Fi";
            case MODE_OFF:
                return "关闭";
            default:
                return "undefined";
        }
    }

}
