/*
 * Slides a content container in and out over a full-size transparent overlay, animating
 * translationY in portrait and translationX otherwise. show() sets shown and moves the container
 * from translationLength back to its laid-out place. A throttled tap on the overlay while shown
 * runs dismiss, which reports an INFO WidgetInfo built from infoKey and infoValue to the close
 * listener, clears shown and slides the container out. adsController is told to close only when
 * that slide-out ends with shown still false. translationLength starts at 0, so there is no
 * visible slide until setLayoutTranslateLength is called.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.bean.WidgetInfo;

import app.widget.ClickThrottle;
import player.listener.WidgetClickListener;
import player.listener.InfoListener;
import player.listener.WidgetCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public abstract class NorvarexBaseCloudWindow<T> extends NorvarexAdsBaseView<T> {
    public String infoKey, infoValue;
    public int width, height;
    public int translationLength;
    public FrameLayout container;
    public FrameLayout.LayoutParams containerParams;
    public WidgetClickListener<WidgetInfo> cloudListener;
    public InfoListener<WidgetInfo> dismissListener;
    private WidgetCloseListener<WidgetInfo> stateListener;
    private ObjectAnimator animator;
    private boolean shown;

    public NorvarexBaseCloudWindow(Context context) {
        super(context);
        initView();
    }

    public boolean getSwitch() {
        return shown;
    }

    private void dismiss() {
        if (stateListener != null) {
            WidgetInfo widgetInfo = new WidgetInfo.Builder().setType(WidgetInfo.WidgetType.INFO).setWidgetId(infoKey).setTitle(infoValue).build();
            stateListener.onClose(widgetInfo);
        }
        shown = false;
        animateTranslation(0, translationLength);
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which could
     * close the ad while a new show is starting. With translationLength 300, show animates from
     * 300 to 0 px and dismiss from 0 to 300 px, each over 500 ms.
     */
    private void animateTranslation(int from, int to) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        boolean screenIsVertical = NorvarexUIUtil.isPortrait(getContext());
        String property = screenIsVertical ? "translationY" : "translationX";
        animator = ObjectAnimator.ofFloat(container, property, from, to);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // 收起动画结束后通知关闭
                if (adsController != null && !shown) {
                    adsController.onClose();
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // The listener is kept here, so a cancelled slide-out still reaches onAnimationEnd and
        // closes the ad if shown is false.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public abstract void bindData(T data);

    public void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setBackgroundColor(Color.parseColor("#00000000"));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 500 ms of the last one are dropped, and a tap while hidden does
                // nothing.
                if (ClickThrottle.isRapidClick(500)) {

                    return;
                }
                if (shown) {
                    dismiss();
                }
            }
        });
        container = new FrameLayout(getContext());

        addView(container);
        // Matching the parent in both directions lets the transparent overlay catch taps around
        // the container.
        setLayoutParams(params);
    }

    public void show() {
        shown = true;
        animateTranslation(translationLength, 0);
    }

    public void setContainerWidth(int width) {

        // Edits the params the parent gave container when initView added it, pinning the container
        // to the end edge at full height.
        containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        containerParams.width = width;
        containerParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        containerParams.gravity = Gravity.END;
        container.setLayoutParams(containerParams);
    }

    public void setListeners(InfoListener<WidgetInfo> dismissListener, WidgetClickListener<WidgetInfo> cloudListener, WidgetCloseListener<WidgetInfo> stateListener) {
        this.dismissListener = dismissListener;
        this.cloudListener = cloudListener;
        this.stateListener = stateListener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLayoutTranslateLength(int length) {
        this.translationLength = length;
    }
}
