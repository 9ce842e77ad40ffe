/*
 * Wraps a Handler behind the MessageScheduler calls, keeping one current type and one delay. The
 * usual order is to call cancelMessages or sendMessageDelayed(int, long) to set the type and
 * delay, then start() to post an empty message of that type. stop() and removeMessages clear the
 * queue. sendTyped and sendWithDefaultDelay reuse the stored type, and the latter also reuses the
 * stored delay.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.view.listener.MessageCallback;
import app.view.listener.MessageScheduler;

import java.lang.ref.WeakReference;

/**
 * Posts messages on the main looper and forwards each one to the MessageCallback given to
 * setCallback.
 */
public class MessageDispatcher implements MessageScheduler {

    private WeakHandler handler;
    /**
     * Defaults to 0, so start() before any delay is set posts at once.
     */
    private long delayMs = 0;
    /**
     * Defaults to 0 until cancelMessages or sendMessageDelayed(int, long) sets it.
     */
    private int messageType;
    private MessageCallback messageHandler;

    public MessageDispatcher() {
        handler = new WeakHandler(this, Looper.getMainLooper());
    }

    @Override
    public void setCallback(MessageCallback handler) {
        this.messageHandler = handler;
    }

    @Override
    public void sendMessageDelayed(int type, long delay) {
        // This only records the type and delay. Nothing is queued until start().
        cancelMessages(type);
        setDelay(delay);
    }

    @Override
    public void removeMessages(int type) {
        if (handler.hasMessages(type)) {
            handler.removeMessages(type);
        }
        // Passing null removes every pending callback and message, so any removeMessages call
        // empties the whole queue, not just the given type.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setMessageType(int type) {
        // Posts an empty message of the type right away; it stores nothing.
        handler.sendEmptyMessage(type);
    }

    @Override
    public void sendMessageAt(Message msg, long delay) {
        if (msg == null) {
            return;
        }
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public void setDelay(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public void sendEmptyDelayed(int type, long delay) {
        handler.sendEmptyMessageDelayed(type, delay);
    }

    @Override
    public void clearMessages() {
        // Posts an empty message of the current type immediately rather than removing anything.
        setMessageType(messageType);
    }

    @Override
    public void sendMessage(Message msg) {
        if (msg == null) {
            return;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void cancelMessages(int type) {
        // This sets the type used by start, stop, clearMessages and sendTyped,
        // and removes nothing.
        this.messageType = type;
    }

    @Override
    public void start() {
        // For example, sendMessageDelayed(5, 200) followed by start() posts an empty message with
        // what 5 after 200 ms.
        sendEmptyDelayed(messageType, delayMs);
    }

    @Override
    public void stop() {
        removeMessages(messageType);
    }

    public void cancelAll() {
        if (null != handler) handler.removeCallbacksAndMessages(null);
    }

    public void sendDelayed(Object obj, int type, long delay) {
        // obj may be null here, unlike sendMessageDelayed(Object, int, long) and sendTyped, which
        // drop a null obj.
        Message msg = new Message();
        msg.what = type;
        msg.obj = obj;
        sendMessageAt(msg, delay);
    }

    public void sendWithDefaultDelay(Object obj) {
        sendTyped(obj, delayMs);
    }

    public void sendMessageDelayed(Object obj, int type, long delay) {
        if (obj == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, delay);
    }

    public void sendTyped(Object obj, long delay) {
        if (obj == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = messageType;
        msg.obj = obj;
        handler.sendMessageDelayed(msg, delay);
    }

    public static class WeakHandler extends Handler {
        /**
         * Holding the dispatcher weakly lets it be collected while messages are pending; such
         * messages then reach no callback.
         */
        private WeakReference<MessageDispatcher> ref;

        public WeakHandler(MessageDispatcher stateMachine, Looper looper) {
            super(looper);
            ref = new WeakReference<>(stateMachine);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageDispatcher stateMachine = ref.get();
            if (stateMachine != null) {
                if (stateMachine.messageHandler != null) {
                    stateMachine.messageHandler.handleMessage(msg);
                }
            }
        }
    }
}
