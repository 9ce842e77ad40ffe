/*
 * Cuts one 200 by 112 cell out of a sprite sheet and scales it by half the given scale. position
 * packs the sheet and the cell: the thousands give the 1-based sheet index, the hundreds the row,
 * and the tens the column. The units digit is ignored.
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

/**
 * Fresco 精灵图裁切 Postprocessor
 */
public class SpriteCropPostprocessor extends BasePostprocessor {
    public static final int CELL_WIDTH = 200;
    public static final int CELL_HEIGHT = 112;
    public static final int GRID_SIZE = 2;
    public int position;
    public float scale;
    public int videoId;

    public SpriteCropPostprocessor(int videoId, int position, float scale) {
        this.videoId = videoId;
        this.position = position;
        this.scale = scale;
    }

    /**
     * Example: position 1110 gives index 2, row 1 and column 1, so the crop starts at x 200, y
     * 112.
     */
    private int getIndex() {
        return position / 1000 + 1;
    }

    private int getGridX() {
        return position % 1000 % 100 / 10;
    }

    private int getGridY() {
        return position % 1000 / 100;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // index and videoId are used only in this key, which keeps cells from different sheets and
        // videos apart in the cache.
        return new SimpleCacheKey(String.format((Locale) null, "videoId=%d,index=%d,x=%d,y=%d", videoId, getIndex(), getGridX(), getGridY()));
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        int offsetX = getGridX() * CELL_WIDTH;
        int offsetY = getGridY() * CELL_HEIGHT;
        float scale = this.scale / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(sourceBitmap, offsetX, offsetY, CELL_WIDTH, CELL_HEIGHT, matrix, false);
        try {
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }
}
