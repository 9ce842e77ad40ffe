/*
 * Schedules Android Messages on a main-looper Handler and forwards each one, when it fires, to the
 * registered MessageListener. Two fields act as defaults for later calls: setPriority stores the
 * message code and postDelayed(long) stores the delay, and postObject, start, stop and cancel use
 * them. The handler keeps only a weak reference back to the messenger, so messages that fire after
 * it has been collected are dropped.
 */
package app.live.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ad.listener.MessageListener;
import ad.listener.MessageSender;

import java.lang.ref.WeakReference;

public class DelayedMessenger implements MessageSender {
    public MessageListener listener;
    public long delay = 0;
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whatever thread
     * posted the message.
     */
    public MessageHandler handler = new MessageHandler(this, Looper.getMainLooper());
    public int messageWhat;

    /**
     * Only records the delay used by postObject; it sends nothing.
     */
    @Override
    public void postDelayed(long delay) {
        this.delay = delay;
    }

    public void postDelayed(Object object, int message, long delay) {
        if (object == null) return;
        Message msg = Message.obtain();
        msg.what = message;
        msg.obj = object;
        handler.sendMessageDelayed(msg, delay);
    }

    public void postObject(Object object) {
        postObjectDelayed(object, delay);
    }

    public void postObjectDelayed(Object object, long delay) {
        if (object == null) return;
        Message msg = Message.obtain();
        msg.what = messageWhat;
        msg.obj = object;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Unlike the other object-posting methods, this one does not skip a null object, and it builds
     * a fresh Message instead of taking one from the pool.
     */
    public void enqueueDelayed(Object object, int message, long delay) {
        Message msg = new Message();
        msg.what = message;
        msg.obj = object;
        sendMessageDelayed(msg, delay);
    }

    @Override
    public void sendMessageDelayed(Message message, long delay) {
        if (message == null) return;
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public void sendMessage(Message message) {
        if (message == null) return;
        handler.sendMessage(message);
    }

    @Override
    public void setPriority(int what) {
        messageWhat = what;
    }

    @Override
    public void setModeDelayed(int mode, long delay) {
        handler.sendEmptyMessageDelayed(mode, delay);
    }

    @Override
    public void setMode(int mode) {
        handler.sendEmptyMessage(mode);
    }

    /**
     * Ends by removing every pending message and callback on the handler, not just those with the
     * given code.
     */
    @Override
    public void setState(int what) {
        if (handler.hasMessages(what)) {
            handler.removeMessages(what);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets the code and delay for later postObject calls without posting anything.
     */
    @Override
    public void setStateDelayed(int what, long delay) {
        setPriority(what);
        postDelayed(delay);
    }


    @Override
    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        setMode(messageWhat);
    }

    @Override
    public void stop() {
        handler.removeMessages(messageWhat);
    }

    @Override
    public void cancel() {
        setState(messageWhat);
    }

    public void clear(){
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    public static class MessageHandler extends Handler {
        public WeakReference<DelayedMessenger> owner;

        public MessageHandler(DelayedMessenger widget, Looper looper) {
            super(looper);
            this.owner = new WeakReference<>(widget);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the messenger has been garbage collected; the message is then ignored.
            DelayedMessenger widget = owner.get();
            if (widget != null) {
                if (widget.listener != null) {
                    widget.listener.handleMessage(msg);
                }
            }
        }
    }




}
