package com.teltaria.framework.widgets;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * The image view the layouts and lists use: the app's FrescoImage, plus a GIF resource that plays
 * by itself and a border that keeps the shape the hierarchy already has.
 */
public class FrescoImage extends com.teltaria.zhanqiAndroid.CustomView.FrescoImage {

	public FrescoImage(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public FrescoImage(Context context) {
		super(context);
	}

	public FrescoImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FrescoImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 播放本地 gif 资源
	 */
	public void setGifResource(int resId) {
		setController(Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse("res://" + getContext().getPackageName() + "/" + resId))
				.setAutoPlayAnimations(true)
				.setOldController(getController())
				.build());
	}

	/**
	 * 设置边框, 圆形或矩形不变
	 */
	public void setBorder(int borderColor, int borderWidth) {
		RoundingParams roundingParams = getHierarchy().getRoundingParams();
		if (roundingParams == null) {
			roundingParams = RoundingParams.fromCornersRadius(0);
		}
		roundingParams.setBorder(borderColor, borderWidth);
		getHierarchy().setRoundingParams(roundingParams);
	}
}
