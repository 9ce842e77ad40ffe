/*
 * Hands the fairy_tale.png asset path and the context to the asset-image filter base.
 */
package com.teltaria.zhanqiAndroid.camera.magicfilter;

import android.content.Context;

public class MagicFairytaleFilter extends AssetImageFilter {
    public MagicFairytaleFilter(Context context) {
        super("filter/fairy_tale.png", context);
    }
}
