/*
 * Shows a Lottie badge for the guard dredge like gift. startCountdown makes it visible with a
 * looping in-progress animation and a timer of leftTime seconds whose end calls
 * dismissLikeGiftBox. playEndAnimation switches to an end animation and hides the view when that
 * finishes. countDownTimer and endAnimatorListener are shared across calls, so each new call
 * replaces the previous timer or end listener. A tap anywhere posts an action_guard_dredge_like
 * RoomEvent on EventBus.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppPrefs;
import app.core.ThrottledClickListener;
import app.live.bean2.RoomEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GuardDredgeLikeGiftBoxView extends RelativeLayout {

    private View rootView;
    @BindView(R.id.lav_forceground)
    public LottieAnimationView lavForceground;


    /**
     * Held weakly so the view does not keep its Activity alive; null when the context was not an
     * Activity.
     */
    private WeakReference<Activity> activityRef;
    private CountDownTimer countDownTimer;
    private Animator.AnimatorListener endAnimatorListener;

    public GuardDredgeLikeGiftBoxView(Context context) {
        super(context);
        initView(context);
    }

    public GuardDredgeLikeGiftBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public GuardDredgeLikeGiftBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuardDredgeLikeGiftBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.view_guard_dredge_like_gift_box, this, true);
        // Starts hidden. ButterKnife.bind must follow the inflate because lavForceground is found
        // among the inflated children.
        setVisibility(GONE);
        ButterKnife.bind(this, this);

        rootView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventBus.getDefault().post(new RoomEvent("action_guard_dredge_like"));
            }
        });
    }

    public void dismissLikeGiftBox() {
        if (AppPrefs.getInstance().getDebugModeSwitch() == 1) {
            Log.d("GuardDredgeBoxView", "showLikeGiftBoxDismiss");
        }
        // Cancelled before the early returns, so a dismiss always stops the countdown even when
        // the view is left as it is.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        Activity activity = activityRef != null ? activityRef.get() : null;
        // Skips view work once the Activity has been collected; when the context was never an
        // Activity the ref is null and this check is passed.
        if (activityRef != null && activity == null) {
            return;
        }
        if (getVisibility() == GONE) {
            return;
        }

        lavForceground.cancelAnimation();
        setVisibility(View.GONE);

    }

    public void playEndAnimation() {

        // Does nothing while hidden, so the end animation only follows a visible state.
        if (getVisibility() == GONE) {
            return;
        }
        lavForceground.cancelAnimation();
        setVisibility(VISIBLE);
        lavForceground.setAnimation("anim_guard_dredge_end.json");
        // A repeat count of 1 plays the end animation twice before onAnimationEnd hides the view.
        lavForceground.setRepeatCount(1);
        // Removing the old listener keeps repeated calls from stacking hide callbacks on the same
        // animation view.
        if (endAnimatorListener != null) {
            lavForceground.removeAnimatorListener(endAnimatorListener);
        }
        endAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GuardDredgeLikeGiftBoxView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        lavForceground.addAnimatorListener(endAnimatorListener);

        lavForceground.playAnimation();
    }

    public void startCountdown(int leftTime) {
        // Zero or negative times leave the view and any running timer unchanged.
        if (leftTime <= 0) {
            return;
        }

        lavForceground.cancelAnimation();
        setVisibility(VISIBLE);
        lavForceground.setAnimation("anim_guard_dredge_ing.json");
        lavForceground.setRepeatCount(LottieDrawable.INFINITE);
        lavForceground.playAnimation();

        // Any running countdown is cancelled and replaced, so only the latest leftTime counts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            // leftTime is in seconds, so 90 gives a 90000 ms timer that then dismisses the box;
            // the 60-second tick only drives onTick, which does nothing.
            countDownTimer = new CountDownTimer(leftTime * 1000, 1 * 1000 * 60) {

                public void onTick(long millisUntilFinished) {
                    // Do Nothing
                }

                public void onFinish() {
                    dismissLikeGiftBox();
                    if (AppPrefs.getInstance().getDebugModeSwitch() == 1) {
                        Log.d("GuardDredgeBoxView", "计时结束");
                    }
                }
            };
        } else {
            countDownTimer.cancel();
        }
        countDownTimer.start();
        if (AppPrefs.getInstance().getDebugModeSwitch() == 1) {
            Log.d("GuardDredgeBoxView", "计时开始 剩余时间 : " + leftTime);
        }
    }

    public void release() {}
}
