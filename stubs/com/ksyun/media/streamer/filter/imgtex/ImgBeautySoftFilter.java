// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Skin smoothing.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySoftFilter extends ImgFilterBase {

    public ImgBeautySoftFilter(GLRender glRender) {
        super(glRender);
    }
}
