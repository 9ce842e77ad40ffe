/*
 * Callback with no arguments, run when something reports it has finished.
 */
package ad.listener;

public interface FinishListener {

    void onFinish();
}
