/*
 * Builds a fixed stack of animated lottery decorations: a slowly rotating light, a two-frame
 * flashing panel and two pulsing tip images. On each bindData it shows either a seconds countdown
 * or a button, chosen by VoteInfo.count. The constructor adds children back to front, and the
 * countdown box or button is added later on top. When the countdown finishes, onFinish swaps the
 * box for the button, whose setup makes the whole view clickable and reports the login state to
 * adsController. lastTime carries locationHelper.timeOffset from one bindData into the next
 * duration.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;

import app.ads.model.VoteInfo;
import app.widget.CountdownAdapter;
import norvarex.live.storage.UserPrefs;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class CraneLotteryTagView extends NorvarexAdsBaseView<VoteInfo> {

    private ImageView lightImage;
    private ImageView hotTipImage2;
    private ImageView hotTipImage1;
    /**
     * Created by showCountDown and removed by bindData or onFinish; startCountDown does nothing
     * while it is still null.
     */
    private FrameLayout countDownLayout;
    private TextView countDownText;
    private CountdownAdapter countDownTimer;
    /**
     * Kept only so the next bindData can remove the button that addButton added.
     */
    private ImageView lotteryButton;
    /**
     * Holds locationHelper.timeOffset from the previous bindData. The first bindData subtracts 0.
     */
    private long lastTime;

    public CraneLotteryTagView(Context context) {
        super(context);
        // addView order sets drawing order: the light image is lowest, then the flash panel, tip
        // 2, and tip 1 on top.
        initLayout();
        addLightImage();
        addFlashLayout();
        addTipImage2();
        addTipImage1();
    }

    private void startCountDown(final long duration) {
        // showCountDown must have run first so the timer has a box to remove when it finishes and
        // a text to update.
        if (countDownLayout == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownAdapter(duration, 1000) {

            @Override
            public void onFinish() {
                // At the end of the countdown the box is replaced by the button, the same state
                // bindData sets directly when count is 0.
                removeView(countDownLayout);
                addButton();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction before rounding, so 52,400 ms left shows
                // 52s.
                int result = Math.round(millisUntilFinished / 1000);
                countDownText.setText(String.format("%ds", result));
            }
        };
        countDownTimer.start();
    }

    private ScaleAnimation createPulseAnimation() {
        // Shrinks from full size to 90% around the view's centre in 500 ms, then jumps back,
        // repeating forever.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                                                             Animation.RELATIVE_TO_SELF, 0.5f,
                                                             Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    //开启动画
    private void startAnimations() {
        // Tip 2 grows toward 110% while tip 1 shrinks toward 90%, both on 500 ms cycles.
        ScaleAnimation animation = createScaleAnimation();
        hotTipImage2.startAnimation(animation);
        ScaleAnimation pulse = createPulseAnimation();
        hotTipImage1.startAnimation(pulse);
    }

    //倒计时背景框
    private Drawable getCountDownBg() {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, not dp.
        drawable.setCornerRadius(45);
        drawable.setColor(Color.BLACK);
        return drawable;
    }

    private void showCountDown() {
        // A new box is built on each call; bindData removes the previous one first so only one
        // stays attached.
        countDownLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 103), NorvarexUIUtil.dpToPx(getContext(), 25));
        // The 76 dp top margin places the box below the light, flash panel and tip images.
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 76);
        addView(countDownLayout, layoutParams);
        countDownLayout.setBackgroundDrawable(getCountDownBg());
        addCountDownLabel();
        addCountDownValue();

    }

    private void addCountDownLabel() {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              Gravity.CENTER_VERTICAL
        );
        // The label sits at the left with a 10 dp margin, and addCountDownValue puts the value at
        // the right; both are vertically centred in the 103 by 25 dp box.
        params.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 10);
        textView.setTextSize(12);
        textView.setTextColor(0xff9b9c9c);
        textView.setText("离抽奖还有");
        countDownLayout.addView(textView, params);
    }

    private void addCountDownValue() {
        // This is the text the timer's onTick writes the remaining seconds into.
        countDownText = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              Gravity.END | Gravity.CENTER_VERTICAL
        );
        params.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 10);
        countDownText.setTextSize(12);
        countDownText.setTextColor(0xffeda123);
        countDownLayout.addView(countDownText, params);
    }

    private void addTipImage2() {
        hotTipImage2 = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              NorvarexUIUtil.dpToPx(getContext(), 30),
                                                                              NorvarexUIUtil.dpToPx(getContext(), 30)
        );
        params.topMargin = NorvarexUIUtil.dpToPx(getContext(), 33);
        params.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 18);
        addView(hotTipImage2, params);
        hotTipImage2.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_lottery_hot_tip2"));
        // Starts drawn at 110% of its 30 dp size.
        hotTipImage2.setScaleX(1.1f);
        hotTipImage2.setScaleY(1.1f);
    }

    private void addButton() {
        ImageView button = new ImageView(getContext());
        // Stored so the next bindData can remove this button.
        lotteryButton = button;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              NorvarexUIUtil.dpToPx(getContext(), 72),
                                                                              NorvarexUIUtil.dpToPx(getContext(), 25)
        );
        params.topMargin = NorvarexUIUtil.dpToPx(getContext(), 72);
        params.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 12);
        addView(button, params);
        button.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_lottery_hot_button"));
        // The listener is set on this whole view, not on the button image, so any tap on the tag
        // counts once the button has been shown. adsController gets null when a user id is stored
        // and "1" otherwise.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean login = UserPrefs.hasValue(getContext(), "NorvarexLiveUerId");
                if (login) {
                    adsController.onClick(null);
                } else {
                    adsController.onClick("1");
                }
            }
        });
    }

    private void addTipImage1() {
        hotTipImage1 = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              NorvarexUIUtil.dpToPx(getContext(), 30),
                                                                              NorvarexUIUtil.dpToPx(getContext(), 30)
        );
        params.topMargin = NorvarexUIUtil.dpToPx(getContext(), 28);
        params.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 45);
        addView(hotTipImage1, params);
        hotTipImage1.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_lottery_hot_tip1"));
    }

    private void addFlashLayout() {
        FrameLayout flashLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              NorvarexUIUtil.dpToPx(getContext(), 73),
                                                                              NorvarexUIUtil.dpToPx(getContext(), 42)
        );
        params.topMargin = NorvarexUIUtil.dpToPx(getContext(), 23);
        params.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 16);
        flashLayout.setLayoutParams(params);
        addView(flashLayout);
        AnimationDrawable drawable = createFrameAnimation();
        flashLayout.setBackgroundDrawable(drawable);
        // Starting the drawable here begins the flash as soon as the view is built.
        drawable.start();
    }

    private void addLightImage() {
        lightImage = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              NorvarexUIUtil.dpToPx(getContext(), 95),
                                                                              NorvarexUIUtil.dpToPx(getContext(), 90)
        );
        lightImage.setLayoutParams(params);
        addView(lightImage);
        lightImage.setBackgroundDrawable(ResourceUtil.getDrawable(getContext(), "norvarex_live_lottery_hot_bg_light"));
        RotateAnimation rotateAnimation = createRotateAnimation();
        lightImage.startAnimation(rotateAnimation);
    }

    private RotateAnimation createRotateAnimation() {
        // Turns from 0 to 359 degrees about the centre over 10 s at constant speed, restarting
        // forever.
        RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                                                               0.5f, Animation.RELATIVE_TO_SELF,
                                                               0.5f);
        animation.setDuration(10000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    private AnimationDrawable createFrameAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable first = ResourceUtil.getDrawable(getContext(), "norvarex_live_lottery_hot_bg_1");
        Drawable second = ResourceUtil.getDrawable(getContext(), "norvarex_live_lottery_hot_bg_2");
        // Each frame shows for 300 ms, so one cycle takes 600 ms, and it loops because oneShot is
        // false.
        animationDrawable.addFrame(first, 300);
        animationDrawable.addFrame(second, 300);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    private void initLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END gravity places the tag at the end side when the parent is a FrameLayout.
        params.gravity = Gravity.END;
        setLayoutParams(params);
    }

    private ScaleAnimation createScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                                                             Animation.RELATIVE_TO_SELF, 0.5f,
                                                             Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Stops the three view animations started in the constructor and in startAnimations, then
        // the countdown, so onFinish cannot add a button afterwards.
        lightImage.clearAnimation();
        hotTipImage2.clearAnimation();
        hotTipImage1.clearAnimation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void setLocation(int location) {
        boolean landscape = locationHelper.isVertical();
        // The tag is hidden only when locationHelper.isVertical() is true and location is 0; in
        // every other case it is shown.
        if (landscape && location == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void bindData(VoteInfo voteInfo) {
        // A null VoteInfo leaves the current countdown or button as it is.
        if (voteInfo == null) {
            return;
        }
        // Animations restart on every bindData.
        startAnimations();
        // The old timer, countdown box and button are cleared first so repeated calls never stack
        // children or leave a second timer running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownLayout != null) {
            removeView(countDownLayout);
        }
        if (lotteryButton != null) {
            removeView(lotteryButton);
        }
        // count 0 shows the button at once; any other count shows a countdown.
        boolean enabled = voteInfo.count == 0;
        if (enabled) {
            addButton();
        } else {
            showCountDown();
            long remainingTime = voteInfo.getRemainingTime();
            // Example: a remaining time of 60,000 ms, lastTime 5,000 and offset 2,000 give 53,000
            // ms, shown as 53s.
            long duration = remainingTime - lastTime - voteInfo.offset;
            startCountDown(duration);
        }
        // Saved after the duration is computed, so it only affects the next bindData.
        lastTime = locationHelper.timeOffset;
    }
}
