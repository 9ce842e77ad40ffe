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
            // Stores the bitmap as delivered and replaces any earlier one for this id.
            bitmapCache.put(Integer.valueOf(this.medalId), bitmap);
        }
    }

    /**
     * A failed load leaves the cache unchanged.
     */
    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
