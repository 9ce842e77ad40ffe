/*
 * Image view whose background is a LoadingAnimation, which stays still until startLoading() starts
 * it.
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.widget.ImageView;

public class ProgressBarView extends ImageView {


	/**
	 * Public, so callers can stop or replace the animation directly.
	 */
	public LoadingAnimation loader = null;

	public ProgressBarView(Context context) {
		super(context);

		loader = new LoadingAnimation(context);
		setBackgroundDrawable(loader);

	}


	public void startLoading() {
		loader.start();
	}
	
}
