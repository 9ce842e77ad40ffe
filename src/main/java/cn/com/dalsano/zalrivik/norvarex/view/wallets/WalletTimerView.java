/*
 * A narrow column that stacks a swinging icon over a round badge showing whole seconds left.
 * startTimmer takes a count of seconds, cancels any running CountDownTask and starts a new one
 * that ticks every 1000 ms. Each tick, and the finish, redraws the badge through
 * setCountDownViewTxt, and the finish also calls the listener. The number is drawn as a round
 * background drawable, so the TextView itself holds no text. A running timer stops early only
 * through cancelTimer, which startTimmer also calls.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

@Deprecated
public class WalletTimerView extends FrameLayout {
    /**
     * Set in setLayoutParams to 55 dp in pixels; both children center against it, so the
     * constructor must set it before creating them.
     */
    private int width;
    private Context mContext;
    private ImageView catIconView;
    private TextView countDownView;
    private float  scale = 1.0f;
    private CountDownTask countTimer;
    private OnTimeCountDownListener onTimeCountDownListener;

    public WalletTimerView(Context context) {
        super(context);
        mContext = context;
        setLayoutParams();
        initCatIconView();
        initCountDownView();
    }


    /**
     * Twice 25 dp, so 50 dp; WalletView adds this to its own height when it places the timer.
     */
    public int getTimerViewHeight() {
        return NorvarexUIUtil.dpToPx(mContext, 25) * 2;
    }

    public int getTimerViewWidth() {
        return width;
    }


    private void setLayoutParams() {
        width = NorvarexUIUtil.dpToPx(mContext, 55);
        setLayoutParams(new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initCatIconView() {
        catIconView = new ImageView(mContext);
        int w = NorvarexUIUtil.dpToPx(mContext, 35);
        int h = NorvarexUIUtil.dpToPx(mContext, 25);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.gravity = Gravity.TOP;
        // Centers the 35 dp icon in the 55 dp column: (55 - 35) / 2 leaves 10 dp on each side.
        layoutParams.leftMargin = (width - w) / 2;
        catIconView.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_cat"));
        addView(catIconView, layoutParams);
    }

    private void initCountDownView() {
        countDownView = new TextView(mContext);
        int w = NorvarexUIUtil.dpToPx(mContext, 25);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, w);
        // A 22 dp top margin lets the 25 dp badge overlap the bottom 3 dp of the 25 dp icon.
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 22);
        layoutParams.leftMargin = (width - w) / 2;
        countDownView.setTextSize(12);
        countDownView.setTextColor(Color.WHITE);
        addView(countDownView, layoutParams);
    }

    private void setCountDownViewTxt(long millisUntilFinished) {
        // Integer division gives whole seconds: 5000 shows 5, and a tick at 4998 shows 4.
        long time = millisUntilFinished / 1000;
        TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(time), Color.parseColor("#FC13B6"));
        countDownView.setBackgroundDrawable(drawable);
    }

    /**
     * The argument is seconds: startTimmer(5) runs a 5000 ms timer showing 5, then 4, 3, 2, 1, and
     * 0 at the finish. Zero or less stops any timer and shows an empty badge, with no finish
     * callback. The icon swings in both cases.
     */
    public void startTimmer(long millisInFuture) {
        if (millisInFuture <= 0) {
            cancelTimer();
            TextDrawable drawable = TextDrawable.builder().buildRound("", Color.parseColor("#FC13B6"));
            countDownView.setBackgroundDrawable(drawable);
        } else {
            setCountDownViewTxt(millisInFuture * 1000);
            // Cancelling before creating the new task leaves only one task writing to the badge.
            cancelTimer();
            countTimer = new CountDownTask(millisInFuture * 1000, 1000);
            countTimer.start();
        }
        startSwingAnimation();
    }

    /**
     * Does nothing when no timer is running; clearing the field makes a second call a no-op.
     */
    public void cancelTimer() {
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }


    class CountDownTask extends CountDownTimer {
        public CountDownTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The listener field is read here, at finish time, so a listener set after start is
            // still called.
            setCountDownViewTxt(0);
            if (onTimeCountDownListener != null) {
                onTimeCountDownListener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setCountDownViewTxt(millisUntilFinished);
        }
    }


    public void setOnTimeCountDownListener(OnTimeCountDownListener onTimeCountDownListener) {
        this.onTimeCountDownListener = onTimeCountDownListener;
    }


    private void startSwingAnimation() {
        // Swings from -50 to 50 degrees about the icon's bottom center (0.5 and 1.0 of its own
        // size), 230 ms each way, reversing. The repeat is infinite, so it runs until the
        // animation is cleared or replaced.
        RotateAnimation animation = new RotateAnimation(-50, 50,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(230);
        animation.setRepeatMode(Animation.REVERSE);
        catIconView.setVisibility(VISIBLE);
        catIconView.startAnimation(animation);
    }
}
