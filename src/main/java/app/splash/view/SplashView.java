/*
 * Full-screen splash ad layout: a stretched image, a countdown label at top right and a skip label
 * at bottom right, with both labels hidden until needed. Attaching the view to a window starts a
 * one-second Timer. Its ticks are posted to the main thread, where they update the label, show the
 * skip label once skipping is allowed and tell the SplashListener when the count reaches zero.
 * Detaching cancels the timer and hides the skip label. Clicks go to the listener by view id, and
 * a skip click is checked again against the same skip rule.
 */
package app.splash.view;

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

import com.nordaza.ads.splash.view.SplashImageView;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;
import app.splash.listener.SplashListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏广告布局
 * <p/>
 */
public class SplashView extends RelativeLayout implements View.OnClickListener {
    /**
     * Eight radii, an x and y pair for each of the four corners, give both labels 10-pixel rounded
     * corners.
     */
    private static float[] cornerRadii = new float[]{10f, 10f, 10f, 10f, 10f, 10f, 10f,
            10f};
    private SplashImageView mSplashImageView = null;
    private TextView countdownTimeTv = null;
    private TextView skipAdTv = null;

    /**
     * Seconds left in the countdown. It shows 5 before attachment, is reset from the listener's
     * delay by startCountdown, loses one on each tick and ends at -1.
     */
    private int delayTime = 5;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private SplashListener listener;

    /**
     * Shared by all instances; timer ticks arrive on a background thread and are posted here so
     * the labels are updated on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashView(Context context, SplashListener lis) {
        super(context);
        // onClick tells the image and the skip label apart by the ids set here and in
        // initSkipAdTv.
        setId(2307686);
        this.listener = lis;

        mSplashImageView = new SplashImageView(context);
        mSplashImageView.setOnClickListener(this);
        mSplashImageView.setId(2306867);
        // 让图片拉伸占满整个屏幕
        mSplashImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mSplashImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        initCountdownTimeTv(context);
        initSkipAdTv(context);
    }

    private void initCountdownTimeTv(Context context) {
        countdownTimeTv = new TextView(context);
        countdownTimeTv.setId(2306321);
        countdownTimeTv.setOnClickListener(this);
        countdownTimeTv.setText(delayTime + "s");
        countdownTimeTv.setTextColor(Color.WHITE);
        countdownTimeTv.setTextSize(16.0F);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(cornerRadii,
                null, null));
        // ARGB colour with alpha 0x80, a half-transparent dark grey background.
        drawable.getPaint().setColor(0x80232323);
        int padding = AppUtils.dpToPx(context, 8);
        drawable.setPadding(padding, padding, padding, padding);
        countdownTimeTv.setBackgroundDrawable(drawable);
        countdownTimeTv.setGravity(Gravity.RIGHT);

        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = params.rightMargin = AppUtils.dpToPx(context, 40);
        // Hidden until the first countdown update makes it visible.
        countdownTimeTv.setVisibility(View.INVISIBLE);
        addView(countdownTimeTv, params);
    }

    private void initSkipAdTv(Context context) {
        skipAdTv = new TextView(context);
        skipAdTv.setId(2307413);
        skipAdTv.setOnClickListener(this);
        skipAdTv.setText("跳过>");
        skipAdTv.setTextColor(Color.WHITE);
        skipAdTv.setTextSize(16.0F);
        ShapeDrawable sDrawable = new ShapeDrawable(new RoundRectShape(cornerRadii,
                null, null));
        sDrawable.getPaint().setColor(0x80232323);
        int padding = AppUtils.dpToPx(context, 8);
        sDrawable.setPadding(padding, padding, padding, padding);
        skipAdTv.setBackgroundDrawable(sDrawable);
        skipAdTv.setGravity(Gravity.RIGHT);

        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = params.rightMargin = AppUtils.dpToPx(context, 40);
        // Stays hidden until a tick finds that canSkip allows skipping.
        skipAdTv.setVisibility(View.INVISIBLE);
        addView(skipAdTv, params);
    }

    private void updateCountdownText() {
        if (countdownTimeTv != null) {
            if (countdownTimeTv.getVisibility() != View.VISIBLE) {
                countdownTimeTv.setVisibility(View.VISIBLE);
            }
            countdownTimeTv.setText(delayTime + "s");
        }
    }

    /**
     * Skipping is allowed only when getSkipControl returns 1 and the elapsed seconds (delay minus
     * delayTime) reach getSkipTime. For a delay of 5 and a skip time of 2, this first holds when
     * delayTime is 3. Without a listener the result is false.
     */
    private boolean canSkip() {
        if (listener != null && listener.getSkipControl() == 1
                && (listener.getDelay() - delayTime >= listener.getSkipTime())) {
            Logger.info("mSplashListener.getDelay() " + listener.getDelay() + "  mCount "
                    + delayTime + " mSplashListener.getSkip()  "
                    + listener.getSkipTime() + "  SplashListener.getSkipControl()  " + listener.getSkipControl());
            return true;
        }

        return false;
    }

