/*
 * Builds a claw-machine lottery panel: a crane area with background, play button, swinging claw,
 * rocking lever, ball cover and scrolling dolls, plus a top progress card, a close button and an
 * optional countdown strip. bindData stores the VoteInfo through setLotteryMsg. It then decides
 * whether the lottery already has a result or still has time left, and either fades the crane out
 * or starts the countdown. The play button starts a claw drop and stays disabled until the claw's
 * close callback re-enables it, or fades everything out once dollReady and resultReady both hold.
 * When the fade-out ends, prizeList goes to completedListener, while showResult swaps the crane
 * for a result view.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import app.ads.model.VoteInfo;
import app.ads.model.ListItemData;
import app.view.listener.ListResultCallback;
import app.widget.ClickThrottle;
import app.widget.CountdownAdapter;
import norvarex.live.storage.UserPrefs;
import player.listener.CloseListener;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**抽奖机*/

public class LotteryDollMachineView extends NorvarexAdsBaseView<VoteInfo> {

    private final Context context;
    private LotteryClawView clawView;
    //备份抽奖信息
    private VoteInfo lotteryMsg;

    private FrameLayout craneLayout;
    private LotteryDollView dollView;
    private NorvarexImageView rockerImage;
    private LotteryCraneTopCardProgress topCardProgress;
    private ObjectAnimator clawAnimator;
    private CountdownAdapter countDownTimer;
    private FrameLayout countDownLayout;
    private TextView countDownText;
    private SimpleDateFormat timeFormat;
    private ImageView playButton;
    private NorvarexImageView closeButton;
    private List<ListItemData> prizeList;
    private ListResultCallback completedListener;
    private LotteryCraneResultView resultView;
    /**
     * Set from offset (the lottery time left) on each bindData; only exactly 0 counts as expired.
     */
    private boolean timeExpired;
    /**
     * True when the last VoteInfo given to setLotteryMsg had enabled set; while it holds, a new
     * bindData fades out at once, and a claw close fades out if dollReady is also true.
     */
    private boolean resultReady;
    /**
     * Starts true and turns false only while a countdown runs (bindData with no result and time
     * left); the countdown's onFinish sets it back, and the claw close handler fades out only when
     * this and resultReady are both true.
     */
    private boolean dollReady = true;

    public LotteryDollMachineView(Context context) {
        super(context);

        this.context = context;
        // The mm pattern is minute within the hour, so a duration of 61 min 40 s shows as 01:40.
        timeFormat = new SimpleDateFormat("mm:ss");
        //倒计时按时长格式化, 不受本地时区影响
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // FrameLayout draws children in the order added, so the bottom strip sits under the crane
        // area and the progress card and close button sit over it; addDollView must run after
        // addCraneArea because it adds into craneLayout, which also places the dolls over the ball
        // cover.
        initLayout();
        addClawBottomBg();
        addCraneArea();
        addTopCardProgress();
        addCloseButton();
        addDollView();
    }

