/*
 * Image button that shows the bundled asset "v_download.png", cropped to fill its bounds and sized
 * to its content.
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ad.core.util.BitmapUtils;

public  class DownloadButton extends ImageView{

	
	public DownloadButton(Context context) {
		super(context);
		Bitmap bitmap = BitmapUtils.loadAsset(context, "v_download.png");
		this.setImageBitmap(bitmap);
		setScaleType( ScaleType.CENTER_CROP);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Lets the view resize its bounds to keep the bitmap's aspect ratio under WRAP_CONTENT.
		setAdjustViewBounds(true);
	}
	
}
