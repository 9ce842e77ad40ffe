package player.listener;

/**
 * Close listener
 */
public interface CloseListener {
    /**
     * On close.
     */
    void onClose();

}
