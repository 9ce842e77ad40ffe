/*
 * Shows a fixed tip image from a remote URL as an overlay, sized and placed from the screen size a
 * LocationInfo reports. The constructor stores the location info, sets layout params, starts
 * loading the image and starts a 6000 ms alpha animation, in that order. When the animation ends,
 * the close listener is told if one is set. Since the listener is read only then,
 * setOnCloseListener may be called after construction.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.OnCloseListener;

/**
 * 进入全屏幕的提示
 */

public class LishipinTipView extends NorvarexImageView {

    private static final String LISHIPIN_TIP_IMAGE_URI = "http://cdn.example/images/android/fullscreen_tip.png";
    private OnCloseListener mCloseListener;
    private LocationInfo mLocationModel;

    public LishipinTipView(Context context, LocationInfo locationHelper) {
        super(context);

        // Must be assigned before setLocation runs, since that method reads it.
        mLocationModel = locationHelper;

        //1、设置位置
        setLocation();
        //2、加载图片
        setImageUri();
        //3、开始动画，
        startOutAnimation();
    }

    private void setImageUri() {
        loadImage(LISHIPIN_TIP_IMAGE_URI);
    }

    /**
     * 6S后浮层移除
     */
    private void startOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(6000);
        // Below Honeycomb the animation keeps its default interpolator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            alphaAnimation.setInterpolator(new EaseOutInterpolator());
        }
        alphaAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mCloseListener != null) {
                    mCloseListener.onClose();
                }
            }
        });
        startAnimation(alphaAnimation);
    }

    public void setLocation() {
        int videoWidth = mLocationModel.getScreenWidth(0);
        int videoHeight = mLocationModel.getScreenHeight(0);

        // The box is one third of the width and one quarter of the height. Margins of two units
        // put it in the right-hand third, from half to three quarters of the height. For example,
        // 1080 by 1920 gives 360 by 480 at left 720, top 960.
        int layoutWidth = videoWidth / 3;
        int layoutHeight = videoHeight / 4;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        layoutParams.leftMargin = layoutWidth * 2;
        layoutParams.topMargin = layoutHeight * 2;
        setLayoutParams(layoutParams);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        mCloseListener = closeListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change, such as rotation, hides the tip instead of recomputing its
        // placement.
        setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    class EaseOutInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            float remaining = 1 - input;
            // With r = 1 - input, returns r squared times (10 - 2r): input 0 gives 8, input 0.5
            // gives 2.25, and input 1 gives 0.
            return remaining * remaining * (10 - remaining * 2);
        }
    }

}
