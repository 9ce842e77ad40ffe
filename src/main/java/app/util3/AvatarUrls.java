/*
 * Builds an avatar image URL whose directories come from a hash of the user id.
 */
package app.util3;

import android.text.TextUtils;

public class AvatarUrls {

    public static String buildAvatarUrl(String mode, String uid) {
        // An empty or null mode or uid yields an empty string.
        if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(uid)) {
            return "";
        }
        String avatarUid = Md5Util.md5(uid);
        // Hash characters 0–1 and 2–4 become two directory levels, while the raw uid and mode form
        // the file name.
        return "https://img2.cdn.example/avatar/" + avatarUid.substring(0, 2) + "/" + avatarUid.substring(2, 5) + "/" + uid + "_" + mode + ".jpg-medium";
    }

}
