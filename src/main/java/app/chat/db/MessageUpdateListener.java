/*
 * Declares one callback that receives the changed message.
 */
package app.chat.db;

public interface MessageUpdateListener {
    void onMessageChanged(ImMessage msg);
}
