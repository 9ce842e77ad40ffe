/*
 * Wraps a FrameLayout around a message controller so that views built on it can set, send and
 * cancel handler messages through the MessageController interface. Every call is passed on
 * unchanged to the controller given to setMessageController. Until one is set, or after null is
 * set, every call does nothing and reports no error. The controller is held as a plain
 * MessageController, so the layout depends only on that interface.
 */
package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.MessageController;

public class NorvarexLiveHandlerRelativeLayout extends FrameLayout implements MessageController {

    /**
     * Null until setMessageController is called; each forwarding method checks it first and drops
     * the call while it is null.
     */
    private MessageController handlerMessageController;


    public NorvarexLiveHandlerRelativeLayout(Context context) {
        super(context);
    }

    public NorvarexLiveHandlerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NorvarexLiveHandlerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be called again at any time to swap or clear the controller; later calls then go to the
     * new one.
     */
    public void setMessageController(HandlerMessageController messageController) {
        this.handlerMessageController = messageController;
    }

    @Override
    public void setDelayMillis(long delayTime) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.setDelayMillis(delayTime);
        }
    }

    @Override
    public void setWhat(int what) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.setWhat(what);
        }
    }

    /**
     * Forwards through this class's own setWhat and setDelayMillis, which each check the
     * controller again, so the controller sees two separate calls in that order: what first, then
     * the delay.
     */
    @Override
    public void setWhatAndDelayMillis(int what, long delayMillis) {
        if (!isMsgControllerEmpty()) {
            setWhat(what);
            setDelayMillis(delayMillis);
        }
    }

    @Override
    public void sendEmptyMsgDelayed() {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.sendEmptyMsgDelayed();
        }
    }

    @Override
    public void sendEmptyMsg() {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.sendEmptyMsg();
        }
    }

    /**
     * A listener set before any controller exists is dropped, not kept, so call this only after
     * setMessageController.
     */
    @Override
    public void setHandleMessageListener(HandleMessageListener messageListener) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.setHandleMessageListener(messageListener);
        }
    }

    @Override
    public void sendEmptyMsgDelayed(int what, long delayTime) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.sendEmptyMsgDelayed(what, delayTime);
        }
    }

    @Override
    public void sendEmptyMsg(int what) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.sendEmptyMsg(what);
        }
    }

    @Override
    public void sendMsgDelayed(Message message, long delayTime) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.sendMsgDelayed(message, delayTime);
        }
    }

    @Override
    public void sendMsg(Message message) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.sendMsg(message);
        }
    }

    @Override
    public void cancelMsg(int what) {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.cancelMsg(what);
        }
    }

    @Override
    public void cancelMsg() {
        if (!isMsgControllerEmpty()) {
            handlerMessageController.cancelMsg();
        }
    }

    /**
     * Every forwarding method uses this single check to decide whether to forward or to do
     * nothing.
     */
    private boolean isMsgControllerEmpty() {
        return handlerMessageController == null;
    }
}
