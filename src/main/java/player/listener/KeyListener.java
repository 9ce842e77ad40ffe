/*
 * Callback receiving an Android key code together with its KeyEvent.
 */
package player.listener;

import android.view.KeyEvent;

public interface KeyListener {
    void onKey(int keyCode, KeyEvent event);

}
