package sdk.lib.live.os.app.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.ads.model.RoomInfo;

/**
 * The overlay tags handed to their controllers in this room, by tag id.
 */
public class TagCache {

    private static final Map<String, RoomInfo> tags = new HashMap<>();

    public static synchronized void put(String key, RoomInfo tag) {
        tags.put(key, tag);
    }

    public static synchronized void remove(Context context, String key) {
        tags.remove(key);
    }

    public static synchronized void clear() {
        tags.clear();
    }
}
