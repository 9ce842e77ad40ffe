/*
 * Flips a view into place by rotating it about the horizontal axis through its center, from -90 to
 * 0 degrees, over the configured duration.
 */
package app.web.motion;

import android.view.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class RotateXAnimation extends PivotAnimation {

    @Override
    public void applyAnimation(View target) {
        AnimatorSet set = getAnimator();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "rotationX", -90.0f, 0.0f);
        animator1.setDuration(duration);
        set.playTogether(animator1);
    }
}
