/*
 * Draws the rounded countdown pill as a horizontal row, with a hint label, a seconds value and a
 * close icon laid out left to right in the order initViews adds them. The parent attaches its
 * close action through getCloseView and pushes each new value through setTimeCount.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class IWantVoteTimeCountView extends LinearLayout {


    private NorvarexImageView closeView;
    private TextView timeText;

    public IWantVoteTimeCountView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        initViews();
    }

    private Drawable createBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xff282c34);
        // A 100dp radius is larger than half the 24dp height the parent gives this view, so both
        // ends come out fully round.
        background.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 100));
        return background;
    }

    private void createCloseView() {
        closeView = new NorvarexImageView(getContext());
        closeView.loadImage("http://sdkcdn.example/images/android/live_close.png");
        int widthHeight = NorvarexUIUtil.dpToPx(getContext(), 18f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthHeight, widthHeight);
        // In a horizontal LinearLayout the horizontal part of a child's gravity has no effect, so
        // only CENTER_VERTICAL applies; the icon is last because it is added last.
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 3f);
        addView(closeView, layoutParams);
    }

    private void createTimeText() {
        timeText = new TextView(getContext());
        timeText.setTextSize(12);
        timeText.setTextColor(0xff48c8e4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 4f);
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 4f);
        addView(timeText, layoutParams);
    }

    private void createHintView() {
        TextView hintView = new TextView(getContext());
        hintView.setTextSize(10);
        hintView.setTextColor(0xffe7e8e9);
        hintView.setText("投票结束时间");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 11f);
        addView(hintView, layoutParams);
    }

    /**
     * The call order sets the display order: hint, then time, then close icon.
     */
    private void initViews() {
        setBackgroundDrawable(createBackground());
        createHintView();
        createTimeText();
        createCloseView();
    }

    public View getCloseView() {

        return closeView;
    }

    /**
     * Adds a seconds suffix, so "12" is shown as "12s".
     */
    public void setTimeCount(String timeCount) {
        timeText.setText(String.format("%ss", timeCount));
    }

}