    /**
     * 倒计时计算
     */
    private void startCountdown() {
        // Without a listener, delayTime keeps its current value.
        if (listener != null) {
            delayTime = listener.getDelay();
        }
        updateCountdownText();
        scheduleCountdown();
        // The first tick runs at once and then every 1000 ms. With a delay of 5 the ticks show 5s
        // down to 0s, and the sixth tick, about five seconds in, reports the end.
        mTimer.schedule(mTimerTask, 0, 1000);
    }


    private void scheduleCountdown() {
        // Cancelling first keeps a repeated start from leaving an earlier timer running.
        cancelCountdown();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // cancelCountdown nulls mTimer, so a tick that was already posted when the
                        // countdown was cancelled does nothing.
                        if (SplashView.this.mTimer == null) {
                            return;
                        }
                        if (checkCanSkip(SplashView.this) && getSkipView(SplashView.this) != null
                                && getSkipView(SplashView.this).getVisibility() != View.VISIBLE) {
                            getSkipView(SplashView.this).setVisibility(View.VISIBLE);
                        }
                        // The label is refreshed before the zero check and decremented after it,
                        // so 0s is shown on the tick that finishes the countdown.
                        refreshCountdown(SplashView.this);
                        if (getCountdownSeconds(SplashView.this) <= 0) {
                            if (getListener(SplashView.this) != null) {
                                getListener(SplashView.this).onCountdownFinished();
                            }
                            SplashView.this.cancelCountdown();
                        }
                        decrementCountdown(SplashView.this);
                    }
                });
            }
        };
    }

    /**
     * Returns the value from before the decrement; the timer task reaches the view's private state
     * through these static accessors.
     */
    public static int decrementCountdown(SplashView splashView) {
        return splashView.delayTime--;
    }

    public static SplashListener getListener(SplashView splashView) {
        return splashView.listener;
    }

    public static int getCountdownSeconds(SplashView splashView) {
        return splashView.delayTime;
    }

    public static void refreshCountdown(SplashView splashView) {
        splashView.updateCountdownText();
    }

    public static TextView getSkipView(SplashView splashView) {
        return splashView.skipAdTv;
    }

    public static boolean checkCanSkip(SplashView splashView) {
        return splashView.canSkip();
    }

    /**
     * Can be called repeatedly. Both fields are nulled, which also stops any tick still queued on
     * the handler.
     */
    public void cancelCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    public void setImage(BitmapDrawable mDrawable) {
        mSplashImageView.setImageDrawable(mDrawable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attachment restarts the countdown from the listener's delay.
        startCountdown();
        if (listener != null) {
            listener.onAttached();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks on the countdown label match neither id and are ignored.
        if (id == 2306867) {
            if (listener != null) {
                listener.onImageClicked();
            }
        } else if (id == 2307413) {
            if (listener != null) {
                // Skipping is checked again at click time, using the same rule that shows the
                // label.
                if (canSkip()) {
                    listener.onSkipClicked();
                } else {
                    Logger.info("暂时无法跳过");
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hiding the skip label means a later attachment shows it only once canSkip allows
        // skipping again.
        if (skipAdTv != null) {
            skipAdTv.setVisibility(View.INVISIBLE);
        }
        cancelCountdown();

        if (listener != null) {
            listener.onDetached();
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
