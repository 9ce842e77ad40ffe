/*
 * Shows a 64dp looping frame animation centred at the top of a pull-to-refresh header, and shifts
 * it down as the header is dragged. The refresh start and stop calls only change the running flag
 * reported back through isRunningAnim.
 */
package com.teltaria.zhanqiAndroid.CustomView.pullrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.R;

public class QiNiangRefreshView extends RefreshView {
    private ImageView mImageView;
    private int refreshViewSize = dp2px(64);
    /**
     * The negative margin of the image size plus 8dp (72dp in all) starts the image fully above
     * the top edge, hidden until dragged.
     */
    private int imgMarginTop = -(refreshViewSize + dp2px(8));
    boolean isRunning;

    private AnimationDrawable qiniangDrawable;

    public QiNiangRefreshView(Context context) {
        super(context);
        setMaxDragDistance(dp2px(80));
        mImageView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(refreshViewSize, refreshViewSize);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = imgMarginTop;
        addView(mImageView, params);

        mImageView.setImageResource(R.drawable.zq_frame_loading);
        // The cast requires the resource to inflate to an AnimationDrawable, otherwise a
        // ClassCastException is thrown.
        qiniangDrawable = (AnimationDrawable) mImageView.getDrawable();
        qiniangDrawable.start();
    }

    @Override
    public void setDragOffset(int offset) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        // The offset is added to the current margin, so each call acts as a delta from the
        // previous position rather than an absolute one.
        layoutParams.topMargin += offset;
        requestLayout();
    }

    @Override
    public void startRefreshAnim() {
        qiniangDrawable.start();
        isRunning = true;
    }

    @Override
    public void stopRefreshAnim() {
        isRunning = false;
    }

    @Override
    public boolean isRunningAnim() {
        return isRunning;
    }
}
