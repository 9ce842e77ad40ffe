/*
 * Builds view animations for widget overlays. They cover 500 ms accelerating slides in from either
 * side by one parent width, a horizontal grow or shrink anchored at the view's left edge, and a
 * two-stage scale pulse about the center. Each call returns a new instance for the caller to
 * start, and the scale animations come wrapped in an AnimationSet.
 */
package app.widget.anim;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AccelerateAnimations {
    /**
     * 生成从控件自身位置 从右滑出的动画
     *
     * @return animation
     */
    public static Animation slideInFromRight() {
        // X moves from 1.0 to 0 parent widths, so the view enters from fully off the right edge
        // and stops at its laid-out spot; slideInFromLeft starts at -1 instead.
        TranslateAnimation animation0 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0);
        animation0.setDuration(500);
        // The accelerate curve starts slowly and speeds up, so the view is moving fastest as it
        // arrives.
        animation0.setInterpolator(new AccelerateInterpolator());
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
        animation0.setInterpolator(new AccelerateInterpolator());
        return animation0;
    }

    /**
     * 控件从自身位置缩放显示
     *
     * @return
     */
    public static Animation zoomInHorizontal() {
        AnimationSet animationSet = new AnimationSet(true);
        // Only X scales, from 0 to 1, with the pivot at X 0 and Y 0.5 of the view. The view
        // therefore widens rightward from its left edge while its height stays at full size.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(animation);
        return animationSet;
    }

    /**
     * Reverse of zoomInHorizontal: the width goes from full to zero toward the left edge over the
     * duration the caller passes, in milliseconds.
     */
    public static Animation zoomOutHorizontal(long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(animation);
        return animationSet;
    }

    public static Animation pulseZoom() {
        AnimationSet animationSet = new AnimationSet(true);
        // Both scales start at 0.1 about the center and run together in the set. This one reaches
        // 1.2 in 400 ms while the next reaches 1.0 in 800 ms, and the set applies both transforms
        // combined.
        ScaleAnimation pulce = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulce.setDuration(400);
        pulce.setFillAfter(true);
        pulce.setInterpolator(new AccelerateInterpolator());

        ScaleAnimation slowry = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        slowry.setDuration(800);
        slowry.setFillAfter(true);
        slowry.setInterpolator(new AccelerateInterpolator());

        animationSet.addAnimation(pulce);
        animationSet.addAnimation(slowry);
        return animationSet;
    }
}
