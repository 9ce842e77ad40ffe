/*
 * Callbacks for video playback: play, progress position, pause, error code and completion.
 */
package app.video.callback;

public interface VideoEventListener {
    void onPlay();

    void onProgress(int position);

    void onPause();

    void onPlayError(int error);

    void onComplete();
}
