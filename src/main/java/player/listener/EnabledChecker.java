package player.listener;

/**
 * Set on a Player through setEnabledChecker.
 */
public interface EnabledChecker {

    /**
     * 当前Widget是否允许显示
     *
     * @return true if enabled
     */
    boolean isEnabled();

}
