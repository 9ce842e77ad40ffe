/*
 * Callback pairing a completion method that receives an untyped tag with an argument-less error
 * method.
 */
package player.listener;

public interface CompletionCallback {

    void onComplete(Object tag);

    void onError();

}
