package sdk.lib.common.core.event;

import android.os.Bundle;

/**
 * Receives the events posted under the key it is registered with.
 */
public interface EventListener {
    void notifyChanged(EventSource source, String eventId, Bundle args);
}
