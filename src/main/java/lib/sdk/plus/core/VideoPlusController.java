package lib.sdk.plus.core;

/**
 * What a video-plus view hands its calls to: the widget's life, the screen's orientation, and the
 * source it plays.
 */
public interface VideoPlusController {
    void start();

    void pause();

    void resume();

    void stop();

    void destroy();

    void release();

    void onOrientationChanged(boolean portrait);

    void setPositive(boolean positive);

    void setVideoOSAdapter(VideoPlusAdapter adapter);
}
