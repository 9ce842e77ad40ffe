// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Smoothing, whitening and ruddiness together, in one of several styles.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgFilterBase {

    private final int mType;

    public ImgBeautyProFilter(GLRender glRender, Context context) {
        this(glRender, context, 0);
    }

    public ImgBeautyProFilter(GLRender glRender, Context context, int type) {
        super(glRender);
        mType = type;
    }
}
