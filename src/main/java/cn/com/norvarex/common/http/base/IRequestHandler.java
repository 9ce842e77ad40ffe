package cn.com.norvarex.common.http.base;

import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.LogUtil;

/**
 * Gets the outcome of a request, on the connection's background thread.
 */
public interface IRequestHandler {

    void requestFinish(RequestParams params, IResponse response);

    void requestError(RequestParams params, Exception e);

    /**
     * A handler that only needs the answer: an error goes to the request's report, else the log.
     */
    abstract class RequestCallback implements IRequestHandler {
        @Override
        public void requestError(RequestParams params, Exception e) {
            Report report = params != null ? params.getReport() : null;
            if (report != null && e != null) {
                report.report(e);
            } else {
                LogUtil.e("request failed " + (params != null ? params.getUrl() : ""), e);
            }
        }
    }
}
