/*
 * Ad tag whose icon sits centred in a 60dp container over a bitmap glow whose alpha pulses without
 * end once the title is shown. The container stands in for the icon in the base layout. It carries
 * the 60dp iconSize and is moved to either end by layoutLeft and layoutRight, while the title
 * tucks under it.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicBreathAnimationTagView extends PicBaseTagView {

	private FrameLayout breathContainer;
	private ImageView breathView;
	private AlphaAnimation breathAnimation;

	public PicBreathAnimationTagView(Context context) {
		super(context);
	}

	@Override
	public void layoutRight() {
		// The container goes to the right end. A 35dp title margin against the 60dp container
		// makes the title run 25dp under it, and the 25dp right padding keeps the text clear of
		// that overlap.
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) breathContainer.getLayoutParams();
		frameLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		breathContainer.setLayoutParams(frameLayoutParams);

		FrameLayout.LayoutParams titlelp = (FrameLayout.LayoutParams) titleView.getLayoutParams();
		titlelp.width = textBoxWidth;
		titlelp.height = textBoxHeight;
		titlelp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		titlelp.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 35);
		titleView.setLayoutParams(titlelp);
		titleView.setPadding(0, 0, NorvarexUIUtil.dpToPx(getContext(), 25), 0);
		roundLeftCorners();
	}

	@Override
	public void layoutLeft() {
		// Mirror of layoutRight: the close button goes top right, the container left, and the
		// title's right end is rounded.
		alignCloseButton();
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) breathContainer.getLayoutParams();
		frameLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		breathContainer.setLayoutParams(frameLayoutParams);

		FrameLayout.LayoutParams titlelp = (FrameLayout.LayoutParams) titleView.getLayoutParams();
		titlelp.width = textBoxWidth;
		titlelp.height = textBoxHeight;
		titlelp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		titlelp.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 35);
		titleView.setLayoutParams(titlelp);
		titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 25), 0, 0, 0);
		roundRightCorners();
	}

	@Override
	public void showTitle(final boolean fromLeft) {
		super.showTitle(fromLeft);
		// The glow restarts with a new AlphaAnimation on every call, even when the base returns
		// early because the title is already shown.
		startBreathAnimation();
	}


	@Override
	public void clearAnimation() {
		super.clearAnimation();
		// The glow runs forever, so it has to be cleared here along with the base animations.
		breathView.clearAnimation();
	}

	@Override
	public void initViews() {
		super.initViews();
		// super.initViews must run first because centerIcon and the addView calls need iconView.
		// breathView is added before iconView, so the icon draws over the glow.
		addBreathContainer();
		addBreathImage();
		centerIcon();
		// addAdsBadge still sets labelGap to 20dp later if a badge is added in bindData.
		labelGap = 0;

		breathContainer.addView(breathView);
		breathContainer.addView(iconView);
	}

	private void addBreathImage() {
		breathView = new ImageView(getContext());
		FrameLayout.LayoutParams breathParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		breathView.setLayoutParams(breathParams);
		breathView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The cast requires the resource to be a bitmap; any other drawable type throws
		// ClassCastException.
		BitmapDrawable breathDrawable = (BitmapDrawable) getContext().getResources().getDrawable(ResourceUtil.getDrawableId(getContext(), "norvarex_live_animation_breath"));
		breathView.setBackgroundDrawable(breathDrawable);
	}

	private void addBreathContainer() {
		// Replaces the base's 40dp, so setLocation sizes the tag around the 60dp container while
		// the icon itself stays 40dp.
		iconSize = NorvarexUIUtil.dpToPx(getContext(), 60);
		breathContainer = new FrameLayout(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
		breathContainer.setLayoutParams(layoutParams);
		// Added after the title, so it draws over the end of the title that runs under it.
		addView(breathContainer);
	}

	private void centerIcon() {
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
		frameLayoutParams.gravity = Gravity.CENTER;
		iconView.setLayoutParams(frameLayoutParams);
	}

	private void startBreathAnimation() {
		breathAnimation = new AlphaAnimation(0.1f, 1);
		// Alpha goes from 0.1 to 1 over 1500 ms and back, so a full pulse takes 3000 ms and the
		// glow never fades below 0.1.
		breathAnimation.setRepeatCount(Animation.INFINITE);
		breathAnimation.setDuration(1500);
		breathAnimation.setRepeatMode(Animation.REVERSE);
		breathView.startAnimation(breathAnimation);
	}

}
