package app.player.callback;

/**
 * Told the soft keyboard's height (0 when it is closed) and the screen orientation in which it was
 * measured.
 */
public interface KeyboardListener {
    void onKeyboardChanged(int height, int orientation);
}
