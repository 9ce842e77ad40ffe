/*
 * Contract for a message scheduler: set a callback, a delay and a message type, then start and
 * stop it, or send, delay, clear and remove messages by their what code directly.
 */
package app.view.listener;

import android.os.Message;

public interface MessageScheduler {

    void setCallback(MessageCallback callback);

    void setDelay(long delay);

    void sendEmptyDelayed(int what, long delay);

    void clearMessages();

    void sendMessage(Message message);

    void sendMessageAt(Message message, long atTime);

    void sendMessageDelayed(int what, long delay);

    void removeMessages(int what);

    void setMessageType(int what);

    void cancelMessages(int what);

    void start();

    void stop();
}
