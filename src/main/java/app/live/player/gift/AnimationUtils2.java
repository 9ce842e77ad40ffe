/*
 * Static helpers that build ObjectAnimators on view properties and chain them in AnimatorSets.
 * slideFadeIn, translateXWith and bounceScale return animators that have not been started.
 * playBefore and playChain start their set at once and return it, so callers can add listeners or
 * cancel it. startDrawableAnimation starts the frame drawable already set on an ImageView.
 */
package app.live.player.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 作用： 提取一些动画实现方案，可复用
 */
public class AnimationUtils2 {
    /**
     * 水平位移 displacementStart -> displacementEnd，同时淡出
     */

    public static ObjectAnimator slideFadeIn(final View view, float displacementStart, float displacementEnd, int duration, int startDelay) {
        // Moves translationX between the two values while alpha goes from 1 to 0, so the view ends
        // fully transparent.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("translationX", displacementStart, displacementEnd),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)

        );
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator translateXWith(final View view, float displacementStart, float displacementEnd, int duration, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", displacementStart, displacementEnd);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * The three keyframes sit at 0, 200 and 400 ms. The view jumps to scale 1.2, shrinks to 0.8
     * while fully transparent, then returns to scale 1 and full opacity.
     */
    public static ObjectAnimator bounceScale(final TextView view) {
        ObjectAnimator bounceScale = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f)
        );
        bounceScale.setDuration(400L);
        return bounceScale;
    }

    public static AnimatorSet playBefore(ObjectAnimator animator01, ObjectAnimator animator02) {
        AnimatorSet enterSet = new AnimatorSet();
        // animator01 runs to its end before animator02 begins, and the set is already running when
        // it is returned.
        enterSet.play(animator01).before(animator02);
        enterSet.start();
        return enterSet;
    }

    public static AnimatorSet playChain(ObjectAnimator animator01, ObjectAnimator animator02, ObjectAnimator animator03, ObjectAnimator animator04, ObjectAnimator animator05) {
        AnimatorSet enterSet = new AnimatorSet();
        // Runs the five animators strictly one after another, 01 through 05, each starting when
        // the previous one ends.
        enterSet.play(animator01).before(animator02);
        enterSet.play(animator03).after(animator02);
        enterSet.play(animator04).after(animator03);
        enterSet.play(animator05).after(animator04);
        enterSet.start();
        return enterSet;
    }

    public static AnimationDrawable startDrawableAnimation(ImageView gifView) {
        // The cast throws ClassCastException if the drawable is not an AnimationDrawable. A null
        // drawable leaves visibility unchanged and returns null.
        AnimationDrawable drawable = (AnimationDrawable) gifView.getDrawable();
        if (drawable != null) {
            gifView.setVisibility(View.VISIBLE);
            drawable.start();
        }
        return drawable;
    }
}
