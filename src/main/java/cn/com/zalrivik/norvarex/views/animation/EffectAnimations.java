package cn.com.zalrivik.norvarex.views.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

/** The effects a tag plays once it has come in (returned unstarted, except the blade). */
public class EffectAnimations {

    /** Rocks the view about its pivot and back to rest. */
    public static Animator swing(View view) {
        return ObjectAnimator.ofFloat(view, "rotation", 0, 12, -10, 6, -4, 0).setDuration(1000);
    }

    /** Turns the view once around its vertical axis. */
    public static Animator rollOver(View view) {
        return ObjectAnimator.ofFloat(view, "rotationY", 0, 360).setDuration(800);
    }

    /** The halo grows and fades, again and again. */
    public static Animator breathe(ImageView halo) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(halo, "scaleX", 0.9f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(halo, "scaleY", 0.9f, 1.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(halo, "alpha", 1f, 0.3f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(1000);
        return set;
    }

    /** Sweeps the light strip across a view of the given width, over and over; starts at once. */
    public static void blade(View strip, int width) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(strip, "translationX", -strip.getLayoutParams().width, width);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
