/*
 * Runs a verification-code button through a countdown. While counting, the button cannot be
 * clicked and shows the remaining whole seconds. On finish it becomes clickable again and its
 * label is restored. If no button was given, both tick and finish do nothing.
 */
package app.core;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

public class CodeCountDownTimer extends CountDownTimer {
    private Button countdownButton;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button bnt) {
        super(millisInFuture, countDownInterval);
        countdownButton = bnt;
    }

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (countdownButton == null) return;
        countdownButton.setClickable(false);
        countdownButton.setBackgroundColor(Color.parseColor("#19000000"));
        countdownButton.setTextColor(Color.parseColor("#12B7F5"));
        // Integer division truncates the remaining time, e.g. 59,800 ms left shows "59s".
        countdownButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        if (countdownButton == null) return;
        countdownButton.setClickable(true);
        countdownButton.setBackgroundColor(Color.parseColor("#12B7F5"));
        countdownButton.setTextColor(Color.parseColor("#FFFFFFFF"));
        countdownButton.setText("获取验证码");

    }
}
