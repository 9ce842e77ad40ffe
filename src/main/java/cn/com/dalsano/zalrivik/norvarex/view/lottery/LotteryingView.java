/*
 * Full-screen transparent overlay for a lottery in progress: a centred fixed-size frame holds a
 * ribbon background, close button, central image, title, countdown text and action button. The
 * constructor builds every child before adding rootLayout. bindData takes the lottery's title as
 * its id, refreshByState checks LotteryPrefs for that id to show either the locked button with the
 * start animation or the clickable button with the static image, and setText picks the title image
 * or a running countdown by the lottery's count. A click from a user with a stored id locks the
 * button, plays the animation and saves the id, so a later bindData with the same title restores
 * the locked state.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexAdsBaseView;
import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.ads.model.VoteInfo;
import app.widget.CountdownAdapter;
import norvarex.live.storage.LotteryPrefs;
import norvarex.live.storage.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Desc : 抽奖进行中界面
 */
public class LotteryingView extends NorvarexAdsBaseView<VoteInfo> {

    public static final String lotteryingIdKey = "lotteryingId";

    private FrameLayout rootLayout;
    private NorvarexImageView clickableBtn;
    private NorvarexImageView betBg;
    private NorvarexImageView beginBg;
    private NorvarexImageView titleImage;
    private NorvarexImageView closeButton;
    private TextView countdownText;
    /**
     * At most one timer is kept: startCountdown cancels the previous one and clearAnimation
     * cancels the current one.
     */
    private CountdownAdapter countDownTimer;

    /**
     * Set from VoteInfo.title in bindData and used as the LotteryPrefs key, so lotteries with the
     * same title share one joined state.
     */
    private String lotteryingId;

    public LotteryingView(Context context) {
        super(context);
        initLayout();
        initViews();
        addView(rootLayout);
    }

