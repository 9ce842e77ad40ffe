package shared.lib.common.scroll.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scales pages by their distance from the centre: the current page at maxScale, its neighbours
 * (one page width away or more) at minScale, linearly in between.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private final float maxScale;
    private final float minScale;

    public ScalePageTransformer(float maxScale, float minScale) {
        this.maxScale = maxScale;
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = maxScale - (maxScale - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
