/*
 * Plain tag with an icon and a title side by side; it uses the base slide-in unchanged. Both
 * layout methods give the title its computed size and a 20dp margin on the icon side, half the
 * 40dp icon, so its inner end runs under the icon. They add 10dp padding on that side, round only
 * the outer end and move the icon to the same end.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicDefaultTagView extends PicBaseTagView {

	public PicDefaultTagView(Context context) {
		super(context);
	}


	@Override
	public void layoutRight() {
		FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
		titleLayoutParams.width = textBoxWidth;
		titleLayoutParams.height = textBoxHeight;
		titleLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		titleLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
		titleView.setLayoutParams(titleLayoutParams);
		titleView.setPadding(0, 0, NorvarexUIUtil.dpToPx(getContext(), 10), 0);
		roundLeftCorners();
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
		frameLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		iconView.setLayoutParams(frameLayoutParams);
	}

	@Override
	public void layoutLeft() {
		// With the icon on the left, the close button goes to the top right corner.
		alignCloseButton();
		FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
		titleLayoutParams.width = textBoxWidth;
		titleLayoutParams.height = textBoxHeight;
		titleLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		titleLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20);
		titleView.setLayoutParams(titleLayoutParams);
		titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 10), 0, 0, 0);
		roundRightCorners();

		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
		frameLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		iconView.setLayoutParams(frameLayoutParams);
	}


	@Override
	public void initViews() {
		super.initViews();
		// Added after the base's title, so the icon draws over the title's inner end. Subclasses
		// that call super.initViews inherit this.
		addView(iconView);
	}

}
