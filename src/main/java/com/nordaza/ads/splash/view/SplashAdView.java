/*
 * A full-screen splash ad view: an image filling the layout, a countdown label at top right and a
 * skip button at bottom right, both hidden at first. Attaching to a window starts a Timer that
 * posts one tick per second to the main thread. Each tick decrements the countdown, reveals the
 * skip button once the listener's skip rules allow it and refreshes the label; at zero it tells
 * the listener and stops. Detaching stops the timer, hides the skip button and notifies the
 * listener. Clicks are routed by view id to the ad-click or skip callback.
 */
package com.nordaza.ads.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordaza.ads.commonlib.util.CommonUtils;
import app.ad.core.util.Logger;
import com.nordaza.ads.splash.listener.SplashAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAdView extends RelativeLayout implements View.OnClickListener {

    /**
     * Eight radii, an x and y pair for each corner, all 10 pixels; shared by the countdown and
     * skip backgrounds.
     */
    private static float[] roundRectRadii = { 10, 10, 10, 10, 10, 10, 10, 10 };
    private SplashImageView imageView = null;
    private TextView countdownView = null;
    private TextView skipButton = null;
    /**
     * Seconds left; starts at 5, but startCountdown replaces it with the listener's delay when a
     * listener is set.
     */
    private int countdown = 5;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Static and bound to the main looper, shared by every instance, so timer ticks change views
     * on the UI thread.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    private SplashAdListener splashListener;

    public SplashAdView(Context context, SplashAdListener splashListener) {
        super(context);

        this.setId(2307686);

        this.splashListener = splashListener;

        imageView = new SplashImageView(context);
        imageView.setOnClickListener(this);
        // This id and the skip button's id must match the case labels in onClick, which dispatches
        // clicks by id.
        imageView.setId(2306867);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        addCountdownView(context);
        addSkipButton(context);
    }

    private void addCountdownView(Context context) {

        countdownView = new TextView(context);
        // This id has no case in onClick, so a click on the countdown label falls to the default
        // branch and does nothing.
        countdownView.setId(2306321);
        countdownView.setOnClickListener(this);
        countdownView.setText(countdown + "s");
        countdownView.setTextColor(Color.WHITE);
        countdownView.setTextSize(16);
        ShapeDrawable roundRectDrawable = new ShapeDrawable(new RoundRectShape(roundRectRadii, null, null));
        // ARGB colour with alpha 0x80, so the dark background is about half transparent.
        roundRectDrawable.getPaint().setColor(0x80232323);
        int padding = CommonUtils.dpToPx(context, 8);
        roundRectDrawable.setPadding(padding, padding, padding, padding);
        countdownView.setBackgroundDrawable(roundRectDrawable);
        countdownView.setGravity(Gravity.RIGHT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        // The same 40dp margin is applied from the top and right edges.
        layoutParams.topMargin = layoutParams.rightMargin = CommonUtils.dpToPx(context, 40);

        countdownView.setVisibility(View.INVISIBLE); // 初始化隐藏该计时控件，刷新过该控件的数据后才对其进行显示

        addView(countdownView, layoutParams);
    }

    private void addSkipButton(Context context) {

        skipButton = new TextView(context);
        skipButton.setId(2307413);
        skipButton.setOnClickListener(this);
        skipButton.setText("跳过>");
        skipButton.setTextColor(Color.WHITE);
        skipButton.setTextSize(16);
        ShapeDrawable roundRectDrawable = new ShapeDrawable(new RoundRectShape(roundRectRadii, null, null));
        roundRectDrawable.getPaint().setColor(0x80232323);
        int padding = CommonUtils.dpToPx(context, 8);
        roundRectDrawable.setPadding(padding, padding, padding, padding);
        skipButton.setBackgroundDrawable(roundRectDrawable);
        skipButton.setGravity(Gravity.RIGHT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = layoutParams.rightMargin = CommonUtils.dpToPx(context, 40);
        skipButton.setVisibility(View.INVISIBLE); // 初始化隐藏该跳过控件，允许跳过时才对其进行显示
        addView(skipButton, layoutParams);
    }

    private void updateCountdown() {
        if (null != countdownView) {
            // The label starts INVISIBLE, so the first update makes it visible.
            if (countdownView.getVisibility() != View.VISIBLE) {
                countdownView.setVisibility(View.VISIBLE);
            }

            countdownView.setText(countdown + "s");
        }
    }

    private boolean canSkip() {

        if (splashListener != null) {
            // Skipping is allowed only when skip control equals 1 and elapsed seconds, getDelay()
            // minus countdown, reach getSkip(). Example: with delay 5 and skip 3, elapsed reaches
            // 3 when countdown drops to 2.
            if (1 == splashListener.getSkipControl()) {
                if (splashListener.getDelay() - countdown >= splashListener.getSkip()) {
                    Logger.debug("mSplashListener.getDelay() " + splashListener.getDelay()
                            + "  mCount "
                            + countdown
                            + " mSplashListener.getSkip()  "
                            + splashListener.getSkip()
                            + "  SplashListener.getSkipControl()  "
                            + splashListener.getSkipControl());
                    return true;
                }
            }
        }

        return false;
    }

    public void setImage(BitmapDrawable image) {
        imageView.setImageDrawable(image);
    }

    /**
     * With no listener, countdown keeps its current value instead of being reset.
     */
    private void startCountdown() {
        if (splashListener != null) {
            countdown = splashListener.getDelay();
        }
        updateCountdown();
        scheduleCountdown();
        // Zero initial delay, so the first tick runs at once: a delay of 5 shows 5s only briefly,
        // then 4s, and reaches 0 on the fifth tick, about 4 seconds later.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void scheduleCountdown() {
        // Cancels any previous timer first, so re-attaching does not leave two timers decrementing
        // the same counter.
        stopCountdown();
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread; posting moves the decrement and the
                // view changes onto the main thread.
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        countdown--;
                        // Once shown, the button is hidden again only in onDetachedFromWindow.
                        if (canSkip() && skipButton != null && skipButton.getVisibility() != View.VISIBLE) {
                            skipButton.setVisibility(View.VISIBLE);
                        }
                        updateCountdown();
                        if (countdown <= 0) {
                            if (splashListener != null) {
                                splashListener.onCountdownFinished();
                            }
                            // Cancels the timer so that it schedules no further ticks.
                            stopCountdown();
                        }
                    }
                });
            }
        };
    }

    /**
     * Cancels and nulls both the Timer and its task, so repeat calls find nothing to cancel. It is
     * also called from the tick at zero and on detach.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopped first, so the timer schedules no more ticks once the view leaves the window.
        stopCountdown();
        if (skipButton != null) {
            skipButton.setVisibility(View.INVISIBLE); // 前置隐藏，保证在每次启动之后，重新显示，并能够被隐藏
        }

        if (splashListener != null) {
            splashListener.onViewDetached();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach restarts the countdown from the listener's delay.
        startCountdown();

        if (splashListener != null) {
            splashListener.onViewAttached();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // A tap on the image reports an ad click.
        case 2306867:
            if (splashListener != null) {
                splashListener.onAdClick();
            }
            break;
        case 2307413:
            if (splashListener != null) {
                // Re-checked at click time; a click before skipping is allowed is only logged.
                if (canSkip()) {
                    splashListener.onSkip();
                } else {
                    Logger.debug("暂时无法跳过");
                }
            }
            break;
        default:
            break;
        }
    }

}
