package app.live;

/**
 * Stand-in for the KSY streamer SDK's control listener (the KSY streaming kit is not served): the
 * camera controls a publishing session takes from the anchor's screen.
 */
public interface StreamListener {
    void switchCamera();

    void setTorch(boolean open);
}
