/*
 * Replaces the stock pull-to-refresh header with a single centered indicator image and no text,
 * and drives that image only at state changes instead of on every pull step. Releasing past the
 * threshold flips the image 180 degrees, and pulling back under it flips the image back.
 * Refreshing swaps in a loading drawable that spins until reset restores the idle indicator at
 * zero rotation. Layout sizes are given in dp and converted to pixels with dp2px.
 */
package com.handmark.pulltorefresh.library.internal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class ADLoadingLayout extends LoadingLayout {
    private float mRotationPivotX, mRotationPivotY;
    private final boolean mRotateDrawableWhilePulling;
    static final int ROTATION_ANIMATION_DURATION = 1200;

    public ADLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
                           TypedArray attrs, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, scrollDirection, attrs, style);

        // Read from the style attributes with a default of true when the attribute is absent.
        mRotateDrawableWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);
        /**
         * Center the indicator image and hide the header texts
         * */
        mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Both text views are collapsed with GONE rather than INVISIBLE, so they take no space and
        // the image alone sets the header height.
        mHeaderText.setVisibility(View.GONE);
        mSubHeaderText.setVisibility(View.GONE);

        // The image gets a fixed 36x36 dp box. With its 32 dp top and 20 dp bottom margins, the
        // header content is 88 dp tall, or 264 px at density 3.0.
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(dp2px(36), dp2px(36));
        imgParams.bottomMargin = dp2px(20);
        imgParams.topMargin = dp2px(32);
        imgParams.gravity = Gravity.CENTER;
        mHeaderImage.setLayoutParams(imgParams);

        requestLayout();

        // The image's parent is resized only when it is a FrameLayout. It then fills the width and
        // wraps the image, so the height comes from the box and margins set above.
        ViewGroup groupView = (ViewGroup) mHeaderImage.getParent();

        if (groupView instanceof FrameLayout) {
            FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            groupView.setLayoutParams(parentParams);
        }

        mHeaderImage.setImageResource(R.drawable.refresh_indictor);
    }

    @Override
    protected int getDefaultDrawableResId() {
        // Same drawable that resetImpl restores, so the default and the idle state show one image.
        return R.drawable.refresh_indictor;
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
    }

    @Override
    protected void refreshingImpl() {
        // Clears any earlier view animation so a second refresh does not stack a new spin on a
        // running one.
        mHeaderImage.clearAnimation();
        mHeaderImage.setImageResource(R.drawable.refresh_loading);
        // Rotates from 0 to 3598 degrees about the image centre over 10 seconds with a linear
        // interpolator, about 360 degrees per second at an even speed, restarting forever until
        // resetImpl clears it.
        RotateAnimation animation = new RotateAnimation(0, 3598, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(10*1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mHeaderImage.startAnimation(animation);
    }

    @Override
    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        mHeaderImage.setImageResource(R.drawable.refresh_indictor);
        // Zeroing rotation here matters for pullToRefreshImpl, which skips its flip-back when
        // rotation is already 0.
        resetImageRotation();
    }

    private void resetImageRotation() {

        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderImage.clearAnimation();
        mHeaderImage.setRotation(0);
    }

    @Override
    protected void pullToRefreshImpl() {
        // Only start reset Animation, we've previously show the rotation
        // animation
        if (mHeaderImage.getRotation() == 0) return;
        ObjectAnimator nor_ani = ObjectAnimator.ofFloat(mHeaderImage, "rotation", 180, 0);
        nor_ani.setDuration(300);
        nor_ani.start();
    }

    @Override
    protected void releaseToRefreshImpl() {
        ObjectAnimator out_ani = ObjectAnimator.ofFloat(mHeaderImage, "rotation", 0, 180);
        out_ani.setDuration(300);
        out_ani.start();
    }


    protected int dp2px(int dp) {
        // applyDimension scales by screen density and returns a float, which the cast truncates.
        // For example, 20 dp at density 1.5 gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
