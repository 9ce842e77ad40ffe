/*
 * Contract for a message scheduler whose handled messages reach a HandleMessageListener. Sends can
 * be immediate or delayed, cancels can target a what code, and setters supply a what code and
 * delay for the argument-free variants.
 */
package cn.com.dalsano.zalrivik.norvarex.listener;

import android.os.Message;

public interface MessageController {


    void setHandleMessageListener(HandleMessageListener listener);

    void setWhat(int what);

    void setDelayMillis(long delayMillis);

    void setWhatAndDelayMillis(int what, long delayMillis);

    void sendMsg(Message msg);

    void sendEmptyMsg();

    void sendEmptyMsg(int what);

    void sendEmptyMsgDelayed();

    void sendEmptyMsgDelayed(int what, long delayMillis);

    void sendMsgDelayed(Message msg, long delayMillis);

    void cancelMsg();

    void cancelMsg(int what);

}
