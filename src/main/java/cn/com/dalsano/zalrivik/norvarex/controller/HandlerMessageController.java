package cn.com.dalsano.zalrivik.norvarex.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.MessageController;

/**
 * MessageController on a main-thread Handler: messages are handed to the listener that was set.
 */
public class HandlerMessageController implements MessageController {

    private HandleMessageListener mListener;
    private int mWhat;
    private long mDelayMillis;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mListener != null) {
                mListener.handleMessage(msg);
            }
        }
    };

    @Override
    public void setHandleMessageListener(HandleMessageListener listener) {
        mListener = listener;
    }

    @Override
    public void setWhat(int what) {
        mWhat = what;
    }

    @Override
    public void setDelayMillis(long delayMillis) {
        mDelayMillis = delayMillis;
    }

    @Override
    public void setWhatAndDelayMillis(int what, long delayMillis) {
        mWhat = what;
        mDelayMillis = delayMillis;
    }

    @Override
    public void sendMsg(Message msg) {
        mHandler.sendMessage(msg);
    }

    @Override
    public void sendEmptyMsg() {
        mHandler.sendEmptyMessage(mWhat);
    }

    @Override
    public void sendEmptyMsg(int what) {
        mHandler.sendEmptyMessage(what);
    }

    @Override
    public void sendEmptyMsgDelayed() {
        mHandler.sendEmptyMessageDelayed(mWhat, mDelayMillis);
    }

    @Override
    public void sendEmptyMsgDelayed(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * Sends obj under the set what after the delay.
     */
    public void sendObjDelayed(Object obj, long delayMillis) {
        mHandler.sendMessageDelayed(mHandler.obtainMessage(mWhat, obj), delayMillis);
    }

    @Override
    public void sendMsgDelayed(Message msg, long delayMillis) {
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void cancelMsg() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void cancelMsg(int what) {
        mHandler.removeMessages(what);
    }
}
