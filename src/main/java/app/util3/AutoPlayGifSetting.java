/*
 * Stores the GIF auto-play mode in the setting preferences and decides from it, together with the
 * current Wi-Fi state, whether GIFs may play automatically.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.system.AppContext;
import app.prefs.PrefsFactory;

public class AutoPlayGifSetting {

    public static final int MODE_ALL_NETWORKS = 1;
    public static final int MODE_WIFI_ONLY = 2;
    public static final int MODE_OFF = 3;

    public static final String PREF_KEY = "auto_play_gif";

    /**
     * Falls back to MODE_WIFI_ONLY when nothing has been saved.
     */
    public static int getMode() {
        return PrefsFactory.getSettingPrefs().getInt(PREF_KEY, MODE_WIFI_ONLY);
    }

    public static void setMode(int mode) {
        // Values other than the three modes are silently ignored, so setMode never stores an
        // invalid mode.
        if (mode == MODE_ALL_NETWORKS ||
                mode == MODE_WIFI_ONLY ||
                mode == MODE_OFF) {
            PrefsFactory.getSettingPrefs().putInt(PREF_KEY, mode);
        }
    }

    public static boolean isAutoPlayAllowed() {
        if (getMode() == MODE_OFF) {
            return false;
        }

        if (getMode() == MODE_ALL_NETWORKS) {
            return true;
        }

        // Only MODE_WIFI_ONLY or an unrecognised stored value reaches this point. Autoplay then
        // requires the Wi-Fi network to be in the CONNECTED state.
        ConnectivityManager networkManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = networkManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
    }

    public static String getModeDescription() {
        return describeMode(getMode());
    }

    /**
     * Maps a mode to its user-facing label; any other value yields "undefined".
     */
    public static String describeMode(int mode) {
        switch (mode) {
            case MODE_ALL_NETWORKS:
                return "数据网络和Wi-Fi";
            case MODE_WIFI_ONLY:
                return "仅Wi-Fi";
            case MODE_OFF:
                return "关闭";
            default:
                return "undefined";
        }
    }

}
