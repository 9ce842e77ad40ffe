/*
 * A Scroller that runs every startScroll for one stored duration in ms, 450 unless set through the
 * constructor or setDuration.
 */
package cn.com.norvarex.common.widget.banner.controller;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private int duration = 450;

    public FixedSpeedScroller(Context paramContext) {
        super(paramContext);
    }

    /**
     * Applies from the next startScroll; a scroll already running keeps its duration.
     */
    public void setDuration(int paramInt) {
        duration = paramInt;
    }

    // Ignores the requested duration and always uses the fixed one
    @Override
    public void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, duration);
    }

    public FixedSpeedScroller(Context paramContext, Interpolator paramInterpolator, int duration) {
        super(paramContext, paramInterpolator);
        this.duration = duration;
    }
}
