/*
 * Tints a decoded bitmap with one color. process lets the base postprocessor copy the source into
 * the destination, then draws the source over it through a SRC_ATOP color filter, so the color
 * fills the opaque pixels and the source alpha is kept. The color is part of the cache key, so
 * each tint gets its own cache entry.
 */
package image.postprocess;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class ColorFilterPostprocessor extends BasePostprocessor {

    public int color;

    public ColorFilterPostprocessor(int color) {
        this.color = color;
    }

    @Override
    public String getName() {
        return ColorFilterPostprocessor.class.getSimpleName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Two instances with the same color give equal keys and can share cached output.
        return new SimpleCacheKey("color=" + color);
    }

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        super.process(destBitmap, sourceBitmap);
        Canvas canvas = new Canvas(destBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color,
                PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(porterDuffColorFilter);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
    }
}
