package com.nordaza.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordaza.ads.nativead.view.AdLogoView;

import app.ad.core.util.Logger;
import app.ad.listener.AdActionListener;

/**
 * FrameLayout host for a native ad. Clicks are routed to the registered AdActionListener. While no
 * listener is set, every callback is skipped with a log line.
 */
public final class NativeAdView extends FrameLayout implements View.OnClickListener {
	private int logoWidth;
	private int logoHeight;

	private FrameLayout adContainer;
	private AdLogoView logoView;
	private AdActionListener nativeAdListener;
	public int logoLocation = 0;

	public NativeAdView(Context context) {
		super(context);
	}

	public NativeAdView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}

	public NativeAdView(Context context, AttributeSet paramAttributeSet,
			int paramInt) {
		super(context, paramAttributeSet, paramInt);
	}

	private void setLogoViewLocation(int location) {
		if (null != adContainer)
			this.adContainer.removeAllViews();
		this.logoLocation = location;
		switch (this.logoLocation) {
		case 0:// TOP_END
			settingLogoView(new FrameLayout.LayoutParams(logoWidth, logoHeight,
					Gravity.END | Gravity.TOP));
			break;
		case 1:// BOTTOM_END
			settingLogoView(new FrameLayout.LayoutParams(logoWidth, logoHeight,
					Gravity.END | Gravity.BOTTOM));
			break;
		case 2:// BOTTOM_START
			settingLogoView(new FrameLayout.LayoutParams(logoWidth, logoHeight,
					Gravity.BOTTOM | Gravity.START));
			break;
		case 3:// TOP_START
			settingLogoView(new FrameLayout.LayoutParams(logoWidth, logoHeight,
					Gravity.TOP | Gravity.START));
			break;
		}
	}

	private void settingLogoView(FrameLayout.LayoutParams params) {
		this.logoView.setLayoutParams(params);
		this.logoView.setMaxWidth(logoWidth);
		this.logoView.setMaxHeight(logoHeight);
		this.logoView.setAdjustViewBounds(true);
		if (null != adContainer)
			this.adContainer.addView(logoView);
	}

	@Override
	public void addView(View paramView, int paramInt,
			ViewGroup.LayoutParams paramLayoutParams) {
		super.addView(paramView, paramInt, paramLayoutParams);
	}

	@Override
	public void bringChildToFront(View paramView) {
		super.bringChildToFront(paramView);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (null == this.nativeAdListener) {
			Logger.info("NativeAdView onAttachedToWindow NativeAdInnerListener is null");
			return;
		}
		this.nativeAdListener.onClickAd();
	}

	@Override
	public void onClick(View v) {
		if (null == this.nativeAdListener) {
			Logger.error("NativeAdView not register to nativeAd");
			return;
		}
		this.nativeAdListener.onSkipAd();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null == this.nativeAdListener) {
			Logger.info("NativeAdView onDetachedFromWindow NativeAdInnerListener is null");
			return;
		}
		this.nativeAdListener.onClickSkip();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			return true;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
	}

	@Override
	public void removeView(View paramView) {
		// The ad container can't be detached through removeView, though removeAllViews still
		// clears it.
		if (this.adContainer != paramView) {
			super.removeView(paramView);
		}
	}

	public void setNativeAdListener(AdActionListener paramINativeAdListener) {
		// A null argument is ignored, so a listener registered earlier stays in place.
		if (null == paramINativeAdListener) {
			Logger.error("NativeAdView setNativeAdListener param is null");
			return;
		}
		this.nativeAdListener = paramINativeAdListener;
	}
}
