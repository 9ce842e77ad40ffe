/*
 * Extends the widget lifecycle with configuration setters for a player: a string key-value pair,
 * progress, text, title, a start-and-duration range, visibility and size, plus pluggable
 * collaborators such as completion and cancel actions, readiness, enabled and validity checkers, a
 * text listener, a player control and a position provider.
 */
package player.listener;

/**
 * The Player.
 */
public interface Player extends WidgetLifecycle {
    /**
     * 设置key
     *
     * @param key   key
     * @param value value
     */
    void setKey(String key, String value);

    /**
     * 设置进度
     *
     * @param progress progress
     */
    void setProgress(int progress);

    void setText(String text);

    void setTitle(String title);

    void setRange(int start, int duration);

    void setCompleteAction(LegacyAction action);

    void setVisible(boolean visible);

    void setReadyChecker(ReadyChecker checker);

    void setLegacyTextListener(LegacyTextListener listener);

    void setEnabledChecker(EnabledChecker checker);

    void setValidator(Validator validator);

    void setPlayerControl(PlayerControl playerControl);

    void setPositionListener(PositionProvider provider);

    void setAction(SimpleAction action);

    void setSize(int desiredWidth, int desiredHeight);

    void refresh();

    void setCancelAction(LegacyRunnable action);
}
