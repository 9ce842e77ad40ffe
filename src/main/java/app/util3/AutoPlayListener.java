/*
 * Callbacks reporting item position and visibility changes, plus a reset.
 */
package app.util3;

public interface AutoPlayListener {
    public void onItemChanged(int position, boolean isVisible);
    public void onVisibilityChanged(boolean show, int position);
    public void onReset();
}
