/*
 * A single-line white text label, 13 sp, centred and cut with an ellipsis at the end. It sits on a
 * dark translucent background with 15 dp side padding, at wrap-content width and a fixed 35 dp
 * height. startTextAnimation zooms it in and makes it visible.
 */
package cn.com.dalsano.zalrivik.norvarex.view.txt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexLiveChainLayout;

import app.widget.AnimationFactory;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class ChainView extends NorvarexLiveChainLayout {

    public ChainView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    @Override
    public void initTextView() {
        super.initTextView();
        // Makes the whole layout take clicks, not only the text.
        setClickable(true);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13f);
        textView.setTextScaleX(1.0f);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setGravity(Gravity.CENTER);
        // The 0xB3 alpha of this colour is lowered further by setAlpha(100) on the same background
        // drawable below.
        textView.setBackgroundColor(0xB3000000);
        int padding = NorvarexUIUtil.dpToPx(getContext(), 15);
        textView.setPadding(padding, 0, padding, 0);
        textView.getBackground().setAlpha(100);
        setTextViewSize(ViewGroup.LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(getContext(), 35));
    }

    public int getTextWidth() {
        // Measures the text currently set, so call it after setTitle to size against the shown
        // title.
        return NorvarexUIUtil.getTextWidth(textView);
    }

    public int getTextHight() {
        // Returns the same 35 dp used as the text height in initTextView, so the two values must
        // change together.
        return NorvarexUIUtil.dpToPx(getContext(), 35);
    }


    public void startTextAnimation() {
        textView.startAnimation(AnimationFactory.zoomIn());
        // The view is made visible right after the zoom-in starts, so a label hidden before the
        // call shows while it animates.
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
    }

}
