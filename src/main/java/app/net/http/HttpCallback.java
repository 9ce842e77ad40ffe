/*
 * Receives a request's outcome: onSuccess gets the response text, and onError gets the exception
 * that was thrown.
 */
package app.net.http;

public interface HttpCallback {
    void onError(Exception exception);
    void onSuccess(String response);
}
