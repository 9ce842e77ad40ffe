/*
 * Callbacks through which a player reports mute changes, its start, and current, total and
 * buffered progress.
 */
package app.live.player.event;

public interface PlayerEventListener {

    void onMuteChanged(boolean mute);

    void onStart();

    void onProgress(int curr, int total, int buffer);

}
