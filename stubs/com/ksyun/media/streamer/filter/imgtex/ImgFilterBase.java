// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// A filter applied to camera frames, with the beauty strengths it supports (0 to 1).
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public abstract class ImgFilterBase {

    protected final GLRender mGLRender;
    protected float mGrindRatio;
    protected float mWhitenRatio;
    protected float mRuddyRatio;

    protected ImgFilterBase(GLRender glRender) {
        mGLRender = glRender;
    }

    public void setGrindRatio(float ratio) {
        mGrindRatio = ratio;
    }

    public void setWhitenRatio(float ratio) {
        mWhitenRatio = ratio;
    }

    public void setRuddyRatio(float ratio) {
        mRuddyRatio = ratio;
    }
}
