/*
 * Shows a copy confirmation overlay while writing text to the system clipboard. The overlay is a
 * shadow layer plus a label with a fixed success text, each placed over the on-screen position of
 * a view the caller registers. Callers first hand over the base views and their styles through the
 * setters. startCopy then lays out both layers, copies the content and plays a short scale
 * animation on the label. The animator is kept so it can be cancelled on detach.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.SdkVersionUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.util.ViewFactory;

public class CopyView extends FrameLayout {
    private Context mContext;
    /**
     * Views whose screen positions the layers are placed over; if a view or its style is null,
     * that layer keeps its default layout.
     */
    private View mBaseCopyView;
    private View mBaseShadowView;
    private TextView mCopyView;
    private FrameLayout mShadowView;
    private ViewStyle mCopyAttribute;
    private ViewStyle mShadowAttribute;
    private ObjectAnimator mObjectAnimator;

    public CopyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCopyView = new TextView(mContext);
        mShadowView = new FrameLayout(mContext);
        // The shadow is added before the label so the label draws above it.
        addView(mShadowView);
        addView(mCopyView);
    }

    public void setCopyView(View view, ViewStyle attribute) {
        this.mBaseCopyView = view;
        this.mCopyAttribute = attribute;
    }

    public void setShadowAttribute(ViewStyle shadowAttribute) {
        this.mShadowAttribute = shadowAttribute;
    }

    public void setShadowView(View view) {
        this.mBaseShadowView = view;
    }

    /**
     * Overwrites the given style's background color before applying it, so the caller's style
     * object keeps the shadow color afterwards.
     */
    public void setShadowParams(View view, ViewStyle attribute) {
        int width = (int) Float.parseFloat(attribute.getWidth());
        int height = (int) Float.parseFloat(attribute.getHeight());
        float[] round = ViewFactory.getRadii(attribute, width, height);
        attribute.setBackgroundColor("#80000000");
        ViewFactory.applyBackground(mContext, this.mShadowView,
                round, attribute, false);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        // getLocationOnScreen gives absolute coordinates; when the status bar is shown its height
        // comes off the top, e.g. screen y 300 with a 60 px bar gives a top margin of 240.
        final int y = NorvarexUIUtil.isStatusBarShown(mContext) ? location[1] - NorvarexUIUtil.getStatusBarHeight(mContext) : location[1];
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sizes are parsed as floats and truncated, e.g. "120.7" becomes 120, replacing the
        // wrap-content values the params were built with.
        params.width = width;
        params.height = height;
        params.leftMargin = x;
        params.topMargin = y;
        mShadowView.setLayoutParams(params);
    }

    /**
     * Places the label by the same rules as setShadowParams, with a grey background and light
     * text, and likewise overwrites the style's background color.
     */
    public void setCopyParams(View view, ViewStyle attribute) {
        int width = (int) Float.parseFloat(attribute.getWidth());
        int height = (int) Float.parseFloat(attribute.getHeight());
        float[] round = ViewFactory.getRadii(attribute, width, height);
        attribute.setBackgroundColor("#ff949596");
        ViewFactory.applyBackground(mContext, this.mCopyView,
                round, attribute, false);
        ViewFactory.applyTextStyle(mCopyView, attribute, true);
        mCopyView.setTextColor(Color.parseColor("#fff9f2f1"));
        mCopyView.setText("复制成功");
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        final int y = NorvarexUIUtil.isStatusBarShown(mContext) ? location[1] - NorvarexUIUtil.getStatusBarHeight(mContext) : location[1];
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = height;
        params.leftMargin = x;
        params.topMargin = y;
        mCopyView.setLayoutParams(params);
    }

    @SuppressLint("NewApi")
    public void startCopy(String content) {
        // Layout is redone on every call so the layers follow the base views' current screen
        // positions.
        if (mBaseShadowView != null && mShadowAttribute != null) {
            setShadowParams(mBaseShadowView, mShadowAttribute);
        }
        if (mBaseCopyView != null && mCopyAttribute != null) {
            setCopyParams(mBaseCopyView, mCopyAttribute);
        }
        // Empty or null content skips the clipboard write and the animation, although both layers
        // have already been positioned.
        if (!TextUtils.isEmpty(content)) {
            // Uses ClipData when SdkVersionUtil.isAtLeast(11) holds, and the older text-based
            // clipboard service otherwise.
            if (SdkVersionUtil.isAtLeast(11)) {
                ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", content);
                manager.setPrimaryClip(clipData);
            } else {
                android.text.ClipboardManager manager = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(content);
            }
            // The label's horizontal scale goes 0.9, 1.1, then back to 1.0 over 500 ms; each call
            // replaces the stored animator.
            mObjectAnimator = ObjectAnimator.ofFloat(mCopyView, "scaleX", new float[]{0.9f, 1.1f, 1.0f}).setDuration(500);
            mObjectAnimator.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the last started animation so it does not keep running after the view leaves the
        // window.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
