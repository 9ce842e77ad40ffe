// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// An image to share, from a URL, a drawable resource or a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {

    private final Context mContext;
    private final Object mSource;

    public UMImage(Context context, String url) {
        mContext = context;
        mSource = url;
    }

    public UMImage(Context context, int resId) {
        mContext = context;
        mSource = resId;
    }

    public UMImage(Context context, File file) {
        mContext = context;
        mSource = file;
    }
}
