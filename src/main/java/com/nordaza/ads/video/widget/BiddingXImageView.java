package com.nordaza.ads.video.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image of an image ad, or the cover an ad video shows around its playback.
 */
public class BiddingXImageView extends ImageView {

    public BiddingXImageView(Context context) {
        super(context);
    }
}
