package app.util3;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * onTick and onFinish dereference button, so the timer only works if it is built with the
 * three-argument constructor or button is set before start().
 */
public class CaptchaCountDownTimer extends CountDownTimer {

    public Button button;

    /**
     * @param millisInFuture    The number of millis 计时总时间  in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()} is called
     * @param countDownInterval The interval along the way to receive //计时过程显示
     *                          {@link #onTick(long)} callbacks
     */
    public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    public CaptchaCountDownTimer(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.button = btn;
    }

    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setBackgroundColor(Color.parseColor("#12B7F5"));
        button.setTextColor(Color.parseColor("#FFFFFFFF"));
        button.setText("获取验证码");
    }


    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setBackgroundColor(Color.parseColor("#19000000"));
        button.setTextColor(Color.parseColor("#12B7F5"));
        // Whole seconds, truncated: 59500 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

}
