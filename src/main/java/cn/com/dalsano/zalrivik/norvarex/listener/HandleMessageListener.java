/*
 * Callback that receives an android.os.Message to act on.
 */
package cn.com.dalsano.zalrivik.norvarex.listener;

import android.os.Message;

public interface HandleMessageListener {
    void handleMessage(Message msg);
}
