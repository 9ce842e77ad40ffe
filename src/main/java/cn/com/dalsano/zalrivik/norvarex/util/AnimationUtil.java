package cn.com.dalsano.zalrivik.norvarex.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The view animations of the overlay views: zoom in and out around a pivot, slide in from the
 * right, dismiss, rotate, fade in and flash.
 */
public class AnimationUtil {

    private static final long DURATION = 400;

    public static Animation createZoomInAnimation() {
        return createZoomInAnimation(0.5f, 0.5f);
    }

    public static Animation createZoomOutAnimation() {
        return createZoomOutAnimation(0.5f, 0.5f);
    }

    /** Pivot as a fraction of the view's size: (0, 0) is the top-left corner. */
    public static Animation createZoomInAnimation(float pivotX, float pivotY) {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createZoomOutAnimation(float pivotX, float pivotY) {
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation createInRightAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation createDismissAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static RotateAnimation createRotateAnimation(boolean clockwise, long durationMillis, boolean linear, int repeatCount) {
        RotateAnimation animation = new RotateAnimation(0f, clockwise ? 360f : -360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMillis);
        if (linear) {
            animation.setInterpolator(new LinearInterpolator());
        }
        animation.setRepeatCount(repeatCount);
        return animation;
    }

    /** Pops the view in with a small overshoot and returns the running animation. */
    public static Animation animateView(View view) {
        Animation animation = createZoomInAnimation();
        animation.setInterpolator(new OvershootInterpolator());
        view.startAnimation(animation);
        return animation;
    }

    public static void fadeIn(View view) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /** Blinks the view until its animation is cleared. */
    public static void flash(View view) {
        Animation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
