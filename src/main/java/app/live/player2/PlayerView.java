/*
 * Output side of a player: status codes, printf-style messages, volume, hiding, width and height
 * with a mode, and orientation.
 */
package app.live.player2;

public interface PlayerView {

    void showStatus(int what);

    void showMessage(String format, Object... args);

    void setVolume(int volume);

    void hide();

    void updateSize(int w, int h, int mode);

    void setOrientation(int orientation);

}
