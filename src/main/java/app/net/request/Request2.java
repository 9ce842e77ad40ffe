/*
 * Describes one outgoing request in public mutable fields: URL, request type, cache type, params,
 * headers, report, priority, retry count and an optional time-based id. The full constructor gives
 * each request the next number from SerialNumbers. applyToken adds the logged-in user's token as a
 * header and returns the same object, so setup calls can be chained.
 */
package app.net.request;

import cn.com.norvarex.common.http.base.RequestCacheType;
import cn.com.norvarex.common.http.base.RequestType;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.report.Report;

import app.mall.sdk.MallSdk;
import player.listener.LoginHandler;
import app.mall.sdk.common.model.OrderInfo;
import app.ad.core.util.Logger;
import app.mall.sdk.common.utils.SerialNumbers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class Request2 {
    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    public Report report;
    public boolean skipCache = false;

    public RequestCacheType cacheType;
    public RequestType requestType;

    /**
     * Holds either 1 or 3 once set through setRetryPolicy.
     */
    public int retryPolicy = 1;

    public Priority priority = Priority.NORMAL;
    public boolean timestamped = false;
    public String requestId = "";
    public int serialNumber;
    public long startTime;
    public Request2(String url, RequestType requestType, InputStream body, RequestCacheType cacheType, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        this.cacheType = cacheType;
        this.requestType = requestType;
        this.params = params;
        this.serialNumber = SerialNumbers.getInstance().nextSerialNumber();
    }

    public void setSkipCache(boolean isOpen) {
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheType(RequestCacheType cacheType) {
        this.cacheType = cacheType;
    }

    public void setRetryPolicy(int times) {
        // Collapses any count to one of two values: 0 or 1 gives 1, while 2, 5 or more gives 3.
        this.retryPolicy = times < 2 ? 1 : 3;
    }


    public void setReport(Report report) {
        this.report = report;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }


    public void setTimestamped(boolean timestamped) {
        this.timestamped = timestamped;
        // Only enabling the flag replaces requestId with the current epoch milliseconds. Disabling
        // it keeps whatever id was set before.
        if (timestamped) {
            requestId = System.currentTimeMillis() + "";
        }
    }

    public Request2 applyToken(MallSdk commerceSdk) {
        // With no SDK, or no handler reference, the request is returned unchanged, so callers can
        // chain this call unconditionally.
        if (commerceSdk == null || commerceSdk.getLoginHandlerRef() == null)
            return this;
        LoginHandler loginHandler=commerceSdk.getLoginHandlerRef().get();
        if (loginHandler==null) return this;

        OrderInfo orderInfo = loginHandler.getUser();
        if (orderInfo != null) {
            // A request built without headers gets a new map here, so the token is never dropped
            // for lack of one.
            if (headers == null) {
                headers = new HashMap<>();
            }
            // the token itself is masked in the log
            Logger.debug("-示例Token==-" + (orderInfo.token == null ? "null" : "***"));
            // Replaces any earlier value under the same key, so applying the token twice leaves a
            // single header.
            headers.put("platform_token", orderInfo.token);
        }
        return this;
    }

    /**
     * Leaves url, maps and types null and serialNumber at 0, because no serial number is drawn
     * here.
     */
    public Request2() {}
}
