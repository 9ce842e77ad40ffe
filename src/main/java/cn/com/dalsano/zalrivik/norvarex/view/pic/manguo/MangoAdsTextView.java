/*
 * Small label view with fixed text, grey lettering, a rounded filled background, centred text and
 * 7dp side padding. PicBaseTagView adds it as a badge at the bottom of the tag.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class MangoAdsTextView extends TextView {

	private final Context context;

	public MangoAdsTextView(Context context) {
		super(context);
		this.context = context;
		setBackgroundDrawable(getAdsBg());
		applyStyle();
		setGravity(Gravity.CENTER);
		setPadding(NorvarexUIUtil.dpToPx(context, 7), 0, NorvarexUIUtil.dpToPx(context, 7), 0);
	}

	private void applyStyle() {
		// Screens 480 px wide or narrower get 8sp text; wider screens get 10sp.
		if (NorvarexUIUtil.getScreenWidth(context) <= 480) {
			setTextSize(8);
		} else {
			setTextSize(10);
		}
		setTextColor(0xff9b9b9b);
		setText("广告");
	}

	private Drawable getAdsBg() {
		GradientDrawable gradientDrawable = new GradientDrawable();
		// The radius of 4 is in raw pixels, not dp, so the corners look smaller on denser screens.
		gradientDrawable.setCornerRadius(4);
		gradientDrawable.setColor(0x7D000000);
		return gradientDrawable;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
