/*
 * Wraps Android's CountDownTimer so that one FinishCallback is told when the countdown ends, and
 * ticks are ignored. The listener can be set or replaced any time before the end. If no listener
 * is set, finishing does nothing.
 */
package app.widget;

import android.os.CountDownTimer;

import app.view.listener.FinishCallback;

public class CountdownAdapter extends CountDownTimer {
    private FinishCallback listener;
    public CountdownAdapter(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * 注册结束监听事件
     */
    public void setListener(FinishCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //不需要实现
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
