/*
 * Reveals a single child by growing its laid-out width rather than clipping a canvas. Each step()
 * lays the child out at currentWidth, which grows by clipDistance every animDuration ms through a
 * weakly held handler until it reaches the group's width. onLayout() does nothing, so the child's
 * bounds come only from step(), and the first step() must be called from outside. The child comes
 * from setContentView() or is the first child inflated from XML.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import java.lang.ref.WeakReference;

public class FadeInViewGroup extends ViewGroup {

    private int currentWidth;
    private int animDuration = 20;
    private int clipDistance = 40;
    private View child;

    private GroupAnimHandler handler;
    private final static int MSG_STEP = 0;
    private final static int MSG_STOP = 1;

    public FadeInViewGroup(Context context) {
        this(context, null);
    }

    public FadeInViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    private void initHandler() {
        handler = new GroupAnimHandler(this);
    }

    public void setContentView(View child) {
        // Replacing removes the previous child, so only the new one is shown. currentWidth is not
        // reset, so the new child starts at the current width.
        if (this.child != null) {
            removeView(this.child);
            this.child = null;
        }
        this.child = child;
        addView(child);
    }

    public void step() {
        // Example: a group 200 px wide with clipDistance 40 lays the child out at 40, 80, 120, 160
        // and 200. The fifth step pins the width, calls stop() and schedules nothing more.
        currentWidth += clipDistance;
        if (child != null) {
            if (currentWidth >= getWidth()) {
                currentWidth = getWidth();
                stop();
            }
            child.layout(0, 0, currentWidth, getHeight());
        }
        // Before the group is laid out its width is 0, so steps go on until that width is known.
        if (child != null && (getWidth() == 0 || currentWidth < getWidth())) {
            handler.sendEmptyMessageDelayed(MSG_STEP, animDuration);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        try {
            handler.removeMessages(MSG_STEP);
            handler.removeMessages(MSG_STOP);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Only pending steps are cancelled. currentWidth is kept, so a later step() continues from
     * where it stopped.
     */
    public void stop() {
        handler.removeMessages(MSG_STEP);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(null);
        handler.removeMessages(MSG_STEP);
        handler.removeMessages(MSG_STOP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child from XML becomes the animated one; any further children never get laid
        // out.
        if (getChildCount() <= 0)
            return;
        child = getChildAt(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The child is measured with the group's own specs, and the group takes the full spec
        // width and the child's height.
        child.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), child.getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setClipDistance(int clipDistance) {
        this.clipDistance = clipDistance;
    }

    public static class GroupAnimHandler extends Handler {

        public WeakReference<FadeInViewGroup> groupRef;

        public GroupAnimHandler(FadeInViewGroup view) {
            groupRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            FadeInViewGroup group = groupRef.get();
            if (group == null)
                return;
            switch (msg.what) {
                case MSG_STEP:
                    group.step();
                    break;
                case MSG_STOP:
                    group.stop();
                    break;
            }
        }
    }
}
