/*
 * Drives a salvo indicator through three modes chosen by applyType: hidden, a frame animation, or
 * a countdown over the icon. Hide and show-icon work is queued onto the UI thread, while
 * showAnimation runs on the caller's thread. The countdown timer is the only shared mutable state;
 * it is cancelled before it is replaced and when the view is hidden. leftTime must be set through
 * setLeftTime before a countdown is started.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.core.FrameAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.R;

public class SalvoDisplayLayout extends FrameLayout {
    /**
     * These are the values accepted by applyType. Any other value is stored as the type but
     * triggers nothing.
     */
    public static final int TYPE_HIDE = 0;
    public static final int TYPE_ANIM = 1;
    public static final int TYPE_COUNTDOWN = 2;

    @BindView(R.id.fl_salvo_icon)
    public FrameLayout flSalvoIcon;
    @BindView(R.id.tv_countdown)
    public TextView tvCountdown;
    @BindView(R.id.fl_anim)
    public FrameLayout flAnim;

    /**
     * This is set only when the context is an Activity. hideSalvo and showSalvoIcon post through
     * it when set, else to the main looper. startCountdown returns early when it is null.
     */
    private Activity activity;
    /**
     * At most one timer is live, because startCountdown and hideSalvo both cancel and drop the
     * previous one.
     */
    private CountDownTimer countDownTimer;
    private int type;
    /**
     * Seconds remaining for the countdown; a value of 0 makes startCountdown do nothing.
     */
    private int leftTime;
    private int useGee=0;
    private View rootView;

    public SalvoDisplayLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SalvoDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public SalvoDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public SalvoDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        rootView= LayoutInflater.from(context).inflate(R.layout.layout_salvo, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The type is recorded first, so getType already reports the new mode while the posted hide
     * work may still be pending.
     */
    public void applyType(int type) {
        setType(type);
        switch (type) {
            case TYPE_HIDE:
                hideSalvo();
                break;
            case TYPE_ANIM:
                showAnimation();
                break;
            case TYPE_COUNTDOWN:
                startCountdown();
                break;
        }
    }

    /**
     * runOnUiThread runs the task immediately when already on the UI thread, whereas the Handler
     * branch always queues it for a later pass of the loop.
     */
    private void runOnUi(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void hideSalvo() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Setting the repeat tag to false undoes the true that showAnimation's callback
                // stores on the animation container.
                flAnim.setTag(R.id.frame_animation_repeat, false);
                rootView.setVisibility(GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    public int getType() {
        return type;
    }

    public int getUseGee() {
        return useGee;
    }

    /**
     * Touches views directly, so it must be called on the UI thread. The icon is hidden while the
     * frames play, and the callback passed to FrameAnimator tags the container to repeat.
     */
    public void showAnimation() {
        flSalvoIcon.setVisibility(View.GONE);
        flAnim.setVisibility(View.VISIBLE);
        FrameAnimator.loadResourceFrames(R.drawable.salvo_anim,flAnim,new Runnable() {
            @Override
            public void run() {
                flAnim.setTag(R.id.frame_animation_repeat, true);
            }
        },null);
    }

    public void startCountdown() {
        // Requires an Activity context and a non-zero leftTime. leftTime is in seconds and ticks
        // arrive once a second, so 90 gives a 90000 ms timer whose text
        // GoldenEggDisplayLayout.formatTime rewrites on each tick.
        if (activity == null || leftTime == 0) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCountdown.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountdown.setText(GoldenEggDisplayLayout.formatTime(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the icon container is hidden while the root
                        // view stays visible.
                        flSalvoIcon.setVisibility(View.GONE);
                    }
                }.start();
            }
        });
    }

    public void showSalvoIcon() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(View.VISIBLE);
                flSalvoIcon.setVisibility(View.VISIBLE);
                flAnim.setVisibility(View.GONE);
            }
        });
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseGee(int useGee) {
        this.useGee = useGee;
    }
}
