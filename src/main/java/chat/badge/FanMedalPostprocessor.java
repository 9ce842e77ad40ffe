/*
 * Crops and scales a fan medal image inside Fresco's pipeline. With showRoomId, the source is read
 * as a vertical strip of 30 equal frames, one per level, and the frame for the level is cut out;
 * otherwise the whole image is kept. The cache key holds the values that change the output.
 */
package chat.badge;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.util.Locale;

public class FanMedalPostprocessor extends BasePostprocessor {
    public static final int MAX_LEVEL = 30;
    public int level;
    public boolean showRoomId;
    public int roomId;
    public float scale;

    public FanMedalPostprocessor(int roomId, int level, boolean showRoomId, float scale) {
        if (level < 0 || level > MAX_LEVEL) {
            throw new IllegalArgumentException("level must between 0 and 30.");
        }
        this.roomId = roomId;
        this.level = level;
        this.showRoomId = showRoomId;
        this.scale = scale;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        if (showRoomId) {
            return new SimpleCacheKey(String.format((Locale) null, "roomId=%d,level=%d", roomId, level));
        } else {
            return new SimpleCacheKey(String.format((Locale) null, "level=%d", level));
        }
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        int width = sourceBitmap.getWidth();
        int height = showRoomId ? sourceBitmap.getHeight() / MAX_LEVEL : sourceBitmap.getHeight();
        // Example: a 300px strip gives 10px frames, and level 12 starts at row 110. Levels 0 and 1
        // both use the first frame.
        int offset = showRoomId ? height * Math.max(level - 1, 0) : 0;
        // Output is scaled by half the display density, e.g. 1.5 at density 3.
        float scale = this.scale / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap subBitmap = Bitmap.createBitmap(sourceBitmap, 0, offset, width, height, matrix, false);
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(subBitmap);
        try {
            // Returns a clone and closes the factory's reference, so the caller owns exactly one
            // reference.
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }
}
