/*
 * Keeps one shared cache of animated GIF drawables decoded from raw resources, keyed by resource
 * id and held through weak references. A drawable is reused while something else still references
 * it, and it is decoded again after it has been collected. GIFs made from byte arrays bypass the
 * cache.
 */
package app.util3;

import android.content.Context;
import android.util.Log;

import com.teltaria.framework.widgets.AnimatedGifDrawable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GifCache {

    public static final String TAG = "GIF";

    /**
     * Created on the first call to getInstance.
     */
    public static GifCache instance;
    public Map<Integer, WeakReference<AnimatedGifDrawable>> gifCache = new HashMap<>();

    public static GifCache getInstance() {
        if (instance == null) {
            instance = new GifCache();
        }
        return instance;
    }

    public AnimatedGifDrawable loadGif(Context context, int id) {
        // An entry whose drawable has already been garbage-collected is removed here, and the
        // resource is decoded again below.
        if (gifCache.containsKey(id)) {
            WeakReference<AnimatedGifDrawable> ref = gifCache.get(id);
            AnimatedGifDrawable cache = ref.get();
            if (cache != null) {
                return cache;
            }
            gifCache.remove(id);
            Log.d(TAG, "remove gif cache: " + id);
        }

        InputStream in = context.getResources().openRawResource(id);
        if (in == null) {
            Log.d(TAG, "open stream fail: " + id);
            return null;
        }
        AnimatedGifDrawable image = new AnimatedGifDrawable(in, null);
        WeakReference<AnimatedGifDrawable> ref = new WeakReference<>(image);
        gifCache.put(id, ref);
        Log.d(TAG, "cache gif: " + id);
        return image;
    }

    /**
     * Each call decodes a new drawable, and nothing is stored in gifCache.
     */
    public AnimatedGifDrawable loadGifFromBytes(Context context, byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        return new AnimatedGifDrawable(in, null);
    }
}
