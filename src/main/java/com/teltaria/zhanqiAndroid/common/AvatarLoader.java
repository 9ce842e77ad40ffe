package com.teltaria.zhanqiAndroid.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

/**
 * Loads an avatar address into an image view, showing the default picture until it loads or when
 * it fails; round cuts it to a circle.
 */
public class AvatarLoader {

    public static void load(ImageView view, String url, int defaultRes, boolean round) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(defaultRes).error(defaultRes);
        (round ? request.circleCrop() : request).into(view);
    }
}
