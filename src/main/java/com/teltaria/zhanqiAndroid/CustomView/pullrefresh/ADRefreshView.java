/*
 * A pull-to-refresh header for RefreshView that places a full-width banner image and a small arrow
 * indicator above the top edge using negative top margins. As the user drags, setDragOffset adds
 * each offset to a running total and moves both views down by that total. When the total passes
 * the maximum drag distance, the arrow flips 180 degrees, and it flips back below that distance
 * unless loading is running. startLoading swaps in the loading drawable and spins it without end,
 * stopLoading cancels the spin, and isRefreshing reports the flag that these two methods set.
 */
package com.teltaria.zhanqiAndroid.CustomView.pullrefresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.framework.widgets.pullrefresh.RefreshView;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * 带广告位的刷新控件
 */
public class ADRefreshView extends RefreshView {

    /**
     * This is read once, when the class is first loaded. The banner height is derived from it: a
     * width of 1080 gives 345 px (1080 × 0.32 = 345.6, truncated).
     */
    private static int screenWidth = ZhanqiApplication.ScreenWidth;

    /**
     * 广告位高度
     */
    private int adViewHeight = (int) (screenWidth * 0.32);

    /**
     * 自定义刷新图标的大小
     */
    private int indicatorSize = dpToPx(32);

    /**
     * 刷新图标的topMargin
     */
    private int indicatorMarginTop = -(indicatorSize + dpToPx(24));

    /**
     * 广告位布局的topMargin,广告位默认不可见
     */
    private int adViewMarginTop = -adViewHeight;

    /**
     * 刷新视图拉拽过程中移动的距离
     */
    private int dragDistance = 0;

    /**
     * 刷新图标，可执行旋转动画180度
     */
    private Drawable indictorDrawable;

    /**
     * 刷新开始时执行的旋转动画
     */
    private Drawable loadingDrawbable;

    /**
     * refreshIndictor是否完成了180的旋转
     */
    private boolean isRotated = false;

    /**
     * refreshIndictor是否正在执行旋转动画
     */
    private boolean runningAnim;

    private ImageView ivIndicator;
    private ObjectAnimator animator;

    FrescoImage sdvAd;

    public ADRefreshView(Context context) {
        super(context);

        // The drag limit equals the banner height, so at full pull the banner, which starts one
        // full height above the top, is translated exactly into view.
        setMaxDragDistance(adViewHeight);

        indictorDrawable = ContextCompat.getDrawable(context, R.drawable.refresh_indictor);
        loadingDrawbable = ContextCompat.getDrawable(context, R.drawable.refresh_loading);

        sdvAd = new FrescoImage(context);
        FrameLayout.LayoutParams adlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adViewHeight);
        adlp.gravity = Gravity.TOP;
        adlp.topMargin = adViewMarginTop;
        sdvAd.setLayoutParams(adlp);
        // 3.125 is 1 / 0.32, the same ratio that sets adViewHeight from the screen width.
        sdvAd.setAspectRatio(3.125f);
        sdvAd.setScaleType(ImageView.ScaleType.FIT_XY);

        // The banner is added before the indicator, so the indicator is drawn on top of it.
        addView(sdvAd);

        ivIndicator = new ImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(indicatorSize,
                indicatorSize);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.topMargin = indicatorMarginTop;
        ivIndicator.setLayoutParams(lp);
        ivIndicator.setImageDrawable(indictorDrawable);
        addView(ivIndicator);
    }

    /**
     * 背景图设置
     *
     * @param resource
     */
    public void setBackgroundAD(@DrawableRes int resource) {
        sdvAd.setImageResource(resource);
    }

    /**
     * 背景图设置
     *
     * @param resource
     */
    public void setBackgroundAD(String resource) {
        sdvAd.setImageURI(resource);
    }

    /**
     * 广告位的显隐控制
     *
     * @param isShow
     */
    public void setADVisibility(boolean isShow) {
        sdvAd.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 刷新图标及广告布局的位置调整
     *
     * @param offset
     */
    @Override
    public void setDragOffset(int offset) {

        // offset is a change, not a position, so only the running total counts: offsets of 100 and
        // then -30 leave both views shifted down by 70 px.
        dragDistance += offset;
        ivIndicator.setTranslationY(dragDistance);
        sdvAd.setTranslationY(dragDistance);

        // The isRotated flag makes each flip animation start only once per crossing of the limit,
        // not on every drag event past it.
        if (dragDistance >= getMaxDragDistance() && !isRotated) {
            ObjectAnimator.ofFloat(ivIndicator, "rotation", 0, 180)
                    .setDuration(200)
                    .start();
            isRotated = true;
        } else if (dragDistance < getMaxDragDistance() && isRotated && !isRefreshing()) {
            ObjectAnimator.ofFloat(ivIndicator, "rotation", 180, 0)
                    .setDuration(200)
                    .start();
            isRotated = false;
        } else if (dragDistance <= 0 && !isRefreshing()) {
            ivIndicator.setRotation(0);
            ivIndicator.setImageDrawable(indictorDrawable);
            isRotated = false;
        }
        requestLayout();
    }

    @Override
    public void startLoading() {
        runningAnim = true;
        ivIndicator.setImageDrawable(loadingDrawbable);
        LinearInterpolator interpolator = new LinearInterpolator();

        // The spin sweeps 0 to 3598 degrees in 10 s, about 360 degrees per second at constant
        // speed, and restarts until stopLoading cancels it.
        animator = ObjectAnimator.ofFloat(ivIndicator, "rotation", 0, 359 * 10 + 8);
        animator.setDuration(10000);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();

    }

    @Override
    public void stopLoading() {
        runningAnim = false;
        // clearAnimation does not affect an ObjectAnimator, so cancel below is what stops the
        // spin. The rotation stays at its last value until setDragOffset resets it.
        ivIndicator.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRefreshing() {
        return runningAnim;
    }
}
