package app.prefs;

/**
 * Hands out the app's preference stores. The settings store is the "Setting" file that AppPrefs
 * and SettingsStore also use, so a setting saved by one is read by all.
 */
public final class PrefsFactory {

    private static PrefStore settingPrefs;
    private static PrefStore defaultPrefs;

    private PrefsFactory() {
    }

    /** The store kept in the named SharedPreferences file. */
    public static PrefStore open(String name) {
        return new PrefStore(name);
    }

    public static synchronized PrefStore getSettingPrefs() {
        if (settingPrefs == null) {
            settingPrefs = new PrefStore("Setting");
        }
        return settingPrefs;
    }

    /** The app's default preferences file. */
    public static synchronized PrefStore getDefault() {
        if (defaultPrefs == null) {
            defaultPrefs = new PrefStore("Default");
        }
        return defaultPrefs;
    }
}
