package cn.com.dalsano.zalrivik.norvarex.listener;

/**
 * Told when a CountDownUtil has run out.
 */
public interface OnTimeCountDownListener {
    void onFinish();
}
