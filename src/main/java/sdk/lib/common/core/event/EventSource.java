package sdk.lib.common.core.event;

/**
 * Where an event comes from: the bus or a message client that notifies its listeners.
 */
public interface EventSource {
}
