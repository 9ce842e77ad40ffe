/*
 * Callback that receives Android Message objects from a MessageSender it is registered with.
 */
package ad.listener;

import android.os.Message;

public interface MessageListener {

    void handleMessage(Message message);
}
