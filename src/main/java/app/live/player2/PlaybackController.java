/*
 * Declares play, pause and stop commands plus a query for whether playback is running.
 */
package app.live.player2;

/**
 * 播放控制器
 *
 */
public interface PlaybackController {

    boolean isPlaying();

    void play();

    void pause();

    void stop();

}
