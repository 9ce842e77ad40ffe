package cn.com.dalsano.zalrivik.norvarex.util;

import android.os.CountDownTimer;

import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;

/**
 * Counts a view's display time down and tells the listener when it has run out.
 */
public class CountDownUtil extends CountDownTimer {

    private OnTimeCountDownListener mListener;

    public CountDownUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTimeCountDownListener(OnTimeCountDownListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }
}
