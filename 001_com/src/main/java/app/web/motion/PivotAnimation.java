package app.web.motion;

import android.view.View;

import f.a.b.j.a.d_2;
import f.a.b.j.c.a_2;

/**
 * Pivot = {@link View}.setPivotX() & {@link View}.setPivotY()
 */
public abstract class PivotAnimation {

    private d_2 animator;

    public long duration = DEFAULT_DURATION;
    private static final int DEFAULT_DURATION = 700;

    public PivotAnimation() {
        this.animator = new d_2();
    }

    public d_2 getAnimator() {
        return animator;
    }

    /**
     * Uses the measured size, so for a 200x100 view the pivot is 100.0, 50.0; an unmeasured view
     * gives 0, 0.
     */
    public void centerPivot(View target) {
        a_2.p(target, target.getMeasuredWidth() / 2.0f);
        a_2.q(target, target.getMeasuredHeight() / 2.0f);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public abstract void applyAnimation(View target);

    /**
     * Order matters: the pivot is set before the subclass adds its animation, and w() runs only
     * after that.
     */
    public void animate(View target) {
        centerPivot(target);
        applyAnimation(target);
        animator.w();
    }
}
