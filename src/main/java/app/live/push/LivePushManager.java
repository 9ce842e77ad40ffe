package app.live.push;

/**
 * The one live-push session of the app. The live room detaches its listener when it closes and
 * stops the push unless it is asked to keep it running.
 */
public class LivePushManager {

    /** Receives the push session's events. */
    public interface Listener {
    }

    private static LivePushManager instance;

    private Listener listener;
    private boolean pushing;

    public static synchronized LivePushManager getInstance() {
        if (instance == null) {
            instance = new LivePushManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Ends the running push, if any. */
    public void stopPush(boolean byUser) {
        pushing = false;
    }
}
