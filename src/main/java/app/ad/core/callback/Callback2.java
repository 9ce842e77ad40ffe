/*
 * Single no-argument callback signalling that an operation has completed.
 */
package app.ad.core.callback;

public interface Callback2 {
    void onCompleted();
}
