package app.player.callback;

/**
 * Events of an animation renderer: ready to play, frame progress, played through, paused.
 */
public interface PlayerEventListener {

    void onPrepare();

    void onProgress(int frame, double percentage);

    void onComplete();

    void onPause();
}
