package app.player.callback;

/**
 * A view that plays a frame animation loaded from a url: the range of frames to play, the play
 * direction, whether the last frame stays (looping flag as the callers use it), the events
 * listener, and stopping/releasing it.
 */
public interface VideoRenderer {

    void setSubtitle(String url, CaptionStyle callback);

    void setViewport(int startFrame, int length, boolean repeat);

    void setOrientation(int direction);

    void setRenderListener(PlayerEventListener listener);

    void setLooping(boolean clearsAfterStop);

    void render();

    void unload();
}
