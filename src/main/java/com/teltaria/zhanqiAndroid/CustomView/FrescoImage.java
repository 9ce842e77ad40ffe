package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImage extends SimpleDraweeView {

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

	@TargetApi(21)
	public FrescoImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * 设置本地资源图片
	 */
	public void SetImageResource(int resId) {
		setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + resId));
	}

	/**
	 * 圆形
	 * 
	 * @param borderColor
	 * @param borderWidth
	 */
	public void SetRoundBorderWidth(int borderColor, int borderWidth) {
		RoundingParams roundingParams = getHierarchy().getRoundingParams();
		if (roundingParams == null) {
			roundingParams = RoundingParams.fromCornersRadius(0);
		}
		// 设置圆圈的宽度和颜色
		roundingParams.setBorder(borderColor, borderWidth);
		roundingParams.setRoundAsCircle(true);
		// The params must be set back on the hierarchy for the border and circle mode to take
		// effect, including when a new params object was created above.
		getHierarchy().setRoundingParams(roundingParams);
	}

	/**
	 * 设置矩形.
	 */
	public void setRectBorderColorAndWidth(int borderColor, int borderWidth) {
		RoundingParams roundingParams = getHierarchy().getRoundingParams();
		if (roundingParams == null) {
			roundingParams = RoundingParams.fromCornersRadius(0);
		}
		// 设置边框的宽度和颜色
		roundingParams.setBorder(borderColor, borderWidth);
		// Turning circle mode off keeps any corner radii already in the reused params, so the
		// border follows those corners. With newly created params the corners are square.
		roundingParams.setRoundAsCircle(false);
		getHierarchy().setRoundingParams(roundingParams);
	}

}
