/*
 * Crops one 200x112 thumbnail cell out of a video snapshot grid, choosing the cell from the digits
 * of videoTime, and scales it by density / 2. The row is the hundreds digit and the column is the
 * tens digit of videoTime % 1000. The cache key combines videoId, a derived index and the cell
 * coordinates.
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

/**
 * 从快照拼图中裁剪出对应时间的视频缩略图
 */
public class VideoThumbnailPostprocessor extends BasePostprocessor {

    private static final int INDEX_STEP = 2;
    private static final int CELL_WIDTH = 200;
    private static final int CELL_HEIGHT = 112;


    private int videoId;
    private int videoTime;
    private float density;

    public VideoThumbnailPostprocessor(int videoId, int videoTime, float density) {
        super();
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.density = density;
    }


    private int computeIndex() {
        // The index appears only in the cache key. With videoTime 2345 it is 2345 / 1000 + 2 - 1 =
        // 3.
        return videoTime / 1000 + INDEX_STEP - 1;
    }

    private int computeX() {
        // This is the column: the tens digit of videoTime % 1000. For 2345 it is 45 / 10 = 4.
        return (videoTime % 1000) % 100 / 10;
    }

    private int computeY() {
        // This is the row: the hundreds digit of videoTime % 1000. For 2345 it is 345 / 100 = 3.
        return (videoTime % 1000) / 100;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        int index = computeIndex();
        int x = computeX();
        int y = computeY();
        return new SimpleCacheKey(String.format((Locale) null, "videoId=%d,index=%d,x=%d,y=%d", videoId, index, x, y));
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // 快照的每一个缩略图的固定参数是200x112
        int w = CELL_WIDTH;
        int h = CELL_HEIGHT;
        // For 2345 the cell starts at x = 4 * 200 = 800 and y = 3 * 112 = 336 in source pixels.
        int x = computeX() * w;
        int y = computeY() * h;

        float scale = density / 2;
        Matrix m = new Matrix();
        m.setScale(scale, scale);

        // The factory crops and scales in one call. Its result is cloned for the caller and the
        // local reference is closed.
        CloseableReference<Bitmap> output = bitmapFactory.createBitmap(sourceBitmap, x, y, w, h, m, false);
        try {
            return CloseableReference.cloneOrNull(output);
        } finally {
            CloseableReference.closeSafely(output);
        }
    }
}
