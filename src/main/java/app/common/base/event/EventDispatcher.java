package app.common.base.event;

/**
 * Dispatches events with success and failure listeners. The live room only holds one field of
 * each listener type and calls no member of them.
 */
public class EventDispatcher {

    public interface SuccessListener {
    }

    public interface FailureListener {
    }
}
