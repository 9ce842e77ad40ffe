/*
 * Looping frame animation built from the asset images listed in VideoFrameNames.FRAME_NAMES, shown
 * in list order. The constructor loads every frame at once, so the animation is complete before
 * anyone calls start().
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ad.core.util.BitmapUtils;
import app.video.ad.ui.VideoFrameNames;

public class LoadingAnimation extends AnimationDrawable {
	private Context context = null;

	public LoadingAnimation(Context context) {
		this.context = context;
		loadFrames();
	}

	private void loadFrames() {
		for (String frameName : VideoFrameNames.FRAME_NAMES) {
			Bitmap bitmap = BitmapUtils.loadAsset(context, frameName);
			Drawable drawable = new BitmapDrawable(bitmap);
			// Each frame stays on screen for 50 ms, so a list of N frames takes 50 × N ms per
			// cycle; for example, 12 frames take 600 ms.
			this.addFrame(drawable, 50);
		}
		// Not one-shot, so after the last frame it starts again from the first and runs until
		// stopped.
		this.setOneShot(false);
	}

	@Override
	public void addFrame(Drawable frame, int duration) {
		super.addFrame(frame, duration);
	}

}
