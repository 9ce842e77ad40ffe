/*
 * Callbacks ImClient calls once connected and when the socket fails with an error.
 */
package app.im;

public interface ConnectionListener {

    void onConnected();

    void onDisconnected(Throwable e);
}
