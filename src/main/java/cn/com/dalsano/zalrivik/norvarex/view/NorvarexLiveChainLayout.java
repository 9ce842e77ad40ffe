/*
 * Abstract base view that adds one TextView on construction and leaves bindData and setLocation
 * empty. Callers size and tint that TextView through the setters, and clearAnimation also stops
 * any animation on it.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class NorvarexLiveChainLayout extends NorvarexAdsBaseView {
    public TextView textView;
    private FrameLayout.LayoutParams layoutParams;

    public NorvarexLiveChainLayout(Context context) {
        super(context);
        initTextView();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (textView != null) {
            textView.clearAnimation();
        }
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void setLocation(int index) {

    }

    public void initTextView() {
        textView = new TextView(getContext());
        addView(textView);
    }

    public void setTextViewSize(int width, int height) {
        // Replaces the TextView's layout params on each call, so any earlier margins or gravity on
        // it are lost.
        layoutParams = new FrameLayout.LayoutParams(width, height);
        textView.setLayoutParams(layoutParams);
    }


    public void setBackgroundTextColor(int backgroundColor) {
        if (textView != null) {
            textView.setBackgroundColor(backgroundColor);
        }
    }


}
