/*
 * Builds one result row of a vote: a fixed-size frame with the option label at the top left and a
 * 10 dp progress bar along the bottom whose fill flickers between two drawables. Callers set the
 * label with setVoteTxt, pick a row shade with setBackgroundColor(position), then call setProgress
 * and, if wanted, startSlide. clearAnimation stops both the slide and the flicker.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class VerticalStyle2VoteAfterItemView extends FrameLayout {
    private int itemSize = 0;
    private VoteProgressBar progressBar;
    private TextView voteText;
    private Context context;
    private TranslateAnimation slideAnimation;
    private AnimationDrawable progressAnimation;

    public VerticalStyle2VoteAfterItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void initSlideAnimation() {
        // A from-X of -1 relative to self starts the bar exactly one own width to the left of its
        // slot, and it ends at 0. Over 800 ms it sweeps into place while Y stays fixed. The
        // animation is built once and reused by every startSlide call.
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(800);
    }

    private void init() {
        // itemSize must be set first because initLayout sizes the row from it: 30 dp high and 4 ×
        // 30 = 120 dp wide.
        itemSize = NorvarexUIUtil.dpToPx(context, 30);
        initLayout();
        // The label is added before the progress bar, so where they overlap the frame draws the
        // bar over the text.
        initVoteText();
        initProgressBar();
        initSlideAnimation();
    }

    private void initProgressBar() {
        progressBar = new VoteProgressBar(context);
        progressAnimation = new AnimationDrawable();
        Drawable begin = ResourceUtil.getDrawable(context, "norvarex_live_vote_yellow_progress");
        Drawable end = ResourceUtil.getDrawable(context, "norvarex_live_vote_yellow_secprogress");
        // There are two frames of 150 ms each, and they loop because one-shot is off. The fill
        // alternates until clearAnimation stops the drawable.
        progressAnimation.addFrame(begin, 150);
        progressAnimation.addFrame(end, 150);
        progressAnimation.setOneShot(false);
        progressBar.setProgressDrawable(progressAnimation);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 10));
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        progressBar.setLayoutParams(lp);
        // With a max of 100, a setProgress value acts as a percentage: 50 fills half the bar.
        progressBar.setMax(100);
        progressBar.setTextSize(25);
        progressBar.setTextColor(Color.parseColor("#F1C545"));
        addView(progressBar);
    }

    private void initVoteText() {
        voteText = new TextView(context);
        voteText.setGravity(Gravity.START);
        voteText.setTextColor(Color.WHITE);
        // The size is in raw pixels, so the label is 36 px on every screen density, unlike the
        // dp-based margins.
        voteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
        voteText.setSingleLine(true);
        voteText.setEllipsize(TextUtils.TruncateAt.END);
        int margin = NorvarexUIUtil.dpToPx(context, 5);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.leftMargin = margin;
        voteText.setLayoutParams(lp);

        addView(voteText);
    }

    private void initLayout() {
        setLayoutParams(new LinearLayout.LayoutParams(itemSize * 4, itemSize));
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Any exception from clearing the bar or stopping its drawable is sent to the report and
        // swallowed, so the override never throws after super.clearAnimation().
        try {
            progressBar.clearAnimation();
            progressAnimation.stop();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    public void startSlide() {
        progressBar.startAnimation(slideAnimation);
    }

    @Override
    public void setBackgroundColor(int position) {
        // The argument is a row position, not a color. position % 3 cycles three shades, so rows
        // 0, 3 and 6 share one and row 4 gets the second. A negative position gives a negative
        // remainder, hits default and leaves the background unchanged.
        int remainder = position % 3;
        switch (remainder) {
            case 0:
                super.setBackgroundColor(Color.parseColor("#313131"));
                break;
            case 1:
                super.setBackgroundColor(Color.parseColor("#4C4C4C"));
                break;
            case 2:
                super.setBackgroundColor(Color.parseColor("#636363"));
                break;
            default:
        }
    }

    public void setProgress(int value) {
        progressBar.setProgress(value);
        // Starts the looping flicker along with the new value; it runs until clearAnimation.
        progressAnimation.start();

    }

    public void setVoteItemClickListener(OnClickListener mListener) {
        // A null listener is ignored, leaving clickability and any earlier listener as they were.
        if (mListener == null) {
            return;
        }
        setClickable(true);
        setOnClickListener(mListener);
    }

    public void setVoteTxt(String optionValue) {
        voteText.setText(optionValue);
    }
}
