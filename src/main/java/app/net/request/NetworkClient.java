/*
 * Declares a client that either queues a request with a listener for its callbacks or runs it on
 * the calling worker thread, returning an HttpResponse or throwing IOException. The client also
 * reports idle and connection state.
 */
package app.net.request;

import androidx.annotation.WorkerThread;

import cn.com.norvarex.common.http.base.RequestConnectStatus;

import player.listener.Supplier;

import java.io.IOException;

public interface NetworkClient {
    /**
     * 提交网络请求
     */
    void enqueue(Request2 request, RequestListener listener);

    /**
     * 取消网络请求
     */
    boolean cancel(Request2 request);

    void addTag(Supplier<RequestTag> tagSupplier);

    boolean isSuccessCode(int code);

    /**
     * 当前线程执行网络请求
     */
    @WorkerThread
    HttpResponse perform(Request2 request) throws IOException;

    /**
     * 是否待机状态
     */
    boolean isIdle();

    /**
     * 链接状态
     */
    RequestConnectStatus getStatus();
}
