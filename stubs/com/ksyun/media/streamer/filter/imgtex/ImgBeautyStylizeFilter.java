// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// A stylising effect, chosen by id.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyStylizeFilter extends ImgFilterBase {

    private final int mEffectId;

    public ImgBeautyStylizeFilter(GLRender glRender, Context context, int effectId) {
        super(glRender);
        mEffectId = effectId;
    }
}
