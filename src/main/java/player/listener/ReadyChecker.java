package player.listener;

/**
 * Set on a Player through setReadyChecker.
 */
public interface ReadyChecker {

    /**
     * check whether the view is ready or not.
     *
     * @return true if ready
     */
    boolean isReady();

}
