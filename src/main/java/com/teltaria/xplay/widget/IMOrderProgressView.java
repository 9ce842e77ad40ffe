/*
 * Draws a three-node order progress bar for the IM screen, with nodes for pending, processing and
 * finished joined by two connector lines. initViews inflates the layout into this view, fills the
 * child fields through ButterKnife, loads the line colours and the two node icons, then shows the
 * default state. setProgressByOrderStatus can run only after that, because it uses those fields.
 * It differs from OrderProgressView only in the layout and icon resources it loads.
 */
package com.teltaria.xplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.xplay.R;

import com.teltaria.xplay.util.OrderStatusUtil;

public class IMOrderProgressView extends RelativeLayout {

    /**
     * These are loaded once in initViews and reused on every status change.
     */
    private Drawable defaultNodeIcon, reachedNodeIcon;
    private int activeLineColor, inactiveLineColor;

    /**
     * IMOrderProgressView_ViewBinding fills these during ButterKnife.bind and sets them to null
     * again on unbind.
     */
    @BindView(R.id.pending_to_processing)
    public View pendingToProcessing;
    @BindView(R.id.processing_to_finished)
    public View processingToFinished;

    @BindView(R.id.tv_node_pending)
    public CustomDrawableTextView tvNodePending;
    @BindView(R.id.tv_node_processing)
    public CustomDrawableTextView tvNodeProcessing;
    @BindView(R.id.tv_node_finished)
    public CustomDrawableTextView tvNodeFinished;

    public IMOrderProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public IMOrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IMOrderProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout,
        // which bind needs in order to find them.
        LayoutInflater.from(context).inflate(R.layout.view_im_order_progress, this, true);
        ButterKnife.bind(this);

        // Unreached connectors use white with alpha 0x35 (about 21% opaque); reached ones use the
        // base_white resource.
        inactiveLineColor = Color.parseColor("#35FFFFFF");
        activeLineColor = ContextCompat.getColor(context, R.color.base_white);
        defaultNodeIcon = ContextCompat.getDrawable(context, R.drawable.ic_node_default_im);
        reachedNodeIcon = ContextCompat.getDrawable(context, R.drawable.ic_node_reached_im);

        // The constructor shows the same state that status 2 produces.
        setProgressByOrderStatus(2);
    }

    /**
     * Both later-stage labels are reset first, so text set by an earlier call does not survive a
     * move back to an earlier state.
     */
    public void setProgressByOrderStatus(int orderStatus) {
        tvNodeProcessing.setText("待接单");
        tvNodeFinished.setText("待完成");

        // Waiting-accept lights only the first node. Waiting-service and after-sale also light the
        // second node and first connector. Completed lights every node and both connectors.
        if (OrderStatusUtil.isWaitingAccept(orderStatus)) {
            // 待接单
            pendingToProcessing.setBackgroundColor(inactiveLineColor);
            processingToFinished.setBackgroundColor(inactiveLineColor);
            tvNodePending.setDrawableTop(reachedNodeIcon);
            tvNodeProcessing.setDrawableTop(defaultNodeIcon);
            tvNodeFinished.setDrawableTop(defaultNodeIcon);

        } else if (OrderStatusUtil.isWaitingService(orderStatus) || OrderStatusUtil.isAfterSaleProcessing(orderStatus)) {
            // 已接单
            pendingToProcessing.setBackgroundColor(activeLineColor);
            processingToFinished.setBackgroundColor(inactiveLineColor);
            tvNodePending.setDrawableTop(reachedNodeIcon);
            tvNodeProcessing.setDrawableTop(reachedNodeIcon);
            tvNodeFinished.setDrawableTop(defaultNodeIcon);
            tvNodeProcessing.setText("已接单");

        } else if (OrderStatusUtil.isCompleted(orderStatus)) {
            // 完成
            pendingToProcessing.setBackgroundColor(activeLineColor);
            processingToFinished.setBackgroundColor(activeLineColor);
            tvNodePending.setDrawableTop(reachedNodeIcon);
            tvNodeProcessing.setDrawableTop(reachedNodeIcon);
            tvNodeFinished.setDrawableTop(reachedNodeIcon);
            tvNodeProcessing.setText("已接单");
            tvNodeFinished.setText("已完成");

        } else {
            // Any other status shows the same display as status 2.
            setProgressByOrderStatus(2);
        }
    }

}
