package cn.com.norvarex.common.http.base;

/**
 * Sends requests in the background and hands each outcome to its handler (which may be null).
 */
public interface IRequestConnect {

    void connect(RequestParams params, IRequestHandler handler);

    void abort(RequestParams params);

    void abortAll();
}
