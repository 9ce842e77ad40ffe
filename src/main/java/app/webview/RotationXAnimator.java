/*
 * Flips a view into place about its horizontal axis, turning from -90 to 0 degrees over the
 * configured duration.
 */
package app.webview;

import android.view.View;

import anim.animator.AnimationEvent;
import anim.animator.AnimatorHelper;

public class RotationXAnimator extends ViewAnimator {

	public RotationXAnimator() {
		super();
	}

	@Override
	public void applyAnimation(View view) {
		AnimationEvent set = AnimatorHelper.ofFloat(view, "rotationX", new float[]{-90.0F, 0.0F}).setDuration(duration);
		getAnimator().playTogether(new AnimationEvent[]{set});
	}

}
