/*
 * Counts down whole seconds before a close. setCount sets the ticks left, and start posts the
 * first delayed message. Each handled message decrements the count, then reposts and reports the
 * new count while it is above zero, or calls handleClose once it reaches zero. stop cancels the
 * pending message. Example: count 3 gives countDown(2), countDown(1), then handleClose about three
 * seconds after start.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import android.os.Message;

import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;

/**
 * Description : 关闭倒计时控制器
 */
public class WedgeCloseableController {
    private int remainingCount;
    private CloseableListener closeListener;
    private HandlerMessageController handler;


    public WedgeCloseableController() {
        handler = new HandlerMessageController();
        // Every sendEmptyMsgDelayed here uses what code 1 and a 1000 ms delay.
        handler.setWhatAndDelayMillis(1, 1000);
        handler.setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                remainingCount--;
                if (remainingCount > 0) {
                    // The next tick is posted before the listener runs, so it is already scheduled
                    // even if the listener throws.
                    handler.sendEmptyMsgDelayed();
                    if (closeListener != null) {
                        closeListener.countDown(remainingCount);
                    }
                } else if (remainingCount <= 0) {
                    if (closeListener != null) {
                        closeListener.handleClose();
                    }
                }
            }
        });
    }

    /**
     * Set before start; a count of 0 or below still waits one tick and then closes, since the
     * decrement leaves it at or below zero.
     */
    public void setCount(int count) {
        this.remainingCount = count;
    }

    /**
     * 开始计时
     */
    public void start() {
        handler.sendEmptyMsgDelayed();
    }

    public void setCloseableListener(CloseableListener listener) {
        this.closeListener = listener;
    }


    /**
     * 停止计时
     */
    public void stop() {
        handler.cancelMsg();
    }

    public interface CloseableListener {
        void countDown(int timeCount);

        void handleClose();

    }
}
