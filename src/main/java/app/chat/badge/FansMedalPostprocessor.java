/*
 * Acts as a Fresco postprocessor that cuts one level's cell out of a fan-medal image and scales it
 * by density / 2. In list style the source is a vertical strip of 30 equal cells; otherwise the
 * whole image is kept. The cache key carries the level, plus the room id in list style, so each
 * room and level gets its own cached result.
 */
package app.chat.badge;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

import java.util.Locale;

public class FansMedalPostprocessor extends BasePostprocessor {

    private static final int MAX_LEVEL = 30;

    private int level;
    private int roomId;
    private float density;
    private boolean listStyleImage;

    public FansMedalPostprocessor(int roomId, int level, boolean listStyleImage, float density) {
        super();
        // Levels outside 0..30 throw here, which is why ChatBadgeSpans caps each level before
        // constructing this.
        if (level < 0 || level > MAX_LEVEL) {
            throw new IllegalArgumentException("level must between 0 and " + MAX_LEVEL + ".");
        }
        this.roomId = roomId;
        this.level = level;
        this.listStyleImage = listStyleImage;
        this.density = density;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        if(listStyleImage) {
            return new SimpleCacheKey(String.format((Locale) null, "roomId=%d,level=%d", roomId, level));
        } else {
            return new SimpleCacheKey(String.format((Locale) null, "level=%d", level));
        }
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        int w = sourceBitmap.getWidth();
        int h;
        int y;
        if(listStyleImage) {
            // 列表风格的图片，按固定的等级数纵向切分，取对应等级的一格
            h = sourceBitmap.getHeight() / MAX_LEVEL;
            y = Math.max(level - 1, 0) * h;
        } else {
            // 单张图片，直接使用整张图
            h = sourceBitmap.getHeight();
            y = 0;
        }

        // A density of 3.0 scales the cell by 1.5, and a density of 2.0 leaves it unchanged.
        float scale = density / 2;
        Matrix m = new Matrix();
        m.setScale(scale, scale);

        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, y, w, h, m, false);
        CloseableReference<Bitmap> output = bitmapFactory.createBitmap(bitmap);
        try {
            // The clone goes to the pipeline and the local reference is closed, so the caller
            // holds the only open reference.
            return CloseableReference.cloneOrNull(output);
        } finally {
            CloseableReference.closeSafely(output);
        }
    }
}
