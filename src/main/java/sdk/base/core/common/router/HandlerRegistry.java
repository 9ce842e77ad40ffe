package sdk.base.core.common.router;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The router's handlers: a handler registered here takes the commands it matches.
 */
public enum HandlerRegistry {
    INSTANCE;

    private final CopyOnWriteArrayList<MessageHandler<String, Message2>> handlers = new CopyOnWriteArrayList<>();

    public void register(MessageHandler<String, Message2> handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /** Drops every handler that matches the rule. */
    public void unregister(String rule) {
        for (MessageHandler<String, Message2> handler : handlers) {
            if (handler.isMatch(rule)) {
                handlers.remove(handler);
            }
        }
    }
}
