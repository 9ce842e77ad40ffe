/*
 * Pull-to-refresh header with an advertisement image and a small indicator icon above it. Negative
 * top margins hide both, and translating them by the accumulated drag slides them into view. The
 * maximum drag distance equals the image height, 0.32 of the screen width. Crossing it flips the
 * indicator 180 degrees, and dropping back flips it again unless loading. startLoading swaps in a
 * loading drawable and spins it until stopLoading cancels the animator.
 */
package com.teltaria.framework.widgets.pullrefresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.teltaria.framework.R;
import com.teltaria.framework.widgets.FrescoImage;

import app.util.DisplayUtil;

public class ADRefreshView extends RefreshView {

    /**
     * Read once when the class loads and shared by all instances.
     */
    private static int screenWidth = DisplayUtil.getScreenWidth();

    public FrescoImage adImage;

    private ImageView indicatorView;
    private Drawable indicatorDrawable;
    private Drawable loadingDrawable;

    private boolean refreshing;

    /**
     * A 1080-pixel-wide screen gives 345 (345.6 truncated).
     */
    private int adHeight = (int) (screenWidth * 0.32);
    private int adTopMargin;
    private int indicatorSize = dpToPx(32);
    /**
     * Places the indicator above the top edge by its own size plus 24dp.
     */
    private int indicatorOffset = -(indicatorSize + dpToPx(24));

    private ObjectAnimator rotateAnimator;

    /**
     * Running total of the deltas passed to setDragOffset.
     */
    private int dragOffset = 0;
    private boolean flipped = false;


    public ADRefreshView(Context context) {
        super(context);

        // The image starts fully above the top edge, so a drag of adHeight brings it fully into
        // view.
        adTopMargin = -adHeight;
        setMaxDragDistance(adHeight);

        indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.refresh_indictor);
        loadingDrawable = ContextCompat.getDrawable(context, R.drawable.refresh_loading);

        adImage = new FrescoImage(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight);
        params.gravity = Gravity.TOP;
        params.topMargin = adTopMargin;
        adImage.setLayoutParams(params);
        // 3.125 is 1 / 0.32, matching the height computed from the screen width.
        adImage.setAspectRatio(3.125f);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(adImage);

        indicatorView = new ImageView(context);
        params = new FrameLayout.LayoutParams(indicatorSize, indicatorSize);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = indicatorOffset;
        indicatorView.setLayoutParams(params);
        indicatorView.setImageDrawable(indicatorDrawable);
        addView(indicatorView);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void startLoading() {
        refreshing = true;
        indicatorView.setImageDrawable(loadingDrawable);

        LinearInterpolator interpolator = new LinearInterpolator();
        // Linear over 10 seconds with infinite repeat, about 360 degrees per second.
        rotateAnimator = ObjectAnimator.ofFloat(indicatorView, "rotation", 0, 3598);
        rotateAnimator.setDuration(10 * 1000);
        rotateAnimator.setInterpolator(interpolator);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    @Override
    public void stopLoading() {
        refreshing = false;
        // The spin is an ObjectAnimator, so it has to be cancelled separately. The loading
        // drawable stays until setDragOffset returns to rest.
        indicatorView.clearAnimation();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

    }

    public void setADVisibility(boolean show) {
        adImage.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setBackgroundAD(String uri) {
        adImage.setImageURI(uri);
    }

    public void setBackgroundAD(@DrawableRes int resId) {
        adImage.setImageResource(resId);
    }

    @Override
    public void setDragOffset(int offset) {
        // The offset is a delta, so the translation is the sum of all deltas so far.
        dragOffset += offset;
        indicatorView.setTranslationY(dragOffset);
        adImage.setTranslationY(dragOffset);

        // With adHeight 345, the flip happens at a total of 345. While refreshing, the flipped
        // state is kept below the threshold.
        if (dragOffset >= getMaxDragDistance() && !flipped) {
            ObjectAnimator.ofFloat(indicatorView, "rotation", 0, 180).setDuration(200).start();
            flipped = true;
        } else if (dragOffset < getMaxDragDistance() && flipped && !isRefreshing()) {
            ObjectAnimator.ofFloat(indicatorView, "rotation", 180, 0).setDuration(200).start();
            flipped = false;
        } else if (dragOffset <= 0 && !isRefreshing()) {
            indicatorView.setRotation(0);
            indicatorView.setImageDrawable(indicatorDrawable);
            flipped = false;
        }

        requestLayout();
    }

}
