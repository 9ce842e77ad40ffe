package cn.com.norvarex.common.http;

import java.util.Map;

import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.http.base.RequestType;

/**
 * Builds the requests of the overlay SDK.
 */
public class NorvarexRequest extends RequestParams {

    private NorvarexRequest(String url, RequestType method, Map<String, String> params) {
        super(url, method, params);
    }

    public static NorvarexRequest get(String url) {
        return new NorvarexRequest(url, RequestType.GET, null);
    }

    /** The params are sent in the query string. */
    public static NorvarexRequest get(String url, Map<String, String> params) {
        return new NorvarexRequest(url, RequestType.GET, params);
    }

    /** The params are sent as a form body. */
    public static NorvarexRequest post(String url, Map<String, String> params) {
        return new NorvarexRequest(url, RequestType.POST, params);
    }

    public static NorvarexRequest put(String url, Map<String, String> params) {
        return new NorvarexRequest(url, RequestType.PUT, params);
    }

    public static NorvarexRequest delete(String url, Map<String, String> params) {
        return new NorvarexRequest(url, RequestType.DELETE, params);
    }
}
