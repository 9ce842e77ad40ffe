/*
 * Callback that receives the integer index of a selection.
 */
package app.view.listener;

public interface IndexListener {
    void onSelect(int index);
}
