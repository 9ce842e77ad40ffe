package com.nordaza.ads.video.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * A still frame of the ad video, laid over the player while the video is not showing.
 */
public class VideoShot extends ImageView {

    public VideoShot(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
