/*
 * Filters a JSON media array down to the entries whose "fileType" is exactly "image", and returns
 * them as MediaItem objects in array order. Other file types and non-object elements are left out.
 */
package app.ads.parser;

import android.text.TextUtils;

import app.ads.model.sidebar.MediaItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageParser {
    /**
     * With a null object the first read throws. The exception is swallowed, and the item keeps its
     * initial field values.
     */
    private static MediaItem parseMedia(JSONObject object) {
        MediaItem item = new MediaItem();
        try {
            item.fileType = object.optString("fileType");
            item.src = object.optString("src");
        } catch (Exception ignored) {
        }
        return item;
    }

    public static List<MediaItem> parseImages(JSONArray images) {
        List<MediaItem> mediaItems = new ArrayList<>();
        if (images != null && images.length() > 0) {
            int length = images.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = images.optJSONObject(i);
                MediaItem item=parseMedia(object);
                String fileType = item.fileType;
                // The isEmpty check covers a null fileType before equals is called. For example,
                // "video" or "" is skipped, and only "image" is kept.
                if (!TextUtils.isEmpty(fileType) && fileType.equals("image")) {
                    mediaItems.add(parseMedia(object));
                }
            }
        }
        return mediaItems;
    }
}
