package com.nordaza.ads.video.core;

import android.content.Context;
import android.widget.VideoView;

/**
 * VideoView subclass whose shown override only forwards to the platform behaviour.
 */
public class SFVideoView extends VideoView {
	public SFVideoView(Context context) {
		super(context);
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

}
