/*
 * Receives ItemTouchCallback's item moves and swipe dismissals as adapter positions.
 */
package ui.touch;

public interface SwipeAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
