/*
 * A VideoView whose window-visibility override only calls the superclass, so it behaves as a plain
 * VideoView.
 */
package com.nordaza.ads.instreamad.view;

import android.content.Context;
import android.widget.VideoView;

public class SFVideoView extends VideoView{

	public SFVideoView(Context context) {
		super(context);
	}
	
	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}
}
