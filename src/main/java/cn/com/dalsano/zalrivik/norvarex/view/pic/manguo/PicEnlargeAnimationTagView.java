/*
 * Tag that grows its icon from nothing to full size about its centre, and only then reveals the
 * title through the base slide-in and auto-close timer.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.com.norvarex.common.interf.AnimationEndListener;

public class PicEnlargeAnimationTagView extends PicDefaultTagView {

	public PicEnlargeAnimationTagView(Context context) {
		super(context);
	}

	private void animateEnlarge(final boolean fromLeft) {
		// Scales from 0 to 1 over 500 ms with ease-in and ease-out. setFillAfter keeps the icon at
		// full size once the animation ends.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleAnimation.setDuration(500);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				PicEnlargeAnimationTagView.super.showTitle(fromLeft);
			}
		});
		iconView.startAnimation(scaleAnimation);
	}

	@Override
	public void showTitle(boolean fromLeft) {
		animateEnlarge(fromLeft);
	}
}
