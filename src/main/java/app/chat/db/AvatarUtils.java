package app.chat.db;

import android.text.TextUtils;

/**
 * Avatar addresses of chat users. The image server serves size variants under a suffix of the
 * stored address ("-medium", "-big").
 */
public class AvatarUtils {

    public static String toMediumAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar + "-medium";
    }
}
