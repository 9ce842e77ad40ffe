/*
 * Receives an Android Message; AlertController uses it to learn that its timer has expired.
 */
package app.view.listener;

import android.os.Message;

public interface MessageCallback {
    void handleMessage(Message msg);
}
