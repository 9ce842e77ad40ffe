/*
 * Receives a decoded medal image from the Fresco pipeline and stores it in the given
 * MedalManager's bitmapMap under the medal id, where the manager's image getters read it. A null
 * bitmap is stored as a null entry. A failed load changes nothing, so any earlier entry stays.
 */
package app.util3;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class MedalBitmapSubscriber extends BaseBitmapDataSubscriber {
    public final MedalManager manager;
    public final int medalId;

    public MedalBitmapSubscriber(MedalManager manager, int medalId) {
        this.manager = manager;
        this.medalId = medalId;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        if (this.manager.bitmapMap != null) {
            // Like the callback in MedalManager.buildMedalSpannable, this stores a copy, since the
            // received bitmap is only valid during this call.
            this.manager.bitmapMap.put(Integer.valueOf(this.medalId),
                    bitmap != null ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false) : null);
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
