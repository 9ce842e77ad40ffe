/*
 * Tag that bounces its icon up and down before revealing the title through the base class. It uses
 * an 80dp iconSize in setLocation's calculations.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicBounceAnimationTagView extends PicDefaultTagView {

	public PicBounceAnimationTagView(Context context) {
		super(context);
	}

	@Override
	public void initViews() {
		super.initViews();
		titleView.setVisibility(GONE);
		// This changes only setLocation's numbers. The base already fixed the icon's layout params
		// at 40dp.
		iconSize = NorvarexUIUtil.dpToPx(getContext(), 80);
	}

	@Override
	public void showTitle(final boolean fromLeft) {
		// The icon moves from half its height below to half above. A repeat count of 2 with
		// REVERSE gives three 1000 ms passes, about 3 s, before the listener shows the title and
		// calls the base.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, -.5f);
		translateAnimation.setRepeatCount(2);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setDuration(1000);
		translateAnimation.setAnimationListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				titleView.setVisibility(View.VISIBLE);
				PicBounceAnimationTagView.super.showTitle(fromLeft);
			}
		});
		iconView.startAnimation(translateAnimation);
	}
}
