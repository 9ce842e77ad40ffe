/*
 * Argument-less callback whose single method reports a long click.
 */
package player.listener;

public interface LongClickListener {
    /**
     * onLongClick
     */
    void onLongClick();
}
