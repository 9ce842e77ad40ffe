/*
 * Declares a readiness check plus prepare, start and finish calls; implementations decide how
 * these are ordered.
 */
package app.live.player.event;

public interface PlaybackState {

    boolean isReady();

    void prepare();

    void start();

    void finish();

}
