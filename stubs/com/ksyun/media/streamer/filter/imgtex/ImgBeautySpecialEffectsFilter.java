// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// A special colour effect, chosen by id.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySpecialEffectsFilter extends ImgFilterBase {

    private final int mEffectId;

    public ImgBeautySpecialEffectsFilter(GLRender glRender, Context context, int effectId) {
        super(glRender);
        mEffectId = effectId;
    }
}
