/*
 * Draws one row of a vote result. The option title sits at the top left, the formatted count or
 * percentage at the top right, and a progress bar runs along the bottom inside a frame with
 * rounded right corners. The constructor builds every child once. Callers should call
 * setPercentMode before bindItem, because formatValue reads isPercentMode at the moment it runs.
 * setProgress fills the bar and starts its two-frame animation. setBackgroundColor takes a row
 * index rather than a colour and gives rotating greys.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.text.DecimalFormat;

public class LotteryVoteAfterItemView extends FrameLayout {
    private LotteryVoteProgressBar progressBar;
    private TextView valueView;
    private int itemHeight = 0;
    private boolean isPercentMode;
    private TranslateAnimation shakeAnimation;
    private TextView titleView;
    private Context context;
    private AnimationDrawable progressAnimation;

    public LotteryVoteAfterItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * In count mode, values below 10,000 are shown as-is. Up to 100,000,000 the value is divided
     * by 10,000 with two decimals and the 万 suffix, and above that it is divided by 100,000,000
     * with the 亿 suffix. Because the count is an int, the largest value, 2,147,483,647, shows as
     * "21.47亿".
     */
    private String formatValue(VoteOption voteItem, int sum) {
        int value = voteItem.getCount();
        String valueStr = "";
        if (!isPercentMode) {
            long sumLong = Long.valueOf(value).longValue();
            if (sumLong < 10000) {
                valueStr = String.valueOf(value);
            } else if (sumLong >= 10000 && sumLong < 100000000) {
                DecimalFormat df = new DecimalFormat("######0.00");
                // Example: 123,456 / 10,000 = 12.3456, which formats as "12.35万".
                double currentIndex = (double) sumLong / 10000;
                valueStr = df.format(currentIndex) + "万";
            } else if (sumLong >= 100000000) {
                DecimalFormat df = new DecimalFormat("#0.00");
                double currentIndex = (double) sumLong / 100000000;
                valueStr = df.format(currentIndex) + "亿";
            }
        } else {
            // Percent mode rounds count*100/sum. For example, 37 of 120 gives 30.83 and shows
            // "31%". With sum 0, a zero count gives NaN, which Math.round turns into 0 ("0%"), and
            // a positive count gives Infinity, which rounds to Integer.MAX_VALUE.
            valueStr = String.format("%d%%", Math.round(value * 100.0f / sum));
        }
        return valueStr;
    }

    private void initShakeAnimation() {
        // The bar starts one full bar width to the left and slides back to its place over 800ms.
        shakeAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        shakeAnimation.setDuration(800);
    }

    private void initValueView() {
        valueView = new TextView(context);
        FrameLayout.LayoutParams valueViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
        valueViewLp.topMargin = NorvarexUIUtil.dpToPx(context, 4);
        valueViewLp.rightMargin = NorvarexUIUtil.dpToPx(context, 6);
        valueView.setTextSize(8);
        valueView.setTextColor(0xfff1c545);
        addView(valueView, valueViewLp);
    }

    private void initView() {
        // itemHeight must be set before initLayoutParams reads it.
        itemHeight = NorvarexUIUtil.dpToPx(context, 30);

        // Children are added in this order, so the value text is drawn last, over the title if the
        // two meet.
        initLayoutParams();
        initTitleView();
        initProgressBar();
        initValueView();
        initShakeAnimation();
    }

    private void initProgressBar() {
        FrameLayout frameLayout = new FrameLayout(context);
        // The bar's frame is 127×8dp, sitting 4dp above the bottom edge.
        LayoutParams bgLayoutParams = new LayoutParams(NorvarexUIUtil.dpToPx(context, 127), NorvarexUIUtil.dpToPx(context, 8), Gravity.BOTTOM);
        bgLayoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 4);
        addView(frameLayout, bgLayoutParams);
        frameLayout.setBackgroundDrawable(getProgressBg());
        progressBar = new LotteryVoteProgressBar(context);

        progressAnimation = new AnimationDrawable();
        Drawable frameOne = ResourceUtil.getDrawable(context, "norvarex_live_vote_yellow_progress");
        Drawable frameTwo = ResourceUtil.getDrawable(context, "norvarex_live_vote_yellow_secprogress");

        progressAnimation.addFrame(frameOne, 150);
        progressAnimation.addFrame(frameTwo, 150);
        progressAnimation.setOneShot(false);

        // The animated drawable is attached here but starts only when setProgress runs.
        progressBar.setProgressDrawable(progressAnimation);

        LayoutParams progressBarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressBarLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        progressBar.setLayoutParams(progressBarLayoutParams);
        progressBar.setMax(100);
        progressBar.setTextSize(25f);

        progressBar.setTextColor(Color.parseColor("#F1C545"));

        frameLayout.addView(progressBar);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setGravity(Gravity.START);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(8);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int titleViewMargin = NorvarexUIUtil.dpToPx(context, 4);
        LayoutParams titleViewLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewLp.gravity = Gravity.START | Gravity.TOP;
        titleViewLp.topMargin = titleViewMargin;
        // The left margin is twice the top margin: 8dp against 4dp.
        titleViewLp.leftMargin = titleViewMargin * 2;
        titleView.setLayoutParams(titleViewLp);
        addView(titleView);
    }

    private Drawable getProgressBg() {
        GradientDrawable progressBg = new GradientDrawable();
        progressBg.setStroke(2, 0xffffda64);
        float size = NorvarexUIUtil.dpToPx(context, 40);
        // The radii go in pairs for top-left, top-right, bottom-right and bottom-left. The left
        // corners stay square and the right corners are rounded by 40dp.
        progressBg.setCornerRadii(new float[]{0, 0, size, size, size, size, 0, 0});
        return progressBg;
    }

    private void initLayoutParams() {
        // A fixed 30dp height in LinearLayout params, for use as a child of a LinearLayout.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        setLayoutParams(itemLayoutParams);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Any failure while stopping the animations is reported through ReportManager instead of
        // being thrown.
        try {
            progressBar.clearAnimation();
            progressAnimation.stop();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    public void setTitleHighlight() {
        titleView.setTextColor(0xfff1c545);
    }

    public void bindItem(VoteOption item, int sum) {
        // A null item leaves the previously shown title and value unchanged.
        if (item == null) return;
        titleView.setText(item.getTitle());
        valueView.setText(formatValue(item, sum));
    }

    public void startShake() {
        progressBar.startAnimation(shakeAnimation);
    }

    public void setPercentMode(boolean percentMode) {
        isPercentMode = percentMode;
    }

    @Override
    public void setBackgroundColor(int index) {
        // The argument is treated as a row index. For example, 4 % 3 = 1 gives #4C4C4C. A negative
        // index gives a negative remainder, matches no case, and leaves the background unchanged.
        switch (index % 3) {
        case 0:
            super.setBackgroundColor(Color.parseColor("#313131"));
            break;
        case 1:
            super.setBackgroundColor(Color.parseColor("#4C4C4C"));
            break;
        case 2:
            super.setBackgroundColor(Color.parseColor("#636363"));
            break;
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Starts the shimmer on every call, including calls with a progress of 0.
        progressAnimation.start();
    }

    public void setVoteItemClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so an earlier listener and the clickable state remain in
        // place.
        if (onClickListener == null) {
            return;
        }
        setClickable(true);
        setOnClickListener(onClickListener);
    }

}
