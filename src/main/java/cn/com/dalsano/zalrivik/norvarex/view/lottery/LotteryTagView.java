/*
 * Shows a floating lottery tag made of three views: a looping two-frame image, a two-line caption
 * under it, and a close button that appears only after a delay. bindData sets the caption from the
 * VoteInfo step. Count 0 shows a waiting message, and count 1 starts a per-second countdown. It
 * may also start a pulsing scale animation, and it schedules the close button. Taps on the image
 * or the caption go through onTagClicked, which either reports a click to adsController or shakes
 * the view. canClaim decides between the two unless the user has no stored id and login is not
 * required. clearAnimation stops the timer and all animations.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import app.player.callback.AdsListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.ads.model.VoteInfo;
import app.widget.CountdownAdapter;
import norvarex.live.storage.LotteryPrefs;
import norvarex.live.storage.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class LotteryTagView extends NorvarexAdsBaseView<VoteInfo> {

    /**
     * Size in dp of the animated tag image.
     */
    private final static int TAG_BG_WIDTH = 146, TAG_BG_HEIGHT = 68;
    private String activityName;

    private NorvarexImageView closeButton;
    private CountdownAdapter countDownTimer;

    private ImageView tagImage;
    private TextView titleView;
    private AnimationDrawable frameAnimation;
    private ScaleAnimation scaleAnimation;
    /**
     * Becomes true on count 0, through setStatus, or when the countdown ends. Only setCanClaim can
     * assign another value.
     */
    private boolean canClaim = false;
    /**
     * Holds data.title, which closeTag uses as the key passed to LotteryPrefs.markClosed.
     */
    private String activityUrl;
    /**
     * Copied from data.enabled. It lets a user with no stored id still reach the canClaim check in
     * onTagClicked.
     */
    private boolean needLogin;
    private TranslateAnimation shakeAnimation;
    /**
     * Delay in milliseconds before the close button appears. setCloseBtnTime must be called before
     * bindData to affect the delay that bindData schedules.
     */
    private int closeButtonDelay = 5 * 1000;

    @Override
    public void clearAnimation() {
        // frameAnimation and tagImage are created in the constructor and are never null here.
        // scaleAnimation exists only after bindData has started it.
        super.clearAnimation();
        cancelCountdown();
        frameAnimation.stop();
        tagImage.clearAnimation();

        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
    }

    /**
     * Replaces the caption, makes the tag claimable and freezes the frame animation. The pulsing
     * scale is stopped only if bindData created it.
     */
    public void setStatus(String key, String title) {
        showText(key, title);
        markReady();
        frameAnimation.stop();

        if (scaleAnimation != null) {
            tagImage.clearAnimation();
            scaleAnimation.cancel();
        }
    }

    public LotteryTagView(Context context) {
        super(context);
        // The views are built before they are added. closeButton goes in first, so the tag image
        // and caption are drawn above it where they overlap.
        initRoot();
        initCloseButton();
        initTagImage();
        initTagView();

        addView(closeButton);
        addView(tagImage);
        addView(titleView);

        initShakeAnimation();
    }

    private void initTagView() {
        titleView = new TextView(getContext());
        titleView.setMaxLines(2);
        titleView.setTextSize(13);
        // A 101×43dp box, right-aligned 30dp from the edge and 101dp from the top. That places it
        // below the tag image, which spans 23dp to 91dp.
        int width = NorvarexUIUtil.dpToPx(getContext(), 101);
        int height = NorvarexUIUtil.dpToPx(getContext(), 43);
        titleView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.END;
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 101);
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 30);
        titleView.setLayoutParams(layoutParams);

        titleView.setClickable(true);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClick(LotteryTagView.this);
            }
        });
        // Translucent black from getDescDrawable behind the caption text.
        titleView.setBackgroundDrawable(getDescDrawable());
    }

    private void markReady() {
        canClaim = true;
    }

    private void initRoot() {
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(rootParams);
    }

    private void showText(String key, String desc) {
        SpannableStringBuilder builder = buildSpannedText(key, desc);
        titleView.setText(builder);
    }

    private void initShakeAnimation() {
        // Moves the view horizontally between -10 and +10 pixels. The CycleInterpolator(3) repeats
        // that swing three times within the 800ms run.
        shakeAnimation = new TranslateAnimation(-10, 10, 0, 0);
        shakeAnimation.setFillAfter(true);
        shakeAnimation.setFillBefore(true);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(3);
        shakeAnimation.setDuration(800);
        shakeAnimation.setInterpolator(cycleInterpolator);
    }

    private void scheduleCloseButton() {
        // Runs once for each bindData call, after closeButtonDelay milliseconds. The button is
        // shown only if adsController is non-null at that moment.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getDelayListener(LotteryTagView.this) != null) {
                    getCloseButton(LotteryTagView.this).setVisibility(VISIBLE);
                }
            }
        }, closeButtonDelay);
    }

    private GradientDrawable getDescDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        // (int)(0.5f * 255) = 127, roughly half opacity.
        gradientDrawable.setAlpha((int) (0.5f * 255));
        return gradientDrawable;
    }

    private void startCountdown(VoteInfo lotteryInfo) {
        // Stops any earlier timer so that rebinding leaves only one countdown updating the
        // caption.
        cancelCountdown();
        final SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // Formatting a millisecond duration as a GMT+0 clock time turns it into hours, minutes and
        // seconds with no local offset added. For example, 3,725,000 ms becomes "01:02:05".
        sd.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // Adds locationHelper.timeOffset to the device clock before comparing with endTime.
        long now = System.currentTimeMillis() + locationHelper.timeOffset;

        final long endTime = lotteryInfo.endTime;
        // When the end time has already passed, no timer starts and the caption keeps what setText
        // put there.
        if (now < endTime) {
            long offset = endTime - now;
            countDownTimer = new CountdownAdapter(offset, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String dateTime = sd.format(millisUntilFinished);
                    updateTitle(LotteryTagView.this, dateTime);
                }

                @Override
                public void onFinish() {
                    // At the end the tag becomes claimable. With a stored user id the listener is
                    // told the countdown finished, if one is set. Without one, the caption
                    // switches to the ended message.
                    setCanClaim(LotteryTagView.this, true);
                    if (UserPrefs.hasValue(LotteryTagView.this.getContext(), "NorvarexLiveUerId")) {
                        if (getTimerListener(LotteryTagView.this) != null) {
                            getFinishListener(LotteryTagView.this).onFinish();
                        }
                    } else {
                        showStatusText(LotteryTagView.this, "抽奖活动已结束", "请查看抽奖名单");
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * getDelayListener, getTimerListener and getFinishListener all return the same adsController
     * field, so the null check before onFinish covers the object that receives the call.
     */
    public static AdsListener getDelayListener(LotteryTagView lotteryTagView) {
        return lotteryTagView.adsController;
    }

    public static NorvarexImageView getCloseButton(LotteryTagView lotteryTagView) {
        return lotteryTagView.closeButton;
    }

    public static void updateTitle(LotteryTagView lotteryTagView, String dateTime) {
        lotteryTagView.setTitle(dateTime);
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setCanClaim(LotteryTagView lotteryTagView, boolean b) {
        lotteryTagView.canClaim = b;
        return b;
    }

    public static AdsListener getTimerListener(LotteryTagView lotteryTagView) {
        return lotteryTagView.adsController;
    }

    public static AdsListener getFinishListener(LotteryTagView lotteryTagView) {
        return lotteryTagView.adsController;
    }

    public static void showStatusText(LotteryTagView lotteryTagView, String s, String s1) {
        lotteryTagView.showText(s, s1);
    }

    public static void onTagClick(LotteryTagView lotteryTagView) {
        lotteryTagView.onTagClicked();
    }

    public static void onCloseClick(LotteryTagView lotteryTagView) {
        lotteryTagView.closeTag();
    }

    private void shakeAndReport() {
        // Shakes the whole view and reports the click with "1". A claimable click reports null
        // instead.
        startAnimation(shakeAnimation);
        if (adsController != null) {
            adsController.onClick("1");
        }
    }

    private void setText(VoteInfo lotteryInfo) {
        // Saved so setTitle can rebuild the first caption line on every countdown tick.
        activityName = lotteryInfo.category.title;
        int stepNumber = lotteryInfo.count;
        // Only counts 0 and 1 are handled. Any other value leaves the caption unchanged and
        // canClaim as it was.
        switch (stepNumber) {
        case 0:
            showText(activityName, "抽奖即将开始");
            this.canClaim = true;
            break;
        case 1:
            // Fills the caption immediately from formatCountdown, so text shows before the timer's
            // first tick.
            setTitle(lotteryInfo.formatCountdown());
            startCountdown(lotteryInfo);
            break;
        }
    }

    private void setTitle(String title) {
        SpannableStringBuilder builder = buildSpannedText(activityName, "倒计时" + title);
        titleView.setText(builder);
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setCloseBtnTime(int releasesTime) {
        closeButtonDelay = releasesTime;
    }

    private void closeTag() {
        if (adsController != null) {
            adsController.onClose();
        }
        // The closed state is recorded under activityUrl even when no adsController is set.
        LotteryPrefs.markClosed(getContext(), activityUrl);
    }

    private SpannableStringBuilder buildSpannedText(String key, String desc) {
        // Keys longer than 7 characters are cut and given "...". For example, "ABCDEFGHIJ" becomes
        // "ABCDEFG...", and the white span then covers those 10 characters.
        int keyLength = 7;
        if (key.length() > keyLength) {
            key = key.substring(0, keyLength).concat("...");
        }
        int titlePartColor = Color.WHITE;
        int descPartColor = Color.parseColor("#FA7D2B");
        String fullText = key + "\n" + desc;
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(titlePartColor);
        builder.setSpan(whiteSpan, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(descPartColor);
        // The orange span runs from the newline to the end. EXCLUSIVE_INCLUSIVE means text
        // inserted at the end would also be orange.
        builder.setSpan(yellowSpan, key.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    private void onTagClicked() {
        // 未登录
        boolean hasUserId = UserPrefs.hasValue(getContext(), "NorvarexLiveUerId");

        // With no stored id and needLogin false, every tap shakes, whatever canClaim is. In every
        // other case, canClaim true sends onClick(null), and false shakes and reports "1".
        if (!hasUserId && !needLogin) {
            shakeAndReport();
        } else {
            if (canClaim) {
                if (adsController != null) {
                    adsController.onClick(null);
                }
            } else {
                shakeAndReport();
            }
        }

    }

    private void initCloseButton() {
        closeButton = new NorvarexImageView(getContext());
        closeButton.setClickable(true);
        // Starts INVISIBLE, so it keeps its layout space until scheduleCloseButton shows it.
        closeButton.setVisibility(INVISIBLE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(LotteryTagView.this);
            }
        });
        closeButton.loadImage("http://cdn.example/images/android/norvarex_live_lottery_close.png");
        FrameLayout.LayoutParams layoutTitleParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 28), NorvarexUIUtil.dpToPx(getContext(), 28));
        layoutTitleParams.gravity = Gravity.END | Gravity.TOP;
        closeButton.setLayoutParams(layoutTitleParams);
    }

    private void initTagImage() {
        tagImage = new ImageView(getContext());
        tagImage.setClickable(true);
        tagImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClick(LotteryTagView.this);
            }
        });
        // Two 150ms frames loop for a 300ms cycle. The animation starts right away in the
        // constructor and runs until clearAnimation or setStatus stops it.
        frameAnimation = new AnimationDrawable();
        Drawable frameOne = ResourceUtil.getDrawable(getContext(), "norvarex_live_lottery_tag_bg_one");
        Drawable frameTwo = ResourceUtil.getDrawable(getContext(), "norvarex_live_lottery_tag_bg_two");

        frameAnimation.addFrame(frameOne, 150);
        frameAnimation.addFrame(frameTwo, 150);
        frameAnimation.setOneShot(false);

        tagImage.setImageDrawable(frameAnimation);
        frameAnimation.start();
        FrameLayout.LayoutParams layoutTagParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), TAG_BG_WIDTH), NorvarexUIUtil.dpToPx
                (getContext(), TAG_BG_HEIGHT));
        layoutTagParams.gravity = Gravity.END | Gravity.TOP;
        layoutTagParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 23);
        layoutTagParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 16);
        tagImage.setLayoutParams(layoutTagParams);
    }

    private void initScaleAnimation() {
        float smallScale = 0.9f;
        float bigScale = 1.2f;
        // Pulses from 90% to 120% around the image's center every 700ms, repeating until
        // cancelled. Each qualifying bindData creates a new instance.
        scaleAnimation = new ScaleAnimation(smallScale, bigScale, smallScale, bigScale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void bindData(VoteInfo data) {
        this.activityUrl = data.title;
        this.needLogin = data.enabled;

        setText(data);
        long now = System.currentTimeMillis() + locationHelper.timeOffset;
        long offset = data.offset;
        // Pulses only for count 1 with enabled false, once now is within offset milliseconds of
        // the end. For example, with endTime 100,000 and offset 30,000 the pulse starts when now ≥
        // 70,000.
        if ((data.endTime - offset) <= now && data.count == 1 && !data.enabled) {
            LogUtil.d("抽奖开始缩放动画");
            initScaleAnimation();
            tagImage.startAnimation(scaleAnimation);
        }
        // Called on every bind, so each bind queues another delayed reveal of the close button.
        scheduleCloseButton();
    }

    @Override
    public void setLocation(int location) {
        // In vertical mode with location 0 the tag is removed from layout. Every other case makes
        // it fully VISIBLE.
        if (locationHelper.isVertical() && location == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
    }
}
