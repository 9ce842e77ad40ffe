/*
 * Callback with no arguments, signalled when something has been prepared.
 */
package ad.listener;

public interface PrepareCallback {

    void onPrepare();
}