    /**关闭按钮便于修改坐标, 大小*/
    private void addCloseButton() {

        closeButton = new NorvarexImageView(context);
        int closeSize = NorvarexUIUtil.dpToPx(context, 27);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.END);
        params.bottomMargin = NorvarexUIUtil.dpToPx(context, 275);
        params.rightMargin = NorvarexUIUtil.dpToPx(context, 58);
        this.addView(closeButton, params);
        closeButton.loadImage("http://cdn.static.example/images/android/live_lottery_icon_close.png");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is handed to adsController; with no controller attached the tap does
                // nothing.
                if (adsController != null) {
                    adsController.onClose();
                }
            }
        });
    }

    /**添加倒计时*/
    private void addCountDownView() {
        // This runs on every bindData that has time left, so the previous strip is removed first
        // to keep copies from stacking.
        if (countDownLayout != null) {
            removeView(countDownLayout);
        }
        countDownLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 179), NorvarexUIUtil.dpToPx(context, 25), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        layoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 3);
        addView(countDownLayout, layoutParams);
        countDownLayout.setBackgroundDrawable(getCountDownBg());
        countDownLayout.addView(createCountDownTitle());
        countDownLayout.addView(createCountDownTime());
        // Needs lotteryMsg already set, which bindData does before calling here; startCountDown
        // also cancels any earlier timer.
        startCountDown(lotteryMsg.offset);
    }

    private View createCountDownTitle() {
        TextView countDownTitle = new TextView(context);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        layoutParams1.leftMargin = NorvarexUIUtil.dpToPx(context, 20);
        countDownTitle.setTextSize(12);
        countDownTitle.setTextColor(0xFFFFFFFF);
        countDownTitle.setText("抽奖结束倒计时");
        countDownTitle.setLayoutParams(layoutParams1);
        return countDownTitle;
    }

    private View createCountDownTime() {
        // Kept in a field because the countdown's onTick rewrites it; 00:00 shows until the first
        // tick.
        countDownText = new TextView(context);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        layoutParams2.rightMargin = NorvarexUIUtil.dpToPx(context, 26);
        countDownText.setTextSize(16);
        countDownText.setTextColor(0xFFFFD600);
        countDownText.setText("00:00");
        countDownText.setLayoutParams(layoutParams2);
        return countDownText;
    }

    /**添加抽奖区域*/
    private void addCraneArea() {

        craneLayout = new FrameLayout(context);
        FrameLayout.LayoutParams craneLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
        craneLayoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 37);
        addView(craneLayout, craneLayoutParams);

        addBackgroundView();
        addPlayButton();
        addClaw();
        addRocker();
        // Added after the claw and rocker, so the cover is drawn over them.
        addBallCover();
    }

    private void addDollView() {
        dollView = new LotteryDollView(context);
        // The cast only works because LotteryDollView sets FrameLayout.LayoutParams on itself in
        // its constructor.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dollView.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.bottomMargin = NorvarexUIUtil.dpToPx(context, 51);
        craneLayout.addView(dollView, params);
    }

    // 展示玩家抽奖结果
    private void addResultView() {
        resultView = new LotteryCraneResultView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 291), NorvarexUIUtil.dpToPx(context, 240), Gravity.CENTER | Gravity.BOTTOM);
        params.bottomMargin = NorvarexUIUtil.dpToPx(context, 20);
        // prizeList must already be set; showResult assigns it before calling here.
        resultView.bindData(prizeList);
        addView(resultView, params);
        playResultEnterAnim();
    }

    private void addBackgroundView() {

        NorvarexImageView backgroundView = new NorvarexImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 285), NorvarexUIUtil.dpToPx(context, 191));
        craneLayout.addView(backgroundView, layoutParams);
        backgroundView.loadImage("http://cdn.static.example/images/android/live_crane_lottery_bg.png");
    }

    private void addClawBottomBg() {

        NorvarexImageView bottomBgView = new NorvarexImageView(context);
        addView(bottomBgView, new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 355), NorvarexUIUtil.dpToPx(context, 95), Gravity.BOTTOM));
        bottomBgView.loadImage("http://cdn.static.example/images/android/live_crane_lottery_bottom_bg.png");
    }

    private void addBallCover() {

        NorvarexImageView ballCoverImage = new NorvarexImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 148), NorvarexUIUtil.dpToPx
                (context, 118), Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 20);
        ballCoverImage.loadImage("http://cdn.static.example/images/android/live_crane_lottery_boll_cover.png");
        craneLayout.addView(ballCoverImage, layoutParams);
    }

    private void addPlayButton() {
        playButton = new ImageView(context);
        FrameLayout.LayoutParams playButtonLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 87), NorvarexUIUtil.dpToPx(context, 31), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        playButtonLayoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 19);
        craneLayout.addView(playButton, playButtonLayoutParams);
        playButton.setBackgroundDrawable(getStateSelectDrawable());
        //增加容错限制
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap less than 200 ms after the previous one is ignored. Otherwise the
                // controller is told of the click, the drop is scheduled, and the button stays
                // disabled until the claw's close callback re-enables it or fades the panel out.
                if (!ClickThrottle.isRapidClick(200)) {
                    if (adsController != null) {
                        adsController.onClick("");
                    }
                    startPlayDelayed();
                    playButton.setClickable(false);
                }
            }
        });
    }

    private void addRocker() {
        rockerImage = new NorvarexImageView(context);
        FrameLayout.LayoutParams rockerImageLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 14), NorvarexUIUtil.dpToPx(context, 25), Gravity.BOTTOM);
        rockerImageLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 78);
        rockerImageLayoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 32);
        rockerImage.loadImage("http://cdn.static.example/images/android/live_crane_lotteryl_rocker.png");
        craneLayout.addView(rockerImage, rockerImageLayoutParams);
        // The rocker swings from the moment it is built until clearAnimation.
        rockerImage.startAnimation(getRockerRotateAnim());
    }

    private void addTopCardProgress() {
        topCardProgress = new LotteryCraneTopCardProgress(context);
        // The cast succeeds only if LotteryCraneTopCardProgress has already set
        // FrameLayout.LayoutParams on itself.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topCardProgress.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.bottomMargin = NorvarexUIUtil.dpToPx(context, 222);
        addView(topCardProgress, params);
    }

    /**抽奖机*/
    private void addClaw() {
        clawView = new LotteryClawView(context);

        FrameLayout.LayoutParams clawLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 36), NorvarexUIUtil.dpToPx(context, 100));
        clawLayoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 25);
        clawLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 65);
        craneLayout.addView(clawView, clawLayoutParams);
        // The claw starts its sideways sweep at once; selfWinner starts false and only
        // checkSelfWinner sets it true.
        initClawAnim();
        clawView.setSelfWinner(false);
        clawView.setOnCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                // Both flags are needed: the result must be in and the countdown must be over or
                // never started. Example: with a result ready but 30 s left, dollReady is false,
                // so the button is re-enabled for another drop.
                if (dollReady && resultReady) {
                    playFadeOut();
                } else {
                    playButton.setClickable(true);
                }
            }
        });
    }

    private void checkSelfWinner() {

        // Each item's participantId is compared with userInfo[1], and the loop stops at the first
        // match; nothing here sets the flag back to false.
        List<ListItemData> itemDatas = lotteryMsg.items;
        String[] userInfo = UserPrefs.getUser(context);
        for (ListItemData itemData : itemDatas) {
            if (TextUtils.equals(itemData.participantId, userInfo[1])) {
                clawView.setSelfWinner(true);
                break;
            }
        }
    }

    //初始化布局
    private void initLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setLayoutParams(params);
    }

    private void startCountDown(long offset) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // offset is treated as milliseconds remaining, ticking every 1000 ms.
        countDownTimer = new CountdownAdapter(offset, 1000) {
            @Override
            public void onFinish() {
                // When time runs out, the strip is removed, dollReady is restored and the panel
                // fades out whether or not a result exists.
                removeView(countDownLayout);
                dollReady = true;
                playFadeOut();
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // The remaining time is formatted as a UTC duration: 125000 ms becomes 00:02:05
                // UTC and shows as 02:05.
                countDownText.setText(timeFormat.format(new Date(millisUntilFinished)));
            }
        };
        countDownTimer.start();
    }

    /**
     * The 50 ms delay lets the click finish first. The drop is skipped if adsController is null when
     * the delay ends.
     */
    private void startPlayDelayed() {

        clawView.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (adsController != null) {
                    clawView.playDropAnimation();
                }
            }
        }, 50);
    }

    private void playFadeOut() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1100);
        // One animation instance is started on both craneLayout and topCardProgress, and its end
        // listener is where completedListener receives prizeList, so the 1100 ms fade also hands
        // over the result.
        alphaAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (completedListener != null) {
                    completedListener.onResult(prizeList);
                }
            }
        });
        craneLayout.startAnimation(alphaAnimation);
        topCardProgress.startAnimation(alphaAnimation);
    }

    private void playResultEnterAnim() {

        AnimationSet animatorSet = new AnimationSet(true);

        // Values are pixels: the result view rises from 100 px below its place while its alpha
        // goes from 0.5 to 1, both over the 800 ms set on the set.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 100, 0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);

        animatorSet.addAnimation(translateAnimation);
        animatorSet.addAnimation(alphaAnimation);
        animatorSet.setDuration(800);
        resultView.startAnimation(animatorSet);

    }

    public void showResult(List<ListItemData> result) {

        this.prizeList = result;

        // setX and setY put the close button at fixed coordinates inside this view (314 dp, 69
        // dp), overriding where its gravity and margins placed it.
        closeButton.setY(NorvarexUIUtil.dpToPx(context, 69));
        closeButton.setX(NorvarexUIUtil.dpToPx(context, 314));
        // The crane and the progress card are hidden, not removed, so clearAnimation can still
        // reach them.
        craneLayout.setVisibility(GONE);
        topCardProgress.setVisibility(GONE);
        addResultView();
    }

    @Override
    public void bindData(VoteInfo msg) {
        setLotteryMsg(msg);
        // This is computed after setLotteryMsg, so the timeExpired check inside setLotteryMsg sees
        // the previous bindData's value, which is false on the first call.
        timeExpired = lotteryMsg.offset == 0;
        //已有结果直接淡出, 否则在未结束时显示倒计时
        if (resultReady) {
            // A result arriving while the countdown runs cancels the timer before the fade-out
            // starts.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            playFadeOut();
            return;
        }
        // With no result and time left, dollReady is cleared and a fresh countdown starts; with no
        // result and an offset of 0, nothing is shown or started.
        if (!timeExpired) {
            dollReady = false;
            addCountDownView();
        }
    }

    /**
     * Unlike bindData, this only stores the message and runs the result checks; timeExpired, the
     * countdown and the fade-out are left as they are.
     */
    public void updateLotteryMsg(VoteInfo msg) {
        setLotteryMsg(msg);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        //保证每个控件都地调用了clearAnimation()
        craneLayout.clearAnimation();
        topCardProgress.clearAnimation();
        dollView.clearAnimation();
        rockerImage.clearAnimation();
        clawView.clearAnimation();
        // resultView exists only after showResult, so it may still be null.
        if (resultView != null) {
            resultView.stopAnimation();
        }

        // clawAnimator is created in the constructor through addClaw; it and the timer are
        // cancelled here because clearing view animations does not stop them.
        clawAnimator.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setCompletedListener(ListResultCallback completedListener) {
        this.completedListener = completedListener;
    }

    // 初始化娃娃机动画
    private void initClawAnim() {

        // The claw sweeps 119 dp to the right over 1500 ms; Animation.INFINITE and
        // Animation.REVERSE share their values (-1 and 2) with ValueAnimator's constants, so it
        // swings back and forth until cancelled.
        int translateX = NorvarexUIUtil.dpToPx(context, 119);
        clawAnimator = ObjectAnimator.ofFloat(clawView, "translationX", 0, translateX);
        clawAnimator.setDuration(1500);
        clawAnimator.setRepeatCount(Animation.INFINITE);
        clawAnimator.setRepeatMode(Animation.REVERSE);
        clawAnimator.start();
    }

    @Override
    public void setLocation(int position) {
        // Hidden only for position 0 in vertical mode; any other case shows it.
        if (locationHelper.isVertical() && position == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void setLotteryMsg(VoteInfo msg) {
        //备份
        this.lotteryMsg = msg;
        // prizeList is reset to the message's items on every call, replacing any list given to
        // showResult.
        this.prizeList = lotteryMsg.items;
        resultReady = msg.enabled;
        if (resultReady) {
            checkSelfWinner();
            if (!timeExpired) {
                // With a result in hand, no new drop may start unless the time has run out.
                playButton.setClickable(false);
            }
        }
    }

    private Drawable getCountDownBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Stroke width and corner radius are raw pixels, not dp.
        gradientDrawable.setStroke(2, 0xFFFE9604);
        gradientDrawable.setColor(0xFF6D4205);
        gradientDrawable.setCornerRadius(45);
        return gradientDrawable;
    }

    private RotateAnimation getRockerRotateAnim() {
        // The pivot is the horizontal centre and the bottom edge, so the rocker tilts about its
        // base between -30 and 30 degrees every 500 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(-30, 30, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
                .RELATIVE_TO_SELF, 1f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        return rotateAnimation;
    }

    private Drawable getStateSelectDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawableHover = ResourceUtil.getDrawable(context, "norvarex_live_crane_lottery_click_button_pressed");
        // The pressed entry must be added first: a StateListDrawable uses the first entry whose
        // states match, and the empty state set matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableHover);

        Drawable drawable = ResourceUtil.getDrawable(context, "norvarex_live_crane_lottery_click_button_normal");
        stateListDrawable.addState(new int[]{}, drawable);
        return stateListDrawable;
    }

}
