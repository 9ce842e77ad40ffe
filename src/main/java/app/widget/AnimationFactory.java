/*
 * Static factory methods for widget view animations. They cover a 45-degree turn applied to a view
 * at once, overshooting slides in from either side, a full spin about the center, and 300 ms
 * scale-in and scale-out about the top-left origin or the top-right corner. rotateView starts its
 * animation on the view it is given. Every other method returns a new, unstarted instance that the
 * caller attaches and starts.
 */
package app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * 旋转动画
     *
     * @param view
     */
    public static void rotateView(View view) {
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 45.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // A 1 ms run with fillAfter makes the view show as already turned 45 degrees about its
        // center, and it keeps that angle once the animation ends.
        rotateAnim.setDuration(1);
        rotateAnim.setFillAfter(true);
        view.startAnimation(rotateAnim);
    }

    /**
     * 生成从控件自身位置 从右滑出的动画
     *
     * @return animation
     */
    public static Animation slideInFromRight() {
        // X moves from 1.0 to 0 times the parent's width while Y stays fixed. The view therefore
        // starts one parent width to its right (for example 1080 px in a 1080 px parent) and ends
        // in place. slideInFromLeft starts at -1 instead.
        TranslateAnimation animation0 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0);
        animation0.setDuration(500);
        // The overshoot carries the view a little past its resting position before it settles
        // back.
        animation0.setInterpolator(new OvershootInterpolator());
        return animation0;
    }

    /**
     * 生成从控件自身位置 从左滑出的动画
     *
     * @return animation
     */
    public static Animation slideInFromLeft() {
        TranslateAnimation animation0 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                -1, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0);
        animation0.setDuration(500);
        animation0.setInterpolator(new OvershootInterpolator());
        return animation0;
    }

    /**
     * 相对中心轴旋转360度
     *
     * @return animation
     */
    public static RotateAnimation rotate360() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        return rotateAnimation;
    }

    /**
     * 控件从自身位置缩放消失
     *
     * @return
     */
    public static Animation zoomOut() {
        // With no pivot given, the scale is about the top-left corner, and fillAfter keeps the
        // view at zero size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 控件从自身位置缩放显示
     *
     * @return
     */
    public static Animation zoomIn() {
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 控件从自身右上角缩放显示
     *
     * @return
     */
    public static Animation zoomInFromCorner() {
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 控件从自身位置缩放消失至自身右上角
     *
     * @return
     */
    public static Animation zoomOutToCorner() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
