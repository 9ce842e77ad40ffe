/*
 * Image view that shows the bundled asset "v_play.png" at the default scale type.
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ad.core.util.BitmapUtils;

public class PlayButton extends ImageView{
	
	public PlayButton(Context context) {
		super(context);
		Bitmap bitmap = BitmapUtils.loadAsset(context, "v_play.png");
		this.setImageBitmap(bitmap);
		
	}

}
