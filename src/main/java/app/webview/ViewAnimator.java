/*
 * Base for view animations: start centres the pivot on the view's measured size, lets the subclass
 * add its animations to the shared set, then plays the set. Set the duration before start, because
 * subclasses read it inside applyAnimation.
 */
package app.webview;

import android.view.View;

import anim.animator.AnimatorSet2;
import anim.view.PivotHelper;

public abstract class ViewAnimator {
	public AnimatorSet2 animator;
	public static final int DURATION = 700;
	public long duration = DURATION;

	public ViewAnimator() {
		animator = new AnimatorSet2();
	}

	public void centerPivot(View view) {
		// This uses measured sizes, so on a view that has not been measured yet the pivot lands at
		// 0,0.
		PivotHelper.setPivotX(view, view.getMeasuredWidth() / 2f);
		PivotHelper.setPivotY(view, view.getMeasuredHeight() / 2f);
	}

	public void start(View view) {
		centerPivot(view);
		applyAnimation(view);
		animator.play();
	}

	public abstract void applyAnimation(View view);

	public AnimatorSet2 getAnimator() {
		return animator;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

}
