/*
 * One-method callback for an HttpInfo; ApiClient passes its logging implementation to
 * LogInterceptor through setListener.
 */
package app.net.mapper;

public interface HttpInfoListener {
    void onInfo(HttpInfo info);
}
