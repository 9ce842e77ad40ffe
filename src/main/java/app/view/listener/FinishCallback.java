/*
 * Single-method callback signalled when something finishes, carrying no data.
 */
package app.view.listener;

public interface FinishCallback {
    void onFinish();
}
