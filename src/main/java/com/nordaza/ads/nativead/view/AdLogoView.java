package com.nordaza.ads.nativead.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The small "ad" mark a native ad shows in one corner of its container.
 */
public class AdLogoView extends ImageView {

    public AdLogoView(Context context) {
        super(context);
    }
}
