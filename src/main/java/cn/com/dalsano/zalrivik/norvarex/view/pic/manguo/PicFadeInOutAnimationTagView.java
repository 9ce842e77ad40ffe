/*
 * Tag that fades its icon in and only then reveals the title through the base slide-in and
 * auto-close timer.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.com.norvarex.common.interf.AnimationEndListener;

public class PicFadeInOutAnimationTagView extends PicDefaultTagView {


	public PicFadeInOutAnimationTagView(Context context) {
		super(context);
	}

	@Override
	public void showTitle(final boolean fromLeft) {
		animateFadeIn(fromLeft);
	}

	private void animateFadeIn(final boolean fromLeft) {
		// Opacity goes from 0 to 1 over 2000 ms, so the title stays hidden for those two seconds.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(2000);
		alphaAnimation.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				PicFadeInOutAnimationTagView.super.showTitle(fromLeft);
			}
		});
		iconView.startAnimation(alphaAnimation);
	}
}
