package app.chat.db;

/**
 * Changes of one conversation's message list, as MessageList reports them to the screen showing it.
 */
public interface MessageListener2 {
    /**
     * The whole list was reloaded.
     */
    void onRefresh();

    /**
     * itemCount messages were added at position.
     */
    void onUnreadChanged(int position, int itemCount);

    /**
     * The message at position was saved or its state changed.
     */
    void onMessageSaved(ImMessage message, int position);

    /**
     * The message at position was taken out of the list (to be sent again).
     */
    void onMessageUpdated(ImMessage message, int position);
}
