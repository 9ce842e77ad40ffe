package com.nordaza.ads.splash.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image of a splash ad; the splash views size it, scale it and set its drawable.
 */
public class SplashImageView extends ImageView {

    public SplashImageView(Context context) {
        super(context);
    }
}
