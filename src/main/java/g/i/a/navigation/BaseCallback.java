/*
 * Declares a two-step contract: a ready signal and a close signal.
 */
package g.i.a.navigation;

public interface BaseCallback {
    void onReady();

    void onClose();
}
