package app.net;

/**
 * ApiClient attaches its implementation to LogInterceptor in init, and that implementation ignores
 * null entries.
 */
public interface LogListener {
    void log(ScreenUtil entry);
}
