package sdk.base.core.common.router;

/**
 * Handles the router's commands whose rule it matches.
 */
public interface MessageHandler<K, M> {
    void handle(K cmd, M msg);

    boolean isMatch(K rule);
}
