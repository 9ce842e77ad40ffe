/*
 * Callback pair notified when something is shown and when it is hidden.
 */
package ad.listener;

public interface VisibilityCallback {

    void onShow();

    void onHide();
}
