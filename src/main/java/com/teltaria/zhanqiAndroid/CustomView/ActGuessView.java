/*
 * Shows a two-option guessing panel as a RelativeLayout and reports a single vote per round to a
 * BettingListener. bindData fills the title, both option buttons and their counts from
 * "$"-separated strings, loads the banner image and starts a countdown that disables both buttons
 * when it ends. A tap on either button sends the guess id and a JSONArray holding 0 (blue, left)
 * or 1 (red, right), then blocks further votes until resetButtons clears the flag. showResult
 * stops the countdown and locks the buttons on a final state. The banner opens jumpUrl in
 * WebViewActivity, and the close button hides the panel through CloseListener.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONArray;

/**
 * 竞猜活动View BettingListener 为竞猜活动结果回调接口
 */
public class ActGuessView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    public interface BettingListener {
        public void onBettingBtn(int id, JSONArray data);
    }

    public interface CloseListener {
        public void onClickActGuessViewCloseBtn(View v);
    }

    private Context context;
    private FrescoImage adImage;
    private TextView blueBtn;
    private TextView redBtn;
    private ImageView closeBtn;
    private TextView titleView;
    private TextView timeView;
    private CloseListener closeListener;
    private CountDownTimer countDownTimer;
    /**
     * Kept so updateCounts can rebuild each button's text with the option names from bindData.
     */
    private String leftOption, rightOption, leftCount, rightCount, jumpUrl;
    private BettingListener bettingListener;
    private int guessId;
    /**
     * Set on the first vote and cleared only by resetButtons, so each round sends at most one
     * guess.
     */
    private boolean submitted = false;
    /**
     * Seconds to wait before showing the close button; 0 means it is never shown.
     */
    private int delayCloseSeconds;

    public ActGuessView(Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("NewApi")
    public ActGuessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ActGuessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.zq_lplguess_layout, this, true);
        closeBtn = (ImageView) findViewById(R.id.zq_lplguess_close);
        adImage = (FrescoImage) findViewById(R.id.zq_lplguess_ad);
        titleView = (TextView) findViewById(R.id.zq_lplguess_title);
        timeView = (TextView) findViewById(R.id.zq_lplguess_time);
        blueBtn = (TextView) findViewById(R.id.zq_lplguess_blue_btn);
        redBtn = (TextView) findViewById(R.id.zq_lplguess_red_btn);
        closeBtn.setOnClickListener(this);
        adImage.setOnClickListener(this);
        // Touch listeners rather than click listeners, because onTouch votes on ACTION_UP and
        // consumes every event.
        blueBtn.setOnTouchListener(this);
        redBtn.setOnTouchListener(this);

    }

    private void startCountDown(final TextView view, long time) {
        // Cancelling any running timer keeps a second bindData from leaving two timers writing to
        // the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // time is in seconds and is converted to milliseconds here; onTick fires about once per
        // second.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String millis = formatTime(millisUntilFinished);
                view.setText("倒计时:" + millis);

            }

            @Override
            public void onFinish() {
                view.setText("猜测已结束");
                // A disabled view does not pass touches to its OnTouchListener, so no vote can be
                // sent after the countdown ends.
                blueBtn.setEnabled(false);
                redBtn.setEnabled(false);
            }
        }.start();
    }

    public void resetButtons() {
        blueBtn.setSelected(false);
        redBtn.setSelected(false);
        blueBtn.setEnabled(true);
        redBtn.setEnabled(true);
        submitted = false;
    }

    /**
     * 绑定数据
     */
    public void bindData(Context context, int id, String title, String options, String imgPath, String count,
            String jumpUrl, long time, int closeTime, String url) {
        this.context = context;
        guessId = id;
        titleView.setText(title);

        // options must contain "$": "A$B" gives "A" on the left (blue) and "B" on the right (red).
        int pos = options.indexOf("$");
        leftOption = options.substring(0, pos);
        rightOption = options.substring(pos + 1, options.length());
        pos = count.indexOf("$");
        // The split is used only when "$" comes after at least one character: "12$30" gives 12 and
        // 30, while "$30" or a string without "$" shows 0 for both.
        if (pos > 0) {
            leftCount = count.substring(0, pos);
            rightCount = count.substring(pos + 1, count.length());
        } else {
            leftCount = "0";
            rightCount = "0";
        }

        redBtn.setText(rightOption + " " + rightCount);
        blueBtn.setText(leftOption + " " + leftCount);

        // The base url and image path are joined, so the result is empty only when both parts are
        // empty.
        final String ImgPath = url + imgPath;

        if (!TextUtils.isEmpty(ImgPath)) {
            adImage.setImageURI(ImgPath);
        }
        this.jumpUrl = jumpUrl;
        startCountDown(timeView, time);
        // Stored here for a later showCloseBtnDelayed call.
        delayCloseSeconds = closeTime;
    }

    /**
     * 根据0 1 显示竞猜结果
     *
     * @param label  显示的面板文字信息
     * @param result 显示哪个按钮为选中状态 ( 0 --blueBtn , 1 --redBtn)
     */
    public void showResult(String label, int result) {
        // Stops the timer so a later onTick cannot overwrite the result label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timeView.setText(label);
        // Any result other than 0 or 1 selects neither button, but both are still disabled below.
        switch (result) {
        case 0:
            blueBtn.setSelected(true);
            break;
        case 1:
            redBtn.setSelected(true);
            break;
        default:
            break;
        }
        blueBtn.setEnabled(false);
        redBtn.setEnabled(false);
    }

    //竞猜结束延迟显示的关闭buttont
    public void showCloseBtnDelayed() {
        if (delayCloseSeconds == 0) {
            return;
        }
        // new Handler() uses the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeBtn.setVisibility(View.VISIBLE);
            }
        }, delayCloseSeconds * 1000);
    }

    /**
     * Builds "MM:SS" from whole minutes and rounded seconds; 119600 ms gives 1 minute and 59.6 s,
     * which rounds to 60 and carries over to "02:00".
     */
    public String formatTime(long millisecond) {
        String m = "";
        String s = "";
        long minute = millisecond / (60 * 1000);
        float sec = (millisecond % (60 * 1000));

        float v = sec / 1000;
        long se = Math.round(v);
        if (se == 60) {
            minute++;
            se = 0;
        }
        // Minutes are padded to two digits; 100 minutes or more prints three digits.
        if (minute < 10) {
            m += "0";
        }
        m += minute + ":";
        if (se < 10) {
            m += "0";
        }
        m += se;

        return m;
    }

    /**
     * Unlike bindData, count must contain "$" here; there is no fallback to zero.
     */
    public void updateCounts(String count) {
        int pos = count.indexOf("$");

        leftCount = count.substring(0, pos);
        rightCount = count.substring(pos + 1, count.length());

        redBtn.setText(rightOption + " " + rightCount);
        blueBtn.setText(leftOption + " " + leftCount);
    }

    //点击广告或关闭面板
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.zq_lplguess_ad:
            // 广告点击
            if (this.jumpUrl != null && !TextUtils.isEmpty(this.jumpUrl)) {
                // Uses the context saved by bindData, so bindData must run before the banner is
                // tapped.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "活动猜测");
                intent.putExtra("url", jumpUrl);
                context.startActivity(intent);
            }
            break;
        case R.id.zq_lplguess_close:
            // The panel is hidden only when a CloseListener is set; without one the tap does
            // nothing.
            if (closeListener != null) {
                setVisibility(View.GONE);
                closeListener.onClickActGuessViewCloseBtn(v);
            }
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Votes only on finger release; the return value of true consumes every touch on both
        // buttons.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
            case R.id.zq_lplguess_blue_btn:
                if (bettingListener != null && !submitted) {
                    try {
                        JSONArray jsonArr = new JSONArray();
                        jsonArr.put(0);
                        // The button is marked selected and submitted is set before the listener
                        // runs; if the listener throws, the exception is dropped and the vote
                        // stays locked in.
                        blueBtn.setSelected(true);
                        submitted = true;
                        bettingListener.onBettingBtn(guessId, jsonArr);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.zq_lplguess_red_btn:
                if (bettingListener != null && !submitted) {
                    try {
                        JSONArray jsonArr = new JSONArray();
                        // Index 1 in the array stands for the red (right) option, matching result
                        // 1 in showResult.
                        jsonArr.put(1);
                        redBtn.setSelected(true);
                        submitted = true;
                        bettingListener.onBettingBtn(guessId, jsonArr);
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
            }
        }
        return true;
    }

    /**
     * 设置竞猜面板按钮点击事件监听
     */
    public void setOnBettingListener(BettingListener bettingListener) {
        this.bettingListener = bettingListener;
    }

    /**
     * 设置面板关闭按钮点击监听事件
     */
    public void setOnClickActGuessViewCloseBtnListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