    private void addTitle() {

        titleImage = new NorvarexImageView(getContext());
        titleImage.loadImage("http://cdn.example/images/android/live_lotterying_title.png");
        int w = NorvarexUIUtil.dpToPx(getContext(), 111);
        int h = NorvarexUIUtil.dpToPx(getContext(), 22);
        FrameLayout.LayoutParams lotteryingTitleImageParams = new FrameLayout.LayoutParams(w, h);
        lotteryingTitleImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lotteryingTitleImageParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 9);
        lotteryingTitleImageParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 18);
        titleImage.setLayoutParams(lotteryingTitleImageParams);
    }

    /**
     * Same 111x22dp size and top margin as the title image, so setText shows one and hides the
     * other in nearly the same place.
     */
    private void addCountdownText() {
        countdownText = new TextView(getContext());
        countdownText.setTextColor(Color.parseColor("#FFDA47"));
        countdownText.setTextSize(13);
        countdownText.setGravity(Gravity.CENTER);
        int width = NorvarexUIUtil.dpToPx(getContext(), 111);
        int height = NorvarexUIUtil.dpToPx(getContext(), 22);
        FrameLayout.LayoutParams countdownTextParams = new FrameLayout.LayoutParams(width, height);
        countdownTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        countdownTextParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 18);
        countdownText.setLayoutParams(countdownTextParams);
    }

    private void initLayout() {
        FrameLayout.LayoutParams lotteringLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Transparent so only rootLayout's images show over whatever lies beneath.
        setBackgroundColor(Color.TRANSPARENT); //透明
        setLayoutParams(lotteringLayoutParams);
    }

    private void playStartAnimation() {
        ImageRequest imageRequest2 = new ImageRequest.Builder()
                .url("http://cdn.example/images/android/live_lottery_startani.gif")
                .build();
        // Replaces the static image in beginBg with the animated GIF.
        beginBg.loadImageWithGif(imageRequest2);
    }

    private void startCountdown(long countdown) {
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // UTC stops the device's zone from shifting the output, so the millisecond count prints as
        // a duration: 3,725,000 ms shows 01:02:05.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // Cancelling first keeps a repeated bindData from leaving two timers writing the same
        // text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownAdapter(countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = format.format(millisUntilFinished);
                countdownText.setText(String.format("倒计时 %s", time));
            }

            @Override
            public void onFinish() {
                // The controller is told first, then the text switches to the waiting message.
                if (LotteryingView.this.adsController != null) {
                    LotteryingView.this.adsController.onFinish();
                }
                countdownText.setText("请等待开奖");
            }
        };
        countDownTimer.start();
    }

    private void lockClickButton() {
        // Clearing clickable stops touches from firing the click listener; the image switches to
        // the locked button.
        clickableBtn.setClickable(false);
        clickableBtn.loadImage("http://cdn.example/images/android/live_lotterying_unclickable_btn.png");
    }

    private void setText(VoteInfo lottery) {
        // Count 0 shows the title image, count 1 shows and starts the countdown, and any other
        // value changes neither view.
        switch (lottery.count) {
            case 0:
                countdownText.setVisibility(View.GONE);
                titleImage.setVisibility(View.VISIBLE);
                break;
            case 1:
                countdownText.setVisibility(View.VISIBLE);
                titleImage.setVisibility(View.GONE);
                // Filled at once from VoteInfo so the text is not blank before the first tick.
                countdownText.setText(String.format("倒计时 %s", lottery.formatCountdown()));
                startCountdown(lottery.getRemainingMillis());
                break;
        }
    }

    private void refreshByState() {
        // The joined state is read from storage by id, not kept in this view instance.
        if (LotteryPrefs.hasLottery(getContext(), lotteryingId)) {
            lockClickButton();
            playStartAnimation();
        } else {
            // Both branches set the button and beginBg, so binding a different id clears an
            // earlier locked look.
            clickableBtn.setClickable(true);
            clickableBtn.loadImage("http://cdn.example/images/android/live_lotterying_clickable_btn.png");
            beginBg.loadImage("http://cdn.example/images/android/live_lottery_begin_bg.png");
        }
    }

    private void addBgImage() {

        betBg = new NorvarexImageView(getContext());
        betBg.loadImage("http://cdn.example/images/android/live_lottery_caidai_bg.png");
        int height = NorvarexUIUtil.dpToPx(getContext(), 123);
        int width = NorvarexUIUtil.dpToPx(getContext(), 334);
        FrameLayout.LayoutParams lotteryingBgImageParams = new FrameLayout.LayoutParams(width, height);
        lotteryingBgImageParams.gravity = Gravity.TOP | Gravity.START;
        // 18dp on both sides, but with START gravity only the left margin moves the image.
        lotteryingBgImageParams.leftMargin = lotteryingBgImageParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 18);
        betBg.setLayoutParams(lotteryingBgImageParams);
    }

    private void addActionButton() {
        clickableBtn = new NorvarexImageView(getContext());
        clickableBtn.loadImage("http://cdn.example/images/android/live_lotterying_clickable_btn.png");
        clickableBtn.setClickable(true);
        clickableBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user id the click only reports "1" to the controller and returns,
                // leaving the button unlocked and nothing saved.
                if (!UserPrefs.hasValue(getContext(), "NorvarexLiveUerId")) {
                    if (LotteryingView.this.adsController != null) {
                        LotteryingView.this.adsController.onClick("1");
                    }
                    return;
                }
                // Lock, animate and save mirror the joined branch of refreshByState, so a later
                // bindData shows the same state.
                lockClickButton();
                playStartAnimation();
                LotteryPrefs.saveLottery(getContext(), lotteryingId);
                if (LotteryingView.this.adsController != null) {
                    // null sets a completed join apart from the "1" sent when no user id is
                    // stored.
                    LotteryingView.this.adsController.onClick(null);
                }
            }
        });
        int width = NorvarexUIUtil.dpToPx(getContext(), 90);
        int height = NorvarexUIUtil.dpToPx(getContext(), 36);
        FrameLayout.LayoutParams lotteringBtnParams = new FrameLayout.LayoutParams(width, height);
        lotteringBtnParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lotteringBtnParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 9);
        lotteringBtnParams.bottomMargin = NorvarexUIUtil.dpToPx(getContext(), 3);
        clickableBtn.setLayoutParams(lotteringBtnParams);
    }

    private void addCloseButton() {
        closeButton = new NorvarexImageView(getContext());
        closeButton.setClickable(true);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsController != null) {
                    adsController.onClose();
                }
            }
        });
        closeButton.loadImage("http://cdn.example/images/android/live_lottery_close.png");
        int width = NorvarexUIUtil.dpToPx(getContext(), 28);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(width, width);
        closeParams.gravity = Gravity.END | Gravity.TOP;
        closeParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 31);
        closeButton.setLayoutParams(closeParams);
    }

    private void initViews() {
        rootLayout = new FrameLayout(getContext());
        int marginLeft = NorvarexUIUtil.dpToPx(getContext(), 65);
        // At density 2, w is 418 px and h is 418*242/209 = 484 px, so rootLayout is 418 + 2*130 =
        // 678 px wide and 484 + 10 = 494 px high.
        int w = NorvarexUIUtil.dpToPx(getContext(), 70 + 139);
        int topOffset = NorvarexUIUtil.dpToPx(getContext(), 5);
        int h = NorvarexUIUtil.dpToPx(getContext(), 70 + 139) * 242 / 209;
        FrameLayout.LayoutParams lotteryingLayoutParams = new FrameLayout.LayoutParams(w + 2 * marginLeft, h + topOffset);
        lotteryingLayoutParams.gravity = Gravity.CENTER;
        rootLayout.setLayoutParams(lotteryingLayoutParams);

        // Every child is created before any is added, and the add order below sets the drawing
        // order, so the action button draws on top.
        addCloseButton();
        addBgImage();
        addBeginBg();
        addTitle();
        addActionButton();
        addCountdownText();

        rootLayout.addView(betBg);
        rootLayout.addView(closeButton);
        rootLayout.addView(beginBg);
        rootLayout.addView(titleImage);
        rootLayout.addView(countdownText);
        rootLayout.addView(clickableBtn);
    }

    private void addBeginBg() {
        beginBg = new NorvarexImageView(getContext());
        // Only beginBg is given the shared report from ReportManager.
        beginBg.setReport(ReportManager.getInstance().getReport());
        beginBg.loadImage("http://cdn.example/images/android/live_lottery_begin_bg.png");
        int h = NorvarexUIUtil.dpToPx(getContext(), 209 + 33);
        // Width keeps the 209:242 ratio of the height; at density 2, h is 484 px and w is
        // 484*209/242 = 418 px, matching the content width in initViews.
        int w = h * 209 / (209 + 33);
        FrameLayout.LayoutParams lotteringParams = new FrameLayout.LayoutParams(w, h);
        // 15dp from the top, and 75dp from the left: the 65dp side margin plus 10dp.
        int topMargin = NorvarexUIUtil.dpToPx(getContext(), 20 - 5);
        int leftMargin = NorvarexUIUtil.dpToPx(getContext(), 65 + 10);
        lotteringParams.topMargin = topMargin;
        lotteringParams.leftMargin = leftMargin;
        beginBg.setLayoutParams(lotteringParams);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Also stops the countdown, so it no longer updates the text or calls the controller.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void setLocation(int location) {
        // Vertical with location 0 hides the view; every other case sets VISIBLE, whatever the
        // current visibility.
        if (locationHelper.isVertical() && location == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(VoteInfo lottery) {
        // The id must be set before refreshByState reads it.
        lotteryingId = lottery.title;
        refreshByState();
        setText(lottery);
    }
}
