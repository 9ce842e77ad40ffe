/*
 * Extends the Player contract with click and key listeners, fullscreen switching, a visibility
 * query and a toggle.
 */
package player.listener;

/**
 * The Advanced Player.
 */
public interface AdvancedPlayer extends Player {

    /**
     * 用来设置是否是可点击状态
     */
    void setViewClickListener(ViewClickListener viewClickListener);

    void setKeyListener(KeyListener keyListener);

    void setFullscreen(boolean fullscreen);

    boolean isVisible();

    void toggle();
}
