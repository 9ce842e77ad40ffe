/*
 * Callback pair notified when something starts and when it stops.
 */
package app.view.listener;

public interface StartStopListener {
    void onStart();

    void onStop();
}
