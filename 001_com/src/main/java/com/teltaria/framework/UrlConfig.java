package com.teltaria.framework;

/**
 * The server addresses the modules build their requests on: the API base and the H5 (web page)
 * base. They start at the production servers; the host app sets them at start (e.g. for the debug
 * server), and a test points them at its own server.
 */
public class UrlConfig {
    private static String apiBaseUrl = "https://apis.livesite.example";
    private static String h5BaseUrl = "https://m.livesite.example/";

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    /**
     * Ends with "/", so a relative page path can be appended directly.
     */
    public static String getH5BaseUrl() {
        return h5BaseUrl;
    }

    public static void setH5BaseUrl(String url) {
        h5BaseUrl = url.endsWith("/") ? url : url + "/";
    }
}
