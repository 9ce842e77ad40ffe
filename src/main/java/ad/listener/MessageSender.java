/*
 * Declares a messenger that sends Android messages now or after a delay, sets state, mode and
 * priority, and reports to a registered MessageListener; start, stop and cancel control it.
 */
package ad.listener;

import android.os.Message;

public interface MessageSender {

    void start();

    void sendMessage(Message message);

    void setState(int mode);

    void setStateDelayed(int mode, long delay);

    void postDelayed(long delay);

    void sendMessageDelayed(Message message, long delay);

    void setMessageListener(MessageListener listener);

    void stop();

    void setMode(int modeHide);

    void setModeDelayed(int mode, long delay);

    void cancel();

    void setPriority(int priority);
}
