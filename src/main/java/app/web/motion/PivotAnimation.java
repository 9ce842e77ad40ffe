/*
 * Base for animations that run around a view's center: animate() centers the pivot, lets the
 * subclass add animators to the shared AnimatorSet, then starts the set.
 */
package app.web.motion;

import android.view.View;

import android.animation.AnimatorSet;

/**
 * Pivot = {@link View}.setPivotX() & {@link View}.setPivotY()
 */
public abstract class PivotAnimation {

    private AnimatorSet animator;

    /**
     * Milliseconds. The base class never applies it itself; subclasses read it when building
     * animators, so set it before animate().
     */
    public long duration = DEFAULT_DURATION;
    private static final int DEFAULT_DURATION = 700;

    public PivotAnimation() {
        this.animator = new AnimatorSet();
    }

    public AnimatorSet getAnimator() {
        return animator;
    }

    public void centerPivot(View target) {
        target.setPivotX(target.getMeasuredWidth() / 2.0f);
        target.setPivotY(target.getMeasuredHeight() / 2.0f);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public abstract void applyAnimation(View target);

    public void animate(View target) {
        centerPivot(target);
        applyAnimation(target);
        animator.start();
    }
}
