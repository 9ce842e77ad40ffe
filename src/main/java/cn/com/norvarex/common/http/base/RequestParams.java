package cn.com.norvarex.common.http.base;

import java.util.HashMap;
import java.util.Map;

import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.report.Report;

/**
 * One request: its url, method, form params and headers, where its errors are reported and how
 * often a failed request is sent again.
 */
public class RequestParams {

    private final String url;
    private final RequestType method;
    private final Map<String, String> params;
    private final Map<String, String> headers = new HashMap<>();
    private Report report;
    private int retryCount;
    private volatile boolean canceled;
    private Priority priority = Priority.NORMAL;

    public RequestParams(String url, RequestType method, Map<String, String> params) {
        this.url = url;
        this.method = method;
        this.params = params != null ? params : new HashMap<String, String>();
    }

    public String getUrl() {
        return url;
    }

    public RequestType getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
