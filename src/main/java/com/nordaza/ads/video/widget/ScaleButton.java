/*
 * Image view that shows the bundled asset "v_scale.png", scaled down to fit inside its bounds if
 * needed.
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ad.core.util.BitmapUtils;

public class ScaleButton extends ImageView {
	
	
	public ScaleButton(Context context) {
		super(context);
		Bitmap bitmap = BitmapUtils.loadAsset(context, "v_scale.png");
		this.setImageBitmap(bitmap);
		setScaleType( ScaleType.CENTER_INSIDE);
	}
}
