package app.common.framework.util;

import android.text.TextUtils;

import app.core.AppPrefs;

/**
 * The signed-in user's account state kept in the app's settings.
 */
public class UserManager {

    /** True while the account has no bound phone number. */
    public static boolean needBindPhone() {
        return TextUtils.isEmpty(AppPrefs.getInstance().getString(AppPrefs.USER_PHONE));
    }
}
