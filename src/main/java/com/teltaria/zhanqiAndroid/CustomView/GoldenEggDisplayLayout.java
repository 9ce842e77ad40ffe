/*
 * Shows the golden-egg widget of a live room: an egg image with a countdown label and an optional
 * count badge, plus a tip dialog that reports the time still to wait. Callers drive it with
 * dispatchState, which hides everything, resets the countdown, starts the rocking frame animation,
 * starts the hold countdown or shows the holding image with the remaining count. remainingEggs is
 * static, so every instance shares it with whoever sets it through setRemainingEggs. View changes
 * are posted with runOnUiThread on the Activity captured in init, and each countdown tick
 * refreshes both the label and any open dialog.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.FrameAnimator;

public class GoldenEggDisplayLayout extends RelativeLayout {

    /**
     * dispatchState acts on exactly these five values and ignores any other; for example, 3 does
     * nothing, because STATE_HOLDING is -3.
     */
    public static final int STATE_HIDE = -1;//重置状态，什么都不显示
    public static final int STATE_RESET = 0;
    public static final int STATE_ROCK = 1;//摇抖状态
    public static final int STATE_HOLD = 2;//允许捡金蛋状态
    public static final int STATE_HOLDING = -3;//连续捡金蛋过程中

    public static int pendingCount = 0;
    public static int remainingEggs = 0; // 没有被捡起或打破的金蛋个数
    /**
     * The captcha flag of the last type-2 golden egg notice (0 or 2 routes the claim through the
     * captcha); the live room writes it.
     */
    public static int useGee = 0;


    private Context context;
    private View contentView; //摇金蛋 ，拿金蛋，砸金蛋的三个状态的主界面  包含摇抖各个状态的动画
    private ImageView eggImage;//  拿金蛋或者砸金蛋状态
    private TextView timerText;//倒计时

    /**
     * Countdown length in seconds. startCountDown turns 0 into 240 and never clears it, so a later
     * hold reuses the same length unless setLeftTime changes it.
     */
    private int leftTime; //剩余时间
    private CountDownTimer countDownTimer; //倒计时控件
    /**
     * Last formatted tick, kept so showDialog can fill a dialog opened mid-countdown.
     */
    private String timeText; //格式化之后的时间字符串
    private String name;

    /**
     * The open tip dialog; showDialog sets it, and the countdown's onFinish dismisses and clears
     * it.
     */
    private Dialog dialog;
    /**
     * Text view of the latest dialog; setDialogText does nothing while it is null.
     */
    private TextView dialogTextView;

    private BadgeView badgeView;
    private Activity activity;


    public GoldenEggDisplayLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * 格式化时间  输出 2:23  或者 0:33 的格式
     *
     * @param milliseconds 毫秒数
     */
    public static String formatTime(long milliseconds) {

        int seconds, minutes, hour;
        // Fractions of a second are dropped: for example, 143999 ms is 143 s, which becomes 2:23.
        seconds = (int) (milliseconds / 1000);
        minutes = 0;

        int temp = seconds % 3600;
        // Only values above one hour take this branch. Exactly 3600 s falls to the else and prints
        // as 60:00, while 3661 s gives hour 1, minutes 1, seconds 1, printed unpadded as 1:1:1.
        if (seconds > 3600) {

            hour = seconds / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    minutes = temp / 60;
                    seconds = temp % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    seconds = temp;
                }
            } else {
                seconds = 0;
            }
        } else {

            minutes = seconds / 60;
            hour = 0;
            seconds = seconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }

        String text = "";
        if (hour > 0) {
            text = hour + ":" + minutes + ":" + seconds;
            return text;
        }

        if (minutes > 0) {

            // Minutes are never padded and seconds below 10 get a leading zero, so 12 min 5 s
            // gives 12:05 and 2 min 30 s gives 2:30.
            if (minutes < 10 && seconds < 10) {
                text = minutes + ":0" + seconds;
                return text;
            }

            if (minutes >= 10 && seconds < 10) {
                text = minutes + ":0" + seconds;
                return text;
            }

            if (minutes < 10 && seconds >= 10) {
                text = minutes + ":" + seconds;
                return text;
            }

            if (minutes >= 10 && seconds >= 10) {
                text = minutes + ":" + seconds;
                return text;
            }
        }

        // Under a minute the form 0:ss is used; for example, 5000 ms gives 0:05.
        if (seconds > 0) {
            if (seconds >= 10) {
                text = "0:" + seconds;
                return text;
            } else {
                text = "0:0" + seconds;
                return text;
            }

        }
        // Anything under one second, including zero and negative input, prints as 0.
        return "0";
    }

    private void init(Context context) {

        this.context = context;
        // activity stays null for a non-Activity context. startCountDown, setRemainingEggs and
        // showDialog then return early, while updateHoldingState, hideEgg, hideAll and
        // showContentView need it set.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // With attachToRoot true, inflate returns the root, so contentView is this layout itself;
        // hiding it hides the whole widget until showContentView runs.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_golden_egg, this, true);
        eggImage = (ImageView) contentView.findViewById(R.id.iv_golden_egg);
        timerText = (TextView) contentView.findViewById(R.id.tv_timer);
        contentView.setVisibility(GONE);
    }

    //播放摇金蛋动画——一直摇
    private void playRockAnimation() {

        // The callback hides the countdown label and sets the frame_animation_repeat tag to true
        // so the rocking frames keep looping. hideEgg, hideAll and updateHoldingState set the tag
        // back to false.
        FrameAnimator.loadResourceFrames(R.drawable.golden_egg_rock, eggImage, new Runnable() {
            @Override
            public void run() {
                getTimerText(GoldenEggDisplayLayout.this).setVisibility(GONE);
                getEggImage(GoldenEggDisplayLayout.this).setTag(R.id.frame_animation_repeat, true);//一直播放
            }
        }, null);
    }



    /**
     * Static entry used by the countdown's onTick to refresh the dialog text.
     */
    public static void updateDialogText(GoldenEggDisplayLayout goldenEggDisplayLayout, String text) {

        goldenEggDisplayLayout.setDialogText(text);
    }

    private void setDialogText(String text) {
        if (dialogTextView == null) return;
        // Joins black lead-in text, the time in lv_A_main_color and black closing text, separated
        // by single spaces.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("");
        int spannableColor = context.getResources().getColor(android.R.color.black);
        SpannableStringBuilder builder = buildColoredText("还需要等待", spannableColor);
        spannableBuilder.append(builder, 0, builder.length());

        spannableBuilder.append(" ");

        spannableColor = context.getResources().getColor(R.color.lv_A_main_color);
        SpannableStringBuilder timeSpan = buildColoredText(text, spannableColor);
        spannableBuilder.append(timeSpan, 0, timeSpan.length());

        spannableBuilder.append(" ");

        spannableColor = context.getResources().getColor(android.R.color.black);
        SpannableStringBuilder builder2 = buildColoredText("才能砸金蛋", spannableColor);
        spannableBuilder.append(builder2, 0, builder2.length());

        dialogTextView.setText(spannableBuilder);

    }

    private SpannableStringBuilder buildColoredText(String text, int color) {

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // Null or empty text returns an empty builder with no span, because Android rejects a
        // zero-length SPAN_EXCLUSIVE_EXCLUSIVE span.
        if (text == null || text.equals("")) {
            spannableBuilder.append("");
            return spannableBuilder;
        }
        spannableBuilder.append(text);
        spannableBuilder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    /**
     * Shows one egg fewer than remainingEggs without lowering remainingEggs itself. With 3 the
     * badge shows 2; with 2 the count is 1 and any badge is hidden; with 1 or less the egg is
     * hidden and the countdown reset.
     */
    private void updateHoldingState() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (GoldenEggDisplayLayout.remainingEggs <= 1) {
                    hideEgg();
                    // resetCountDown also zeroes the shared remainingEggs, so setRemainingEggs
                    // must run again before a count can show.
                    resetCountDown();

                } else {

                    getEggImage(GoldenEggDisplayLayout.this).setTag(R.id.frame_animation_repeat, false);
                    getEggImage(GoldenEggDisplayLayout.this).setImageResource(R.drawable.gold_egg_holding);

                    int count = remainingEggs - 1;
                    if (count == 0 || count == 1) {
                        if (badgeView != null) {
                            badgeView.setNumber(count);
                            badgeView.hide();//隐藏
                        }
                        //只有一颗，隐藏
                    } else {
                        //两颗以上显示
                        if (badgeView == null) {
                            // The badge is created on first need and then reused by both this
                            // method and setRemainingEggs, so the margins chosen by whichever
                            // creates it first stay in effect.
                            badgeView = new BadgeView(GoldenEggDisplayLayout.this.getContext());
                            badgeView.bindTarget(eggImage, Gravity.TOP | Gravity.LEFT, ZhanqiApplication.dip2px(46), 0, ZhanqiApplication.dip2px(29), 0);
                            badgeView.setHideOnZero(true);
                            badgeView.setPadding(ZhanqiApplication.dip2px(-1), ZhanqiApplication.dip2px(-1), ZhanqiApplication.dip2px(-1), ZhanqiApplication.dip2px(-1));
                            badgeView.setBadgeStyle(ZhanqiApplication.dip2px(4), 0);

                        }

                        badgeView.setNumber(count);
                        badgeView.show();//显示

                    }
                }
            }
        });


    }

    private void startCountDown() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getEggImage(GoldenEggDisplayLayout.this).setImageResource(R.drawable.gold_egg_hold);
                getTimerText(GoldenEggDisplayLayout.this).setVisibility(VISIBLE);
                if (leftTime == 0) {
                    // 默认倒计时 4 分钟
                    leftTime = 240;
                }
                // Cancelling the previous timer keeps only one countdown ticking, so repeated
                // STATE_HOLD dispatches restart it rather than stack.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Ticks once per second over leftTime seconds; for example, 240 gives 240000 ms.
                // The first tick comes just after start, so the label first reads about 3:59
                // because fractions are dropped.
                countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // timeText is stored before the dialog refresh so a dialog opened between
                        // ticks shows the latest value.
                        timeText = formatTime(millisUntilFinished);//这个格式化时间为字符串
                        getTimerText(GoldenEggDisplayLayout.this).setText(formatTime(millisUntilFinished));
                        updateDialogText(GoldenEggDisplayLayout.this, timeText);
                    }

                    @Override
                    public void onFinish() {
                        // Finishing only closes the tip dialog; the egg and the last label text
                        // stay until another state hides them.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                };
                countDownTimer.start();
            }
        });

    }

    /**
     * 根据传递过来的 普通金蛋的数量来显示不同的widget
     * 0  1  显示普通的金蛋
     * 大于等于2 显示有数量的金蛋
     */
    public void setRemainingEggs(final int remainingEggs) {

        if (activity == null) {
            return;
        }
        // The shared count is written at once on the calling thread, while the badge update waits
        // for the UI thread.
        GoldenEggDisplayLayout.remainingEggs = remainingEggs;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Here the badge shows the full count (3 shows 3), whereas the holding state shows
                // one fewer.
                if (remainingEggs == 0 || remainingEggs == 1) {
                    //只有一颗，隐藏
                    if (badgeView != null) {
                        badgeView.setNumber(remainingEggs);
                        badgeView.hide();//隐藏
                    }
                } else {
                    //两颗以上显示
                    if (badgeView == null) {
                        badgeView = new BadgeView(GoldenEggDisplayLayout.this.getContext());
                        badgeView = new BadgeView(GoldenEggDisplayLayout.this.getContext());
                        badgeView.bindTarget(eggImage, Gravity.TOP | Gravity.LEFT, ZhanqiApplication.dip2px(46), 0, ZhanqiApplication.dip2px(29), ZhanqiApplication.dip2px(27));
                        badgeView.setHideOnZero(true);
                        badgeView.setPadding(ZhanqiApplication.dip2px(-1), ZhanqiApplication.dip2px(-1), ZhanqiApplication.dip2px(-1), ZhanqiApplication.dip2px(-1));
                        badgeView.setBadgeStyle(ZhanqiApplication.dip2px(4), 0);
                    }

                    badgeView.setNumber(remainingEggs);
                    badgeView.show();
                }
            }
        });
    }

    public void dispatchState(int state) {

        switch (state) {

            case STATE_HIDE:
                hideAll();
                break;

            // STATE_RESET hides the same views as STATE_HIDE and also cancels the countdown and
            // zeroes remainingEggs.
            case STATE_RESET:
                hideEgg();
                resetCountDown();
                break;

            case STATE_ROCK:
                playRockAnimation();
                break;

            case STATE_HOLD:
                startHold();
                break;
            case STATE_HOLDING:
                updateHoldingState();
                break;

        }
    }

    /**
     * Runs on the calling thread and touches no views. A cancelled timer does not call onFinish,
     * so an open dialog stays open.
     */
    public void resetCountDown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        remainingEggs = 0;
    }

    public void hideEgg() {

        // Clearing the repeat tag stops the looping rock frames before the widget is hidden.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getEggImage(GoldenEggDisplayLayout.this).setTag(R.id.frame_animation_repeat, false);//结束掉动画
                getContentView(GoldenEggDisplayLayout.this).setVisibility(GONE);
                getTimerText(GoldenEggDisplayLayout.this).setVisibility(GONE);
            }
        });
    }

    /**
     * Seconds for the next startCountDown; a countdown already running keeps its old length.
     */
    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Shown in the dialog's name view by the next showDialog call; an already open dialog is not
     * updated.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void hideAll() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTimerText(GoldenEggDisplayLayout.this).setVisibility(GONE);
                getEggImage(GoldenEggDisplayLayout.this).setTag(R.id.frame_animation_repeat, false);
                getContentView(GoldenEggDisplayLayout.this).setVisibility(GONE);
            }
        });


    }

    public void startHold() {
        startCountDown();
    }

    /**
     * The only method here that makes the widget visible again after hideEgg or hideAll.
     */
    public void showContentView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getContentView(GoldenEggDisplayLayout.this).setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 显示提示框信息
     */
    public void showDialog() {
        if (activity == null) {
            return;
        }
        // Each call builds a new dialog and stores it in dialog, replacing the reference to any
        // earlier one.
        dialog = new AlertDialog.Builder(activity).create();
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_golden_egg_tip, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.dialog_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_golen_name = (TextView) view.findViewById(R.id.tv_golen_name);
        tv_golen_name.setText(name);
        dialogTextView = (TextView) view.findViewById(R.id.tv_golen_text);
        // Fills the text right away from the last tick; before any tick timeText is null and the
        // time span is empty.
        setDialogText(timeText);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
            // Fixes the dialog window at 280 by 100 dp over the dialog_subscribe_bg background.
            window.setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(100));
        }
    }

    /**
     * These static accessors expose the private fields to the anonymous runnables and timer above
     * and to other callers; each setter returns the value it stored.
     */
    public static ImageView getEggImage(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.eggImage;
    }

    public static TextView getTimerText(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.timerText;
    }

    public static int getLeftTime(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.leftTime;
    }

    public static int setLeftTime2(GoldenEggDisplayLayout goldenEggDisplayLayout, int leftTime) {
        return goldenEggDisplayLayout.leftTime = leftTime;
    }

    public static CountDownTimer getCountDownTimer(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.countDownTimer;
    }

    public static CountDownTimer setCountDownTimer(GoldenEggDisplayLayout goldenEggDisplayLayout, CountDownTimer countDownTimer) {
        return goldenEggDisplayLayout.countDownTimer = countDownTimer;
    }

    public static String getTimeText(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.timeText;
    }

    public static String setTimeText(GoldenEggDisplayLayout goldenEggDisplayLayout, String timeText) {
        return goldenEggDisplayLayout.timeText = timeText;
    }

    public static Dialog getDialog(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.dialog;
    }

    public static Dialog setDialog(GoldenEggDisplayLayout goldenEggDisplayLayout, Dialog dialog) {
        return goldenEggDisplayLayout.dialog = dialog;
    }

    public static BadgeView getBadgeView(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.badgeView;
    }

    public static BadgeView setBadgeView(GoldenEggDisplayLayout goldenEggDisplayLayout, BadgeView badgeView) {
        return goldenEggDisplayLayout.badgeView = badgeView;
    }

    public static View getContentView(GoldenEggDisplayLayout goldenEggDisplayLayout) {
        return goldenEggDisplayLayout.contentView;
    }

    /**
     * Every constructor routes through init, so each instance starts hidden with its views bound.
     */
    public GoldenEggDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoldenEggDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GoldenEggDisplayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);

    }
}
