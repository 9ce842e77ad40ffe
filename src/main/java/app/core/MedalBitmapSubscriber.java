package app.core;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.Map;

/**
 * Stores a fetched medal bitmap in the manager's bitmapCache under medalId.
 */
public class MedalBitmapSubscriber extends BaseBitmapDataSubscriber {
    public final MedalManager manager;
    public final int medalId;

    public MedalBitmapSubscriber(MedalManager manager2, int medalId2) {
        this.manager = manager2;
        this.medalId = medalId2;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        Map<Integer, Bitmap> bitmapCache = this.manager.bitmapCache;
        if (bitmapCache != null) {
            // Stores a copy of the bitmap, since the delivered one is only valid during this call,
            // and replaces any earlier one for this id.
            Bitmap copy = bitmap != null
                    ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false)
                    : null;
            bitmapCache.put(Integer.valueOf(this.medalId), copy);
        }
    }

    /**
     * A failed load leaves the cache unchanged.
     */
    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
