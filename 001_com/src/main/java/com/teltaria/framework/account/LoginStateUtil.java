package com.teltaria.framework.account;

import app.prefs.PrefsFactory;

/**
 * The logged-in user as the host app keeps it in its settings (user_uid, user_token). A token of
 * 8 characters or fewer counts as no login.
 */
public class LoginStateUtil {

    public static String getUid() {
        return PrefsFactory.getSettingPrefs().getString("user_uid");
    }

    public static String getToken() {
        return PrefsFactory.getSettingPrefs().getString("user_token");
    }

    public static boolean isLoggedOut() {
        String token = getToken();
        return token == null || token.length() <= 8;
    }

    /**
     * True when an action needs a login first.
     */
    public static boolean needsLogin() {
        return isLoggedOut();
    }
}
