/*
 * Tag whose showTitle puts a FlipAnimation on the icon and calls the base reveal in the same step.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.view.animation.Animation;

import norvarex.live.animation.FlipAnimation;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicFlopAnimationTagView extends PicDefaultTagView {

	public PicFlopAnimationTagView(Context context) {
		super(context);
	}

	@Override
	public void showTitle(boolean absLeft) {
		// Both 20dp arguments equal half of the base's 40dp icon size. The angle runs from 0 to
		// 360.
		Animation rotation = new FlipAnimation(getContext(), 0, 360,
				NorvarexUIUtil.dpToPx(getContext(), 20),
				NorvarexUIUtil.dpToPx(getContext(), 20), 0f, true);
		// Each pass lasts 1800 ms. setFillAfter keeps the final frame if the animation is ever
		// ended.
		rotation.setDuration(1800);
		rotation.setFillAfter(true);
		// The flip never stops. The title is shown right away rather than after the flip.
		rotation.setRepeatCount(Animation.INFINITE);
		iconView.startAnimation(rotation);
		super.showTitle(absLeft);
	}

}
