/*
 * Decodes animated GIFs into AnimatedGifDrawable objects, either from a byte array or from a raw
 * resource. Only resource decodes are cached, keyed by resource id and held through weak
 * references. A cached drawable is therefore reused only while something else still holds it; once
 * it is collected, the stale entry is dropped and the resource is decoded again.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.teltaria.framework.widgets.AnimatedGifDrawable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GifCacheManager {
    private static final String TAG = "GIF";
    private static GifCacheManager instance;
    private Map<Integer, WeakReference<AnimatedGifDrawable>> gifCache = new HashMap<>();

    private GifCacheManager() {}

    public static GifCacheManager getInstance() {
        if (instance == null) {
            instance = new GifCacheManager();
        }
        return instance;
    }

    /**
     * Builds a new drawable from the whole array on each call and never reads or writes the cache.
     */
    public AnimatedGifDrawable decodeBytes(Context context, byte[] data) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        return new AnimatedGifDrawable(inputStream, null);
    }

    public AnimatedGifDrawable decodeResource(Context context, int resId) {
        if (gifCache.containsKey(resId)) {
            AnimatedGifDrawable drawable = gifCache.get(resId).get();
            if (drawable != null) {
                return drawable;
            }
            // The referent was collected, so the entry is removed here and the code below decodes
            // afresh and stores a new weak reference.
            gifCache.remove(resId);
            Log.d(TAG, "remove gif cache: " + resId);
        }
        InputStream inputStream = context.getResources().openRawResource(resId);
        if (inputStream == null) {
            Log.d(TAG, "open stream fail: " + resId);
            return null;
        }
        AnimatedGifDrawable drawable = new AnimatedGifDrawable(inputStream, null);
        WeakReference<AnimatedGifDrawable> weakRef = new WeakReference<>(drawable);
        gifCache.put(resId, weakRef);
        Log.d(TAG, "cache gif: " + resId);
        return drawable;
    }
}
