/*
 * Declares a single callback that receives one ImMessage.
 */
package app.im;

public interface MessageListener {
    void onMessage(ImMessage message);
}
