package app.web.motion;

import android.view.View;

import f.a.b.j.a.d_2;
import f.a.b.j.a.l_2;

public class RotateXAnimation extends PivotAnimation {

    /**
     * Reads duration when called, so setDuration must come before animate.
     */
    @Override
    public void applyAnimation(View target) {
        d_2 set = getAnimator();
        l_2 animator1 = l_2.x0(target, "rotationX", -90.0f, 0.0f);
        animator1.q(duration);
        set.I(animator1);
    }
}
